// Stand-in for the okhttputils fork (not served on Maven Central): only the members this app calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

/** Body as a string. Typed on Object because the app's subclasses take onSuccess(Object, int). */
public abstract class StringCallback extends Callback<Object> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
