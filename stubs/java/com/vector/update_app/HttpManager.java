package com.vector.update_app;

import java.util.Map;

/**
 * Stand-in for update-app's HttpManager (not served here): the network access UpdateAppManager
 * is given; it answers on any thread through the Callback.
 */
public interface HttpManager {

    void asyncGet(String url, Map<String, String> params, Callback callBack);

    /**
     * Unlike update-app's HttpManager, this stub has no download method taking a file callback, so
     * no APK can be fetched through it.
     */
    void asyncPost(String url, Map<String, String> params, Callback callBack);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }
}
