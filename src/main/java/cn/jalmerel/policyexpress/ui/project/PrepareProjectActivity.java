/*
 * Shows a project notice inside a WebView. initData reads the project id from the launching intent
 * and posts it to the notice-detail endpoint, and on success the returned detail-page URL is
 * loaded into the WebView. Links tapped inside the page are intercepted and routed by the shape of
 * the URL. Document links go through a storage-permission request, then either open a copy already
 * on disk or offer an in-app or browser download. tel: links offer dial, copy or save to contacts,
 * and http/www links offer copy or open. Page scripts reach native code through JsBridge, and both
 * back paths return RESULT_OK to the caller.
 */
package cn.jalmerel.policyexpress.ui.project;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import okhttp3.Request;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.bean.home.JSInfo;
import cn.jalmerel.policyexpress.model.bean.project.ApprovalDetailBean;
import cn.jalmerel.policyexpress.model.bean.project.ApprovalDetailRoot;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.ui.mine.MemberServiceActivity;
import cn.jalmerel.policyexpress.ui.mine.pay.MemberPayActivity;
import cn.jalmerel.policyexpress.utils.AppUtils;
import cn.jalmerel.policyexpress.utils.DialogUtils;
import cn.jalmerel.policyexpress.utils.FileUtil;
import cn.jalmerel.policyexpress.utils.LogUtils;
import cn.jalmerel.policyexpress.utils.StringUtils;
import cn.jalmerel.policyexpress.utils.helper.JSHelper;
import cn.jalmerel.policyexpress.views.bottomdialog.BottomListDialog;
import cn.jalmerel.policyexpress.views.bottomdialog.CenterDialog;

import com.luck.picture.lib.permissions.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

public class PrepareProjectActivity extends BaseActivity {
    /**
     * Taken from the launching intent under this class's simple name. It is sent as the id field
     * of the notice request and forwarded to CompleteListActivity under that activity's simple
     * name.
     */
    private String projectId;
    @BindView(R.id.wv_project)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void initData() {
        super.initData();
        // Extras here are keyed by the target class's simple name, so the caller must put the id
        // under "PrepareProjectActivity". If the extra is absent, projectId is null and the
        // request below is still sent.
        projectId = getIntent().getStringExtra(PrepareProjectActivity.class.getSimpleName());
        loadNotice();
    }

    @Override
    protected void initView() {
        super.initView();
        bindBackButton();
        setupWebView();
    }

