// Stand-in for the okhttputils fork (not served on Maven Central): only the members this app calls.
package com.zhy.http.okhttp.builder;

import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    protected Request.Builder method(Request.Builder builder) {
        return builder.get();
    }
}
