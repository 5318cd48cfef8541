// Stand-in for the okhttputils fork (not served on Maven Central): only the members this app calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Request callback of the fork. Errors end in onFail(message) and onFail(message, -1) unless a
 * subclass overrides onError; onSuccess is left to the subclasses to call.
 */
public abstract class Callback<T> {
    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    public void inProgress(float progress, long total, int id) {
    }

    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public void onError(Call call, Exception e, int id) {
        String msg = e.getMessage() != null ? e.getMessage() : e.toString();
        onFail(msg);
        onFail(msg, -1);
    }

    public void onResponse(T response, int id) {
    }

    public abstract void onSuccess(T response, int id);

    public abstract void onFail(String msg);

    public void onFail(String msg, int code) {
    }
}
