/*
 * Shows one declared project's detail page. It reads the project id from the launching Intent,
 * posts it to the detail endpoint, and loads the returned detail-page URL into the WebView. The
 * same response sets the share URL and title and the attention state; the follow button flips that
 * state through a second endpoint and redraws its label and icon after each success. Links tapped
 * in the page are intercepted: office-document links go through a storage-permission request to a
 * download-or-open choice, tel: and http/www links get a bottom-sheet menu, and any other URL
 * loads in place.
 */
package cn.jalmerel.policyexpress.ui.project.declare;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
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
import cn.jalmerel.policyexpress.model.bean.RootBean;
import cn.jalmerel.policyexpress.model.bean.home.JSInfo;
import cn.jalmerel.policyexpress.model.bean.project.DeclareDetailBean;
import cn.jalmerel.policyexpress.model.bean.project.DeclareDetailRoot;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.ui.mine.MemberServiceActivity;
import cn.jalmerel.policyexpress.ui.mine.pay.MemberPayActivity;
import cn.jalmerel.policyexpress.utils.AppUtils;
import cn.jalmerel.policyexpress.utils.DialogUtils;
import cn.jalmerel.policyexpress.utils.DoShareUtil;
import cn.jalmerel.policyexpress.utils.FileUtil;
import cn.jalmerel.policyexpress.utils.LogUtils;
import cn.jalmerel.policyexpress.utils.StringUtils;
import cn.jalmerel.policyexpress.utils.helper.JSHelper;
import cn.jalmerel.policyexpress.views.bottomdialog.BottomListDialog;
import cn.jalmerel.policyexpress.views.bottomdialog.CenterDialog;
import cn.jalmerel.policyexpress.views.bottomdialog.ShareBottomDialog;

import com.luck.picture.lib.permissions.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

/**
 * Description : 项目申报详情页面
 */
public class DeclareDetailActivity extends BaseActivity {

    // 申报ID
    private String projectId;

