// Stand-in for the okhttputils fork (not served on Maven Central): only the members this app calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;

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

    public RequestCall build() {
        return new RequestCall(this);
    }

    /** Builds the OkHttp request (URL passed through the server setting). */
    public Request buildRequest() {
        Request.Builder b = new Request.Builder().url(OkHttpUtils.serverUrl(url)).tag(tag);
        return method(b).build();
    }

    protected abstract Request.Builder method(Request.Builder builder);
}
