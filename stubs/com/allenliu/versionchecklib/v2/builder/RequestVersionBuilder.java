// Stand-in for CheckVersionLib v2 (not served on Maven Central): only the members this app calls.
package com.allenliu.versionchecklib.v2.builder;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

/**
 * Stores method, params and URL; request hands these and the listener to DownloadBuilder.
 */
public class RequestVersionBuilder {
    HttpRequestMethod method = HttpRequestMethod.GET;
    HttpParams params = new HttpParams();
    String url;

    public RequestVersionBuilder setRequestMethod(HttpRequestMethod method) { this.method = method; return this; }
    public RequestVersionBuilder setRequestParams(HttpParams params) { this.params = params == null ? new HttpParams() : params; return this; }
    public RequestVersionBuilder setRequestUrl(String url) { this.url = url; return this; }

    public DownloadBuilder request(RequestVersionListener listener) {
        return new DownloadBuilder(this, listener);
    }
}