    /**
     * Not private because the binding class writes this field and tvProjectFollow directly; both
     * are null again after unbind.
     */
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tv_project_follow)
    TextView tvProjectFollow;

    /**
     * A value of 1 means followed; the label code treats any other value as not followed.
     * toggleAttention sends "1" only when this is 0, so any value other than 0 or 1 is sent as
     * "0".
     */
    private int attentionState;
    /**
     * Both stay null until the detail request succeeds, so a share opened before then passes nulls
     * to the share helper.
     */
    private String shareUrl, shareTitle;

    /**
     * The detail request is issued before initWebView configures the view. The page URL only
     * reaches the WebView later, from that request's success callback.
     */
    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        // The extra key is this class's simple name, so callers must store the id under
        // "DeclareDetailActivity". A missing extra leaves projectId null, and null is then sent as
        // the id.
        projectId = intent.getStringExtra(DeclareDetailActivity.class.getSimpleName());
        loadDetail(projectId);
        initWebView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_declare_detail;
    }

    /**
     * Called by the click listeners that the binding class attaches to these four ids. Each id
     * maps to exactly one action.
     */
    @OnClick({R.id.btn_back, R.id.tv_project_follow, R.id.ib_project_share, R.id.tv_project_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finishWithResult();
                break;
            case R.id.tv_project_follow:
                toggleAttention();
                break;
            case R.id.tv_project_service:
                openActivity(MemberServiceActivity.class);
                break;
            case R.id.ib_project_share:
                showShareDialog();
                break;
        }
    }

    /**
     * The index of the tapped menu item is passed unchanged to the share helper, which uses it to
     * pick the target platform.
     */
    private void showShareDialog() {
        ShareBottomDialog dialog = new ShareBottomDialog();
        dialog.show(getSupportFragmentManager());
        dialog.setMenuItemClickListener(new ShareBottomDialog.OnMenuItemClickListener() {
            @Override
            public void onClick(int index) {
                DoShareUtil.shareToPlatform(DeclareDetailActivity.this, shareUrl, index, shareTitle, getString(R.string.share_title_content));
            }
        });
    }

    /**
     * The hardware back key is consumed and routed through finishWithResult, so it behaves like
     * the on-screen back button. All other keys fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finishWithResult();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the launching Intent itself as result data. The caller therefore gets RESULT_OK
     * together with the same extras it sent, including the project id.
     */
    private void finishWithResult(){
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * Must run before any page loads, because the WebViewClient installed here is what intercepts
     * the links tapped inside the page.
     */
    private void initWebView() {

        // disable vertical scrollbar
        webView.setVerticalScrollBarEnabled(false);
        // 如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webView.getSettings().setJavaScriptEnabled(true);
        // 设置所有的Js事件都通过JsBridge类来分发
        webView.addJavascriptInterface(new JsBridge(), "jsBridge");
        // 设置是否支持缩放
        webView.getSettings().setSupportZoom(true);
        // 设置是否出现缩放工具(在webpage内)
        webView.getSettings().setBuiltInZoomControls(true);
        // 设置是否从网络中获取图像
        webView.getSettings().setBlockNetworkImage(false);
        // 开启 DOM storage API 功能
        webView.getSettings().setDomStorageEnabled(true);
        // 启用或禁用应用缓存 API
        webView.getSettings().setAppCacheEnabled(true);
        // 自动加载图片
        webView.getSettings().setLoadsImagesAutomatically(true);
        // 禁止页面访问本地文件
        webView.getSettings().setAllowFileAccess(false);
        // These two file-URL access switches only exist from API 16, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }

        // Compatibility mode lets an HTTPS page still load some HTTP subresources, such as images,
        // instead of blocking all of them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 如果Android版本大于3.0
        // 隐藏缩放按钮
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webView.getSettings().setDisplayZoomControls(false);
        }

        // Remote inspection of page content is turned on only for builds with the debuggable flag
        // set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Runs again after every page finish, so each page loaded in this WebView gets its
                // images resized.
                injectImageScaling();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {

                LogUtils.e("------>" + url);

                // The suffix test is case-sensitive and applies to the whole URL. For example,
                // "a.PDF" or "a.pdf?v=1" fails it and falls through to the http branch, where the
                // user gets a link menu instead of a download.
                if (url.endsWith(".doc") || url.endsWith(".pdf") || url.endsWith(".docx")
                        || url.endsWith(".xls") || url.endsWith(".xlsx") || url.endsWith(".ppt") || url.endsWith(".pptx")) {

                    // 解决安卓6.0调用系统方法需要手动开启权限的问题
                    RxPermissions rxPermissions = new RxPermissions(DeclareDetailActivity.this);
                    // RxPermissions emits a single Boolean for the whole request, and it is true
                    // only when both permissions are granted.
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    handlePermissionResult(aBoolean);
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }

                                public void handlePermissionResult(Boolean aBoolean) {
                                    // When true, the flow continues to the saved-file check and
                                    // download menu. When false, an explanatory dialog is shown,
                                    // and its OK listener adds no further action.
                                    if (aBoolean) {
                                        showAttachmentOptions(url);
                                    } else {
                                        DialogUtils.getInstance().showDialog("您拒绝了文件写入权限，文件无法下载。可在设置/应用权限管理下开启",
                                                "知道了", DeclareDetailActivity.this,
                                                new DialogUtils.ClickOkListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                    }
                                                });
                                    }
                                }
                            });
                } else if (url.startsWith("tel:")) {
                    showPhoneOptions(url);
                } else if (url.startsWith("http") || url.startsWith("www")) {
                    showLinkOptions(url);
                } else {
                    // Any URL not matched above, for example another scheme or a relative path, is
                    // loaded in this same WebView.
                    view.loadUrl(url);
                }
                // Always returning true means the WebView never follows a link on its own. Only
                // the else branch above navigates, and it does so explicitly.
                return true;
            }

        });

        // TEXT_AUTOSIZING exists only from KitKat. The try keeps a failing call from breaking the
        // rest of the setup.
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
     * 加载申报项目详情
     *
     * @param declareId 申报项目认定id
     */
    private void loadDetail(String declareId) {
        // ApiRequest turns the key/value pairs into the request body, and the result is posted as
        // a string to apiRequest.url.
        ApiRequest apiRequest = new ApiRequest("https://api.example:19082/project/projectDeclare/app/getProjectDeclareDtl",
                new String[][]{
                        {"id", declareId}
                });
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(this).build()
                .execute(new JsonResponseCallback<DeclareDetailRoot>() {

        @Override
        public void onSuccess(DeclareDetailRoot response, int id) {
            DeclareDetailRoot root = response;
            showDetail(root, id);
        }

        // This one-argument failure is ignored. The two-argument onFail below is where the
        // membership error code is handled.
        @Override
        public void onFail(String errMsg) {
            // do nothing
        }

        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request, id);
            // The loading dialog is shown in onBefore and dismissed in onAfter, so it covers the
            // request whether it succeeds or fails.
            showLoadingDialog();
        }

        @Override
        public void onAfter(int id) {
            super.onAfter(id);
            dimissLoadingDialog();
        }

        // The detail-page URL serves both as the WebView content and as the share link. For
        // example, an attentionState of 1 gives the cancel label with the cancel icon, 10 px from
        // the text. Any other value gives the follow label and icon.
        public void showDetail(DeclareDetailRoot root, int id) {
            DeclareDetailBean bean = root.getJsonContent();
            webView.loadUrl(bean.getDetailPageUrl());
            shareUrl = bean.getDetailPageUrl();
            shareTitle = bean.getTitle();
            attentionState = bean.getAttentionState();
            if (1 == attentionState) {
                tvProjectFollow.setText("取消收藏");
                Drawable drawable = tvProjectFollow.getResources().getDrawable(R.drawable.menu_icon_collection_cancel);
                tvProjectFollow.setCompoundDrawablePadding(10);
                tvProjectFollow.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                tvProjectFollow.setText("收藏");
                Drawable drawable = tvProjectFollow.getResources().getDrawable(R.drawable.menu_icon_collection);
                tvProjectFollow.setCompoundDrawablePadding(10);
                tvProjectFollow.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }

        // Only code 100 triggers the membership dialog, and it is posted to the UI thread. Other
        // codes only reach the superclass handler.
        @Override
        public void onFail(String msg, int code) {
            super.onFail(msg, code);
            // 错误码100：提示开通会员
            if (code == 100) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showNeedPayDialog(msg);
                    }
                });
            }
        }
    });

    }

    /**
     * The dialog is not cancelable, so the user must press a button, and both buttons close this
     * activity. OK first opens the payment screen, so the detail page stays unreachable without
     * paying.
     */
    private void showNeedPayDialog(String msg){
        // 提示开通会员
        CenterDialog centerDialog = new CenterDialog();
        centerDialog.setTitle(msg);
        centerDialog.setCancelable(false);
        centerDialog.show(getSupportFragmentManager());
        centerDialog.setmOnOkClickListener(new CenterDialog.OnOkClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MemberPayActivity.class);
                // 直接关闭页面，不允许看详情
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

    /**
     * Requests the opposite of the current state. For example, attentionState 0 sends isAttention
     * "1", and a success then flips the local state to 1 and shows the cancel label.
     */
    private void toggleAttention() {
        ApiRequest apiRequest = new ApiRequest("https://api.example:19082/user-behavior/attention/app/addAttention",
                new String[][]{
                        {"relateId", projectId + ""},
                        {"isAttention", (attentionState == 0 ? "1" : "0") + ""},
                        {"type", "5"}
                });
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build()
                .execute(new JsonResponseCallback<RootBean>() {

        // Written in onAfter and read by the delayed runnable posted in onBefore. It decides
        // whether the late loading dialog still needs to appear.
        private boolean requestFinished;

        @Override
        public void onSuccess(RootBean response, int id) {
            RootBean rootBean = response;
            onAttentionToggled(rootBean, id);
        }

        @Override
        public void onFail(String errMsg) {
            showToast(errMsg);
        }

        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request, id);
            // The dialog appears only if the request is still running 300 ms after onBefore. If
            // onAfter runs first, requestFinished is already true and no dialog is shown, so quick
            // responses cause no flicker. The message wording depends on the state at the time the
            // runnable fires.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!requestFinished) {
                        if (attentionState == 1) {
                            showLoadingDialog("正在取消关注");
                        } else {
                            showLoadingDialog("正在关注");
                        }
                    }
                }
            }, 300);
        }

        @Override
        public void onAfter(int id) {
            super.onAfter(id);
            // Set before the dismiss so that a runnable firing after this point skips showing a
            // dialog that nothing would close.
            requestFinished = true;
            dimissLoadingDialog();
        }

        // The new state comes from flipping the local value, not from the response. Only the
        // server's message (msgBox) is read from the bean, and it is shown as a toast.
        public void onAttentionToggled(RootBean bean, int id) {
            showToast(bean.getMsgBox());
            attentionState = attentionState == 0 ? 1 : 0;
            if (1 == attentionState) {
                tvProjectFollow.setText("取消收藏");
                Drawable drawable = tvProjectFollow.getResources().getDrawable(R.drawable.menu_icon_collection_cancel);
                tvProjectFollow.setCompoundDrawablePadding(10);
                tvProjectFollow.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                tvProjectFollow.setText("收藏");
                Drawable drawable = tvProjectFollow.getResources().getDrawable(R.drawable.menu_icon_collection);
                tvProjectFollow.setCompoundDrawablePadding(10);
                tvProjectFollow.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }
    });

    }


    /**
     * Dialing uses the full tel: URI. Copying and saving to contacts use the bare number.
     */
    private void showPhoneOptions(final String phone) {
        BottomListDialog listDialog = new BottomListDialog();
        listDialog.setTitle("选择操作类型");
        listDialog.setDataList(new String[] {"呼叫", "复制", "保存到通讯录"});
        listDialog.show(getSupportFragmentManager());
        listDialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int which) {
                String displayName = phone;
                // 去掉 "tel:" 前缀
                if (displayName.contains(":")) {
                    // Keeps the text after the last colon. For example, "tel:12345" becomes
                    // "12345".
                    displayName = displayName.substring(displayName.lastIndexOf(":")+1);
                }
                switch (which) {
                    case 0:
                        // call the number
                        try {
                            // ACTION_DIAL only opens the dialer with the number filled in. It does
                            // not place the call, so no call permission is needed.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phone));
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            showToast(getString(R.string.no_work));
                        }
                        break;
                    case 1:
                        // copy the number
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(displayName);
                        showToast("复制成功");
                        break;
                    case 2:
                        // save the number to address book
                        try {
                            // Opens the contacts insert screen, with the bare number passed in the
                            // "phone" extra.
                            Intent intent = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
                            intent.setType("vnd.android.cursor.dir/person");
                            intent.putExtra("phone", displayName);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            showToast(getString(R.string.no_work));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void showLinkOptions(final String link) {
        BottomListDialog listDialog = new BottomListDialog();
        listDialog.setTitle("选择操作类型");
        // Item index 0 copies the link and index 1 opens it. These indices must stay in step with
        // the switch below.
        listDialog.setDataList(new String[] {"复制", "打开该连接"});
        listDialog.show(getSupportFragmentManager());
        listDialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int which) {
                switch (which) {
                    case 0:
                        // copy link
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(link);
                        showToast("复制成功");
                        break;
                    case 1:
                        // open link
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(link);
                            intent.setData(content_url);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            showToast(getString(R.string.cannot_open_prompt));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 弹出对话框确定附件的保存形式：本地保存、浏览器下载
     *
     * @param attachmentUrl 附件路径
     */
    private void showAttachmentOptions(final String attachmentUrl) {
        // 检查本地缓存文件是否存在
        String downloadDir = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator
                + getPackageName();
        // The file name is the text after the last '/'. For example, ".../files/a.pdf" gives
        // "a.pdf", stored under the external storage root in a folder named after the package.
        String fileName = attachmentUrl.substring(attachmentUrl
                .lastIndexOf("/") + 1);
        File existFile = new File(downloadDir, fileName);
        // A file already saved at that path is opened directly without showing the menu. This
        // relies on downloadFile building the same path.
        if (existFile.exists()) {
            openDownloadedFile(existFile);
        } else {
            BottomListDialog listDialog = new BottomListDialog();
            listDialog.setTitle("选择附件下载方式");
            listDialog.setDataList(new String[] {"本地下载（推荐）", "浏览器下载"});
            listDialog.show(getSupportFragmentManager());
            listDialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    // 本地下载
                    if (which == 0) {
                        downloadAttachment(attachmentUrl);
                    } else if (which == 1) {
                        // 浏览器下载
                        try {
                            Uri uri = Uri.parse(attachmentUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            showToast(getString(R.string.no_work));
                        }
                    }
                }
            });
        }
    }

    /**
     * 本地下载附件
     *
     * @param attachment 附件路径
     */
    private void downloadAttachment(final String attachment) {
        // An empty or null URL is dropped before any path is built or request made.
        if (StringUtils.isEmpty(attachment)) {
            // do nothing
            return;
        }
        downloadFile(attachment);
    }

    /**
     * 下载文件
     *
     * @param url 文件地址
     */
    private void downloadFile(final String url) {
        // This must match the path built in showAttachmentOptions. Otherwise a finished download
        // would not be found and reopened next time.
        final String downloadDir = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + File.separator
                + getPackageName();
        final String fileName = url.substring(url.lastIndexOf("/") + 1);

        // FileCallBack writes the response body to downloadDir/fileName. On success it delivers
        // the saved File to onResponse.
        OkHttpUtils.get()
                .url(url)
                .tag(this)
                .build()
                .execute(new FileCallBack(downloadDir,
                fileName) {

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);

                showLoadingDialog("正在下载, 请稍候...");
            }


            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // Progress runs from 0 to 1 and is logged as a percent. For example, 0.42 logs 42.
                LogUtils.e("下载进度-------------->" + (int) (100 * progress));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                showToast("文件下载失败");
            }

            @Override
            public void onFail(String errMsg) {
                showToast("文件下载失败");
            }

            @Override
            public void onResponse(Object response, int id) {
                // The saved file reaches the user through this path, which shows the save-location
                // dialog.
                showSaveSuccess((File) response, id);
            }

            @Override
            public void onSuccess(Object response, int id) {
                onDownloadSaved((File) response, id);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                dimissLoadingDialog();
            }

            /**
             * 文件下载成功，提示保存路径
             */
            public void showSaveSuccess(final File response, int id) {
                super.onResponse(response, id);

                // The dialog is posted to the UI thread and shows the full saved path. Its button
                // opens the file through openDownloadedFile.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.getInstance().showDialog("文件成功保存至 "+downloadDir+File.separator+ fileName,
                                "打开", DeclareDetailActivity.this,
                                new DialogUtils.ClickOkListener() {
                                    @Override
                                    public void onClick(View v) {
                                        openDownloadedFile(response);
                                    }
                                });
                    }
                });
            }

            public void onDownloadSaved(File response, int id) {
            }

        });
    }

    /**
     * 打开已经下载下来的文件，未安装WPS时提示安装
     */
    private void openDownloadedFile(final File response) {
        // 判断是否安装了WPS，若无则弹出对话框提示，下载WPS，否则直接打开
        if (isAppInstalled("cn.wps.moffice_eng")) {
            // The route depends only on whether the one package named above is installed. If it
            // is, FileUtil opens the file; otherwise the user is offered that app's store page.
            LogUtils.e("1>>>>>.");
            FileUtil.openFile(getApplicationContext(),response);
        } else {
            LogUtils.e("2>>>>>.");
            DialogUtils.getInstance().showDialog("文件下载成功, 但尚未检测到可打开此文档的软件, 推荐安装WPS后查看, 是否立即安装?",
                    "去安装", this, new DialogUtils.ClickOkListener() {
                        @Override
                        public void onClick(View v) {
                            downloadWPS(getApplicationContext());
                        }
                    });

        }
    }

    /**
     * 判断是否安装了指定应用
     *
     * @param packagename 包名
     * @return 应用是否已安装
     */
    public boolean isAppInstalled(String packagename) {
        // Delegates to AppUtils, using this activity as the Context for the lookup.
        return AppUtils.isAppInstalled(this, packagename);
    }

    /**
     * 跳转应用市场下载WPS
     *
     * @param context 上下文
     */
    public void downloadWPS(Context context) {
        // Opens a market: details URI for the same package that openDownloadedFile checks for.
        // NEW_TASK is required because the caller passes the application context, not an activity.
        try {
            Uri uri = Uri.parse("market://details?id=" + "cn.wps.moffice_eng");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (final ActivityNotFoundException e) {
            e.printStackTrace();
            showToast("无法下载");
        }
    }

    /**
     * Registered as "jsBridge" in initWebView. Its methods are called on a WebView background
     * thread, not on the main thread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void getData(String args, int callBack) {
            // The JSON string is parsed into JSInfo and handed to JSHelper. Any exception, such as
            // from malformed JSON, is printed here so that it does not reach the calling script.
            try {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                JSInfo info = gson.fromJson(args, JSInfo.class);
                JSHelper.doContent(DeclareDetailActivity.this, info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The WebView may already be null, for example after unbind, so the call is skipped then.
     */
    private void injectImageScaling() {
        if (null == webView) {
            return;
        }
        // The script caps every img at 100% of the page width and sets its height to auto, so
        // images fit the screen and keep their aspect ratio.
        final String jsStr = "javascript:(function(){var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length;i++)  {var img = objs[i];       img.style.maxWidth = '100%'; img.style.height = 'auto';  }})()";
        webView.loadUrl(jsStr);
    }
}
