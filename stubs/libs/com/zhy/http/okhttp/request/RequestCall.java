// Stand-in for the okhttputils library (com.zhy.http.okhttp): a built request, run asynchronously on the shared client.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private static final int ID = 0;
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * Enqueues the request. onResponse or onError (id 0) is delivered on the main thread; an answer
     * outside 2xx is an error. A call cancelled through cancelTag delivers nothing.
     */
    public void execute(final StringCallback callback) {
        // The id is always 0 here, whereas the library passes the id set on the request builder.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, () -> callback.onError(call, e, ID));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        IOException e = new IOException("request failed, response code is: " + response.code());
                        deliver(call, () -> callback.onError(call, e, ID));
                        return;
                    }
                    String result = response.body().string();
                    deliver(call, () -> callback.onResponse(result, ID));
                } catch (Exception e) {
                    deliver(call, () -> callback.onError(call, e, ID));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(Call call, Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!call.isCanceled()) {
                runnable.run();
            }
        });
    }
}
