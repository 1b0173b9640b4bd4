// Stand-in for the okhttputils library (com.zhy.http.okhttp): the callback a RequestCall reports to,
// handed the body as a String.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    /** Main thread. */
    public abstract void onError(Call call, Exception e, int id);

    /** Main thread. */
    public abstract void onResponse(String response, int id);
}
