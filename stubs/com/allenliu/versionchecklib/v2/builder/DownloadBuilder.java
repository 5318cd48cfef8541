// Stand-in for CheckVersionLib v2 (not served on Maven Central): only the members this app calls.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.widget.Toast;

import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Asks the version URL, lets the listener judge the reply and offers the update it returns. */
public class DownloadBuilder {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final RequestVersionBuilder request;
    private final RequestVersionListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    DownloadBuilder(RequestVersionBuilder request, RequestVersionListener listener) {
        this.request = request;
        this.listener = listener;
    }

    /** Scheme, host and port come from policyexpress.server / POLICYEXPRESS_SERVER when set. */
    static String rebase(String url) {
        // The library requests the version and download URLs as given; only this stub rewrites
        // them. It keeps the path and query, and returns the URL unchanged when the base or the
        // URL does not parse.
        String base = System.getProperty("policyexpress.server");
        if (base == null || base.isEmpty()) base = System.getenv("POLICYEXPRESS_SERVER");
        HttpUrl b = base == null || base.isEmpty() ? null : HttpUrl.parse(base);
        HttpUrl u = HttpUrl.parse(url);
        if (b == null || u == null) return url;
        return u.newBuilder().scheme(b.scheme()).host(b.host()).port(b.port()).build().toString();
    }

    /**
     * The library passes this work to its own background service and its own dialog screens. Here
     * OkHttp's queue makes the request, and the listener and the AlertDialog run on the main
     * thread.
     */
    public void executeMission(final Context context) {
        Request.Builder rb = new Request.Builder();
        try {
            HttpUrl url = HttpUrl.get(rebase(request.url));
            if (request.method == HttpRequestMethod.GET) {
                HttpUrl.Builder ub = url.newBuilder();
                for (Map.Entry<String, Object> e : request.params.entrySet()) {
                    ub.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
                rb.url(ub.build()).get();
            } else {
                FormBody.Builder fb = new FormBody.Builder();
                for (Map.Entry<String, Object> e : request.params.entrySet()) {
                    fb.add(e.getKey(), String.valueOf(e.getValue()));
                }
                rb.url(url).post(fb.build());
            }
        } catch (RuntimeException e) {
            fail("bad request: " + e.getMessage());
            return;
        }
        CLIENT.newCall(rb.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                final String text = body == null ? "" : body.string();
                if (!response.isSuccessful()) {
                    fail("HTTP " + response.code());
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        UIData ui = listener.onRequestVersionSuccess(DownloadBuilder.this, text);
                        if (ui != null) showDialog(context, ui);
                    }
                });
            }
        });
    }

    private void fail(final String message) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestVersionFailure(message);
            }
        });
    }

    private void showDialog(final Context context, final UIData ui) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        new AlertDialog.Builder(context)
                .setTitle(ui.getTitle())
                .setMessage(ui.getContent())
                .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(context, ui.getDownloadUrl());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Unlike the library, which has its own download path and file name, this stub writes
     * update.apk into the app's cache and shows a non-cancelable progress dialog.
     */
    private void download(final Context context, String url) {
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMessage("正在下载...");
        progress.setMax(100);
        progress.setCancelable(false);
        progress.show();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        final File apk = new File(dir, "update.apk");
        Request req;
        try {
            req = new Request.Builder().url(rebase(url)).build();
        } catch (RuntimeException e) {
            downloadDone(context, progress, null);
            return;
        }
        CLIENT.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloadDone(context, progress, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    downloadDone(context, progress, null);
                    return;
                }
                long total = body.contentLength(), done = 0;
                byte[] buf = new byte[8192];
                try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(apk)) {
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        if (total > 0) {
                            final int pct = (int) (done * 100 / total);
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    progress.setProgress(pct);
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    downloadDone(context, progress, null);
                    return;
                }
                downloadDone(context, progress, apk);
            }
        });
    }

    private void downloadDone(final Context context, final ProgressDialog progress, final File apk) {
        main.post(new Runnable() {
            @Override
            public void run() {
                progress.dismiss();
                if (apk == null) {
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // The library installs through its FileProvider content URI. This stub passes
                    // a file URI, so on Android 7 and later it first replaces the VM policy to
                    // drop the file-URI check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(intent);
                } catch (RuntimeException e) {
                    Toast.makeText(context, "无法安装: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
