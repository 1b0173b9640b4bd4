// Stand-in for the okhttputils library (com.zhy.http.okhttp): the part shared by the request builders.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.HttpUrl;
import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Object tag;
    protected final Request.Builder request = new Request.Builder();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String name, String value) {
        request.addHeader(name, value);
        return (T) this;
    }

    public abstract RequestCall build();

    /**
     * The request URL, with scheme, host and port taken from the system property lanhai.server
     * when it is set (path and query kept as they are).
     */
    protected HttpUrl httpUrl() {
        HttpUrl httpUrl = HttpUrl.get(url);
        // Unlike okhttputils, which sends to the URL as given, a set lanhai.server changes every
        // request's scheme, host and port.
        String server = System.getProperty("lanhai.server");
        if (server != null && !server.isEmpty()) {
            HttpUrl serverUrl = HttpUrl.get(server);
            httpUrl = httpUrl.newBuilder()
                    .scheme(serverUrl.scheme())
                    .host(serverUrl.host())
                    .port(serverUrl.port())
                    .build();
        }
        return httpUrl;
    }

    protected RequestCall call(Request.Builder builder) {
        return new RequestCall(builder.tag(tag).build());
    }
}