    private void setupWebView() {
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts see this instance as window.jsBridge and can call jsBridge.getData(json,
        // index). JavaScript has to be enabled, as on the line above, for the bridge to be
        // reachable.
        webView.addJavascriptInterface(new JsBridge(), "jsBridge");
        webView.getSettings().setSupportZoom(true); // 支持缩放
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load some http subresources instead of blocking all mixed
            // content. The setting exists from Lollipop on.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            // Pinch zoom stays enabled from the lines above, but the on-screen zoom buttons are
            // hidden.
            webView.getSettings().setDisplayZoomControls(false);
        }
        // Remote inspection of page content is switched on only for builds whose manifest flag
        // marks them debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // html加载完成之后，html代码中如果有图片的宽高超出手机屏幕的，进行缩放
                super.onPageFinished(view, url);
                // Runs after every page finishes, including pages loaded through the custom-scheme
                // branch below, so each page gets its images constrained.
                scaleWebImages();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                LogUtils.e("------>" + url);
                // Documents are recognised only by the literal end of the URL, and the check is
                // case-sensitive. For example ".../guide.pdf" enters this branch, while
                // ".../guide.PDF" or ".../guide.pdf?v=2" fall through to the http branch.
                if (url.endsWith(".doc") || url.endsWith(".pdf")
                        || url.endsWith(".docx") || url.endsWith(".xls")
                        || url.endsWith(".xlsx") || url.endsWith(".ppt")
                        || url.endsWith(".pptx")) { // 下载pdf
                    // Storage access is requested before anything is checked on or written to
                    // external storage. The attachment handling waits for the subscriber's result.
                    new RxPermissions(PrepareProjectActivity.this)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(Boolean pass) {
                                    // onNext carries one grant result for both permissions
                                    // together. A grant continues to handleAttachment; a denial
                                    // only shows an explanatory dialog whose OK does nothing
                                    // further.
                                    onPermissionResult(pass);
                                }

                                public void onPermissionResult(Boolean pass) {
                                    if (pass) {
                                        handleAttachment(url);
                                    } else {
                                        DialogUtils.getInstance().showDialog("您拒绝了文件写入权限，文件无法下载。可在设置/应用权限管理下开启", "知道了", PrepareProjectActivity.this, new DialogUtils.ClickOkListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                } else if (url.startsWith("tel:")) { // 处理电话
                    // tel: URLs are not dialled straight away; the user first picks an action.
                    showPhoneOptions(url);
                } else if (url.startsWith("http") || url.startsWith("www")) {
                    // The "http" prefix matches both http and https URLs.
                    showLinkOptions(url);
                } else { //其他自定义的scheme
                    // Any other scheme is loaded into this same WebView.
                    view.loadUrl(url);
                }
                // Returning true tells the WebView the URL is handled here, so it does not
                // navigate by itself. Each branch above therefore does its own work, including the
                // explicit loadUrl for other schemes.
                return true; //返回true  不会调用
            }
        });
        // TEXT_AUTOSIZING is only used from KitKat on, and a failure there is caught and printed.
        // Older versions get NORMAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
    }

