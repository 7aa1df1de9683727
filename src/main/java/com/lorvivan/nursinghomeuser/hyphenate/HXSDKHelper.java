/*
 * An eager singleton that wraps Hyphenate chat logout so that callers go through one entry point.
 */
package com.lorvivan.nursinghomeuser.hyphenate;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * 环信SDK帮助类
 */
public class HXSDKHelper {

    private static HXSDKHelper instance = new HXSDKHelper();

    public static HXSDKHelper getInstance() {
        return instance;
    }

    /**
     * 退出环信
     *
     * @param unbindDeviceToken 是否解绑设备token
     * @param callback          结果回调
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        // Delegates straight to the SDK. The outcome arrives only through the callback, so callers
        // must not assume logout has finished when this returns.
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }
}
