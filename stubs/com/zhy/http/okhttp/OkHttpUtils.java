// Stand-in for the okhttputils fork (not served on Maven Central): only the members this app calls, on OkHttp 3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static volatile OkHttpUtils instance;
    private final OkHttpClient client = new OkHttpClient();

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) instance = new OkHttpUtils();
            }
        }
        return instance;
    }

    public static GetBuilder get() { return new GetBuilder(); }

    public static PostStringBuilder postString() { return new PostStringBuilder(); }

    public static PostFormBuilder post() { return new PostFormBuilder(); }

    public OkHttpClient getOkHttpClient() { return client; }

    /** Main-thread handler on which all callbacks are delivered. */
    public Handler getDelivery() { return new Handler(Looper.getMainLooper()); }

    /** Cancels queued and running calls whose request carries this tag. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : client.dispatcher().queuedCalls()) if (tag.equals(call.request().tag())) call.cancel();
        for (Call call : client.dispatcher().runningCalls()) if (tag.equals(call.request().tag())) call.cancel();
    }

    /**
     * The server setting: with system property policyexpress.server (or env POLICYEXPRESS_SERVER)
     * set to a base URL, scheme, host and port of the URL are taken from it; path and query stay.
     */
    public static String serverUrl(String url) {
        String base = System.getProperty("policyexpress.server");
        if (base == null || base.isEmpty()) base = System.getenv("POLICYEXPRESS_SERVER");
        HttpUrl u = url == null ? null : HttpUrl.parse(url);
        HttpUrl b = base == null || base.isEmpty() ? null : HttpUrl.parse(base);
        if (u == null || b == null) return url;
        return u.newBuilder().scheme(b.scheme()).host(b.host()).port(b.port()).build().toString();
    }
}