    /**
     * Injects a script into the current page that sets every img to a max width of 100% and an
     * auto height, so wide images shrink to fit and keep their aspect ratio. Nothing happens when
     * webView is null.
     */
    private void scaleWebImages() {
        if (webView != null) {
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName('img'); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{" +
                    "var img = objs[i];       " +
                    "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                    "}" +
                    "})()");
        }
    }

    /**
     * The title-bar back button uses the same result-returning close as the hardware back key.
     */
    private void bindBackButton() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWithResult();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) { //表示按返回键
            closeWithResult(); //后退
            return true; //已处理
        }
        // Every other key keeps the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns RESULT_OK with the original launching intent as the result data, on both the button
     * path and the key path. A caller that used startActivityForResult can then read back the
     * extras it sent.
     */
    private void closeWithResult() {
        setResult(RESULT_OK, getIntent());
        finish();
    }

    private void loadNotice() {
        // The single id/projectId pair is handed to ApiRequest, whose url and body fields are then
        // posted as a string body.
        ApiRequest apiRequest = new ApiRequest("https://api.example:19082/project/projectNotice/app/getProjectNoticeDtl", new String[][]{{"id", projectId}});
        // The request is tagged with this activity so it can be cancelled by tag. The loading
        // dialog is shown in onBefore and dismissed in onAfter.
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(this).build().execute(new JsonResponseCallback<ApprovalDetailRoot>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoadingDialog();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                dimissLoadingDialog();
            }

            @Override
            public void onSuccess(ApprovalDetailRoot result, int id) {
                // The detail carries the URL of the page to display.
                ApprovalDetailBean bean = result.getJsonContent();
                loadDetailPage(bean);
            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onFail(final String msg, int id) {
                super.onFail(msg, id);
                // Only failures reported with id 100 open the blocking dialog. Every other failure
                // goes only through the superclass handling.
                if (id == 100) {
                    // Posted to the UI thread so the dialog is shown there, whichever thread
                    // delivered the failure.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showErrorDialog(msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows msg as the title of a dialog that is set not cancelable, so the user must pick a
     * button. OK opens MemberPayActivity and closes this screen, and cancel only closes it. Either
     * way this activity finishes.
     */
    private void showErrorDialog(String msg) {
        CenterDialog centerDialog = new CenterDialog();
        centerDialog.setTitle(msg);
        centerDialog.setCancelable(false);
        centerDialog.show(getSupportFragmentManager());
        centerDialog.setmOnOkClickListener(new CenterDialog.OnOkClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MemberPayActivity.class);
                finish();
            }
        });
        centerDialog.setmOnCancelClickListener(new CenterDialog.OnCancelClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadDetailPage(ApprovalDetailBean bean) {
        // TextUtils.isEmpty also covers null, so a missing URL leaves the WebView blank.
        if (!TextUtils.isEmpty(bean.getDetailPageUrl())) {
            webView.loadUrl(bean.getDetailPageUrl());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_project_prepare;
    }

    @OnClick({R.id.btn_complete_list, R.id.tv_detail_consult})
    public void OnClick(View view) {
        // The completion-list button passes projectId on to CompleteListActivity, and the consult
        // text opens MemberServiceActivity.
        switch (view.getId()) {
            case R.id.btn_complete_list:
                startActivity(new Intent(this, CompleteListActivity.class).putExtra(CompleteListActivity.class.getSimpleName(), projectId));
                break;
            case R.id.tv_detail_consult:
                openActivity(MemberServiceActivity.class);
                break;
        }
    }

    public class JsBridge {
        @JavascriptInterface
        public void getData(String json, int index) {
            try {
                JSInfo jsInfo = new com.google.gson.Gson().fromJson(json, JSInfo.class);
                JSHelper.doContent(PrepareProjectActivity.this, jsInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Bottom sheet for tel: links. Positions map to the labels in order: 0 call, 1 copy, 2 save to
     * contacts.
     */
    private void showPhoneOptions(final String url) {
        final BottomListDialog listDialog = new BottomListDialog();
        listDialog.setTitle("选择操作类型");
        listDialog.setDataList(new String[]{"呼叫", "复制", "保存到通讯录"});
        listDialog.show(getSupportFragmentManager());
        listDialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String phone = url;
                // Keeps only the text after the last colon, so "tel:12345" gives "12345" for
                // copying and for contacts. Dialling uses the full tel: URI instead.
                if (url.contains(":")) {
                    phone = url.substring(url.lastIndexOf(":") + 1);
                }
                switch (position) {
                    case 0:
                        try {
                            // ACTION_DIAL opens the dialler pre-filled and needs no call
                            // permission. If no app handles it, the no_work toast is shown.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            showToast(getString(R.string.no_work));
                        }
                        break;
                    case 1:
                        // 复制
                        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText(phone);
                        showToast("复制成功");
                        break;
                    case 2:
                        //保存到通讯录
                        try {
                            // Opens the insert-contact screen with the number put in the phone
                            // extra.
                            Intent intent = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
                            intent.setType("vnd.android.cursor.dir/person");
                            intent.putExtra("phone", phone);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            showToast(getString(R.string.no_work));
                        }
                        break;
                }
            }
        });
    }

    /**
     * Bottom sheet for http/www links. Position 0 copies the full URL, and position 1 hands it to
     * whichever app handles ACTION_VIEW.
     */
    private void showLinkOptions(final String url) {
        final BottomListDialog listDialog = new BottomListDialog();
        listDialog.setTitle("选择操作类型");
        listDialog.setDataList(new String[]{"复制", "打开该连接"});
        listDialog.show(getSupportFragmentManager());
        listDialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        // 复制
                        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText(url);
                        showToast("复制成功");
                        break;
                    case 1:
                        //打开该连接
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            // A www-only URL has no scheme, so the intent may find no handler. In
                            // that case it lands in the catch and shows cannot_open_prompt.
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            showToast(getString(R.string.cannot_open_prompt));
                        }
                        break;
                }
            }
        });
    }

    private void handleAttachment(final String url) {
        // The path is <external storage>/<package name>/<last URL segment>, so
        // ".../files/plan.docx" becomes "plan.docx" in that folder. downloadFile builds the same
        // path, which lets an earlier download be found here and opened without asking again.
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getPackageName();
        String attachName = url.substring(url.lastIndexOf("/") + 1);
        File file = new File(dir, attachName);
        if (file.exists()) {
            openDocument(file);
        } else {
            final BottomListDialog dialog = new BottomListDialog();
            dialog.setTitle("选择附件下载方式");
            dialog.setDataList(new String[]{"本地下载（推荐）", "浏览器下载"});
            dialog.show(getSupportFragmentManager());
            dialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Position 0 downloads in-app to the path above. Position 1 hands the URL to
                    // an external viewer through ACTION_VIEW.
                    if (position == 0) {
                        //本地下载
                        startDownload(url);
                    } else if (position == 1) {
                        //打开浏览器
                        try {
                            Uri content_url = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                            startActivity(intent);
                        } catch (android.content.ActivityNotFoundException e) {
                            showToast(getString(R.string.no_work));
                        }
                    }
                }
            });
        }
    }

    private void startDownload(String url) {
        // Nothing is downloaded when StringUtils reports the URL empty.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        downloadFile(url);
    }

    private void downloadFile(String url) {
        //文件保存位置
        final String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getPackageName();
        final String fileName = url.substring(url.lastIndexOf("/") + 1);
        // FileCallBack writes the response into dir/fileName. onBefore and onAfter bracket the
        // download with a loading dialog.
        OkHttpUtils.get().url(url).tag(this).build().execute(new FileCallBack(dir, fileName) {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoadingDialog("正在下载, 请稍候...");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                dimissLoadingDialog();
            }

            @Override
            public void onResponse(final File file, int id) {
                // Once the file is written, a dialog showing the full saved path and offering to
                // open the file is posted to the UI thread.
                super.onResponse(file, id);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.getInstance().showDialog("文件成功保存至 " + dir + File.separator + fileName, "打开", PrepareProjectActivity.this, new DialogUtils.ClickOkListener() {
                            @Override
                            public void onClick(View v) {
                                //打开下载的文件
                                openDocument(file);
                            }
                        });
                    }
                });
            }

            @Override
            public void onSuccess(File file, int id) {
                // onSaved is an empty hook, so success adds nothing beyond the dialog from
                // onResponse.
                onSaved(file, id);
            }

            protected void onSaved(File file, int id) {

            }

            @Override
            public void onFail(String msg) {
                showToast("文件下载失败");
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // progress is a 0–1 fraction, logged as a whole percent; for example 0.457 logs
                // 45.
                LogUtils.e("下载进度-------------->" + (int) (progress * 100));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Request or write errors pass through the superclass and then show the failure
                // toast.
                showToast("文件下载失败");
            }
        });
    }

    /**
     * Opens the file through FileUtil only when the package named below is installed. Otherwise it
     * asks whether to install that package and, on OK, opens its store listing.
     */
    private void openDocument(File file) {
        if (isAppInstalled("cn.wps.moffice_eng")) {
            LogUtils.e("1>>>>>.");
            FileUtil.openFile(getApplicationContext(), file);
        } else {
            LogUtils.e("2>>>>>.");
            DialogUtils.getInstance().showDialog("文件下载成功, 但尚未检测到可打开此文档的软件, 推荐安装WPS后查看, 是否立即安装?", "去安装", this, new DialogUtils.ClickOkListener() {
                @Override
                public void onClick(View v) {
                    downloadWPS(getApplicationContext());
                }
            });
        }
    }

    public boolean isAppInstalled(String packageName) {
        return AppUtils.isAppInstalled(this, packageName);
    }

    public void downloadWPS(Context context) {
        try {
            Uri uri = Uri.parse("market://details?id=cn.wps.moffice_eng");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            showToast("无法下载");
        }
    }
}
