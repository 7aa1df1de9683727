/*
 * Implements the update library's HttpManager with one shared OkHttp client. asyncGet appends
 * params to the url's query, and asyncPost sends them as a form body. Both hand the request to
 * enqueue, which reports a 2xx body through onResponse and anything else through onError, on
 * OkHttp's callback thread.
 */
package com.vector.update_app.utils;

import com.vector.update_app.HttpManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 版本更新用的HttpManager：用OkHttp异步请求，get的参数拼在地址上，post的参数作为表单提交；
 * 成功(2xx)时回调响应文本，其余情况回调错误信息(在OkHttp的线程上回调)
 */
public class UpdateAppHttpUtil implements HttpManager {

    private static final OkHttpClient sClient = new OkHttpClient();

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {
        // HttpUrl.parse returns null for text that is not an http or https url; that case is
        // reported at once on the calling thread and nothing is enqueued.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            callBack.onError("无效的地址：" + url);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Each pair is encoded and added after any query already present in url.
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            callBack.onError("无效的地址：" + url);
            return;
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        enqueue(new Request.Builder().url(httpUrl).post(body.build()).build(), callBack);
    }

    private void enqueue(Request request, final Callback callBack) {
        sClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getMessage can be null, and String.valueOf turns that into the text "null", so
                // onError always receives a string.
                callBack.onError(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A null body also counts as an error.
                    if (response.isSuccessful() && response.body() != null) {
                        callBack.onResponse(response.body().string());
                    } else {
                        // A non-2xx status becomes a message such as "HTTP 404".
                        callBack.onError("HTTP " + response.code());
                    }
                } finally {
                    // Closing in finally releases the connection even when a callback throws.
                    response.close();
                }
            }
        });
    }
}
