// Stand-in for the okhttputils fork (not served on Maven Central): only the members this app calls.
package com.zhy.http.okhttp.builder;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Multipart form POST when files are added, form-urlencoded otherwise. */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<Object[]> files = new ArrayList<>();

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        if (params != null) this.params.putAll(params);
        return this;
    }

    @Override
    protected Request.Builder method(Request.Builder builder) {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), value(e.getValue()));
            return builder.post(form.build());
        }
        MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) multi.addFormDataPart(e.getKey(), value(e.getValue()));
        for (Object[] f : files) {
            String type = URLConnection.guessContentTypeFromName((String) f[1]);
            MediaType mt = MediaType.parse(type == null ? "application/octet-stream" : type);
            multi.addFormDataPart((String) f[0], (String) f[1], RequestBody.create(mt, (File) f[2]));
        }
        return builder.post(multi.build());
    }

    private static String value(String v) {
        return v == null ? "" : v;
    }
}
