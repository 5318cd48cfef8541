// Stand-in for the okhttputils fork (not served on Maven Central): only the members this app calls.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs a request asynchronously. onBefore runs before enqueueing, parseNetworkResponse on the
 * OkHttp thread; onResponse/onError and then onAfter are delivered on the main thread.
 */
public class RequestCall {
    private final OkHttpRequestBuilder<?> builder;
    private volatile Call call;

    public RequestCall(OkHttpRequestBuilder<?> builder) {
        this.builder = builder;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(final Callback callback) {
        // The id passed to every callback is fixed at 0 in this stub, unlike okhttputils, where it
        // is the id set on the request builder (0 when none is set).
        final int id = 0;
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Handler main = utils.getDelivery();
        final Request request;
        try {
            request = builder.buildRequest();
        } catch (RuntimeException e) {
            main.post(() -> { callback.onError(null, e, id); callback.onAfter(id); });
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) callback.onBefore(request, id);
        else main.post(() -> callback.onBefore(request, id));
        call = utils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(c, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        fail(c, new IOException("Canceled"));
                    } else if (!callback.validateReponse(response, id)) {
                        fail(c, new IOException("request failed , reponse's code is : " + response.code()));
                    } else {
                        final Object result = callback.parseNetworkResponse(response, id);
                        main.post(() -> { callback.onResponse(result, id); callback.onAfter(id); });
                    }
                } catch (Exception e) {
                    fail(c, e);
                } finally {
                    response.close();
                }
            }

            private void fail(final Call c, final Exception e) {
                main.post(() -> { callback.onError(c, e, id); callback.onAfter(id); });
            }
        });
    }

    public void cancel() {
        if (call != null) call.cancel();
    }
}
