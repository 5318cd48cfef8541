/*
 * Shows one policy's details in a WebView and handles the actions around it. initData reads the
 * policy id from the launch intent, and loadData wires a data source and adapter onto an
 * MVCNormalHelper once; the adapter's notifyDataChanged stores the bean, shows or hides the
 * download button and binds the page and follow label. The WebView client routes tapped links:
 * office-document URLs go through a storage-permission request to local or browser download, tel:
 * and http/www links open bottom action dialogs, and any other URL is loaded in place.
 * attentionState is shared by bindDetails, toggleAttention and finishWithResult, which returns it
 * to the caller. EventBus registration in onCreate is paired with unregistration in onDestroy.
 */
package cn.jalmerel.policyexpress.ui.home;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import okhttp3.Request;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.listener.ResultCallback;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.bean.RootBean;
import cn.jalmerel.policyexpress.model.bean.common.ShareRoot;
import cn.jalmerel.policyexpress.model.bean.home.JSInfo;
import cn.jalmerel.policyexpress.model.bean.home.PolicyDataBean;
import cn.jalmerel.policyexpress.model.bean.home.PolicyDetailsBean;
import cn.jalmerel.policyexpress.model.source.PolicyDetailsDataSource;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.ui.home.shop.CustomDataActivity;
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
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PolicyDetailsActivity extends BaseActivity {

    @BindView(R.id.btn_download)
    Button btnDownload;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wv_project)
    WebView wvProject;
    @BindView(R.id.tv_project_follow)
    TextView tvProjectFollow;

    /**
     * Created lazily by the first loadData call; whether it is null decides if loadData wires the
     * listener and adapter or only refreshes.
     */
    private PolicyDetailsDataSource dataSource;
    /**
     * Built in initView around the WebView; loadData dereferences it, so it must be set before
     * loadData runs, and onDestroy releases it.
     */
    private MVCNormalHelper mvcHelper;
    /**
     * Read from the launch intent extra keyed by this class's simple name; null if the caller did
     * not supply it. It is sent as relateId and plId.
     */
    private String policyId;
    private IDataAdapter<PolicyDetailsBean> adapter;
    /**
     * Last bean delivered by the adapter; stays null until a load succeeds. isEmpty reports on it,
     * and sharing falls back to an empty title while it is null.
     */
    private PolicyDetailsBean details;

    public static final int HAD_READ_CODE = 18;
    /**
     * 1 selects the "cancel follow" label and any other value the "follow" label; flipped locally
     * only after a successful toggle request and returned to the caller as "isAttention".
     */
    private int attentionState;
    /**
     * Passed to CustomDataActivity as "POLICY_DATA"; carries the policy id and, once a load
     * returns one, the numeric product code.
     */
    private PolicyDataBean policyData;
    private String viewUrl;

    /**
     * Delivered on the main thread. Only the Integer 15 triggers a reload; other values are
     * ignored, including the 80 this class posts itself after toggling attention, since it is
     * registered too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer event) {
        if (event == 15)
            loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay paired with the unregister in onDestroy so the bus releases this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("政策详情");
        // Only the helper is created here; source and adapter are attached later by loadData.
        mvcHelper = new MVCNormalHelper<PolicyDetailsBean>(wvProject);
        initWebView();
    }

    private void initWebView() {
        wvProject.setVerticalScrollBarEnabled(false);
        // JavaScript is needed both for the jsBridge object below and for the javascript: URL that
        // injectImageScaling loads after each page.
        wvProject.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach JsInterface.getData through the global name jsBridge.
        wvProject.addJavascriptInterface(new JsInterface(), "jsBridge");
        wvProject.getSettings().setSupportZoom(true);
        wvProject.getSettings().setBuiltInZoomControls(true);
        wvProject.getSettings().setBlockNetworkImage(false);
        wvProject.getSettings().setDomStorageEnabled(true);
        wvProject.getSettings().setAppCacheEnabled(true);
        wvProject.getSettings().setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later this lets an https page load some http subresources such as
            // images.
            wvProject.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            // Hides the on-screen zoom buttons while pinch zoom from the built-in controls stays
            // active.
            wvProject.getSettings().setDisplayZoomControls(false);
        }
        // 对于Android4.4及以上版本 设置webView调式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // 基础配置
        wvProject.setWebViewClient(new WebViewClient() {
            // Runs after every finished page, including pages loaded from the final branch of
            // shouldOverrideUrlLoading, so images are shrunk on each.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                injectImageScaling();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                LogUtils.e("------>" + url);
                if (url.endsWith(".doc") || url.endsWith(".pdf") || url.endsWith(".docx") || url.endsWith(".xls") || url.endsWith(".xlsx") || url.endsWith(".ppt") || url.endsWith(".pptx")) {
                    // Both storage permissions are requested together, and the single emitted
                    // value is cast to Boolean and used as the combined grant result.
                    new RxPermissions(PolicyDetailsActivity.this)
                            .request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                            .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Object o) {
                            handlePermission((Boolean) o);
                        }

                        // A grant continues to downloadAttachment with the tapped URL; a denial
                        // only shows an informational dialog whose button does nothing.
                        private void handlePermission(Boolean granted) {
                            if (granted) {
                                downloadAttachment(url);
                            } else {
                                DialogUtils.getInstance().showDialog("您拒绝了文件写入权限，文件无法下载。可在设置/应用权限管理下开启", "知道了", PolicyDetailsActivity.this, new DialogUtils.ClickOkListener() {
                                    @Override
                                    public void onClick(View view) {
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
                } else if (url.startsWith("tel:")) {
                    // tel: links get the call, copy and save-contact choices instead of loading.
                    showActionDialog(url);
                } else if (url.startsWith("http") || url.startsWith("www")) {
                    // Links starting with http or www get the copy and open choices rather than
                    // navigating inside this WebView.
                    showLinkDialog(url);
                } else {
                    // Any other scheme or relative URL is loaded explicitly, because returning
                    // true above would otherwise cancel it.
                    view.loadUrl(url);
                }
                return true;
            }
        });
        // TEXT_AUTOSIZING exists only from KitKat on, so older versions use NORMAL; the call is
        // wrapped so a failure just logs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 如果版本>=4.4 使用下面的自适应比例显示
            try {
                wvProject.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else { // 如果版本<4.4 使用普通显示
            wvProject.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
    }

    /**
     * Index 0 dials, 1 copies the bare number and 2 opens a contact insert; unknown indices do
     * nothing.
     */
    private void showActionDialog(final String url) {
        final BottomListDialog dialog = new BottomListDialog();
        dialog.setTitle("选择操作类型");
        dialog.setDataList(new String[]{"呼叫", "复制", "保存到通讯录"});
        dialog.show(getSupportFragmentManager());
        dialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // Everything after the last colon is kept, so "tel:12345" gives "12345"; a URL
                // without a colon is used whole.
                String number = url;
                if (url.contains(":")) {
                    number = url.substring(url.lastIndexOf(":") + 1);
                }
                final String num = number;
                switch (index) {
                    case 0:
                        try {
                            // Dialing uses the full tel: URL, not the stripped number, and
                            // ACTION_DIAL only opens the dialer with the number filled in.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                            startActivity(intent);
                            break;
                        } catch (ActivityNotFoundException e) {
                            showToast(getString(R.string.no_work));
                            break;
                        }
                    case 1:
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(num);
                        showToast("复制成功");
                        break;
                    case 2:
                        try {
                            // Opens a new contact with the legacy person type and the stripped
                            // number in the "phone" extra; without a handling app a toast is
                            // shown.
                            Intent intent = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
                            intent.setType("vnd.android.cursor.dir/person");
                            intent.putExtra("phone", num);
                            startActivity(intent);
                            break;
                        } catch (ActivityNotFoundException e) {
                            showToast(getString(R.string.no_work));
                        }
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Index 0 copies the raw URL to the clipboard and 1 hands it to any app that can view it,
     * showing a toast if none can.
     */
    private void showLinkDialog(final String url) {
        final BottomListDialog dialog = new BottomListDialog();
        dialog.setTitle("选择操作类型");
        dialog.setDataList(new String[]{"复制", "打开该连接"});
        dialog.show(getSupportFragmentManager());
        dialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                switch (index) {
                    case 0:
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(url);
                        showToast("复制成功");
                        break;
                    case 1:
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            showToast(getString(R.string.cannot_open_prompt));
                        }
                    default:
                        break;
                }
            }
        });
    }

    private void downloadAttachment(final String url) {
        String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getPackageName();
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        File file = new File(storageDir, fileName);
        if (file.exists()) {
            openDocument(file);
        } else {
            final BottomListDialog dialog = new BottomListDialog();
            dialog.setTitle("选择附件下载方式");
            dialog.setDataList(new String[]{"本地下载（推荐）", "浏览器下载"});
            dialog.show(getSupportFragmentManager());
            dialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    // 0 downloads inside the app and 1 hands the URL to a browser; other indices
                    // are ignored.
                    if (index == 0) {
                        checkAndDownload(url);
                    } else if (index == 1) {
                        try {
                            Uri uri = Uri.parse(url);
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

    private void checkAndDownload(String url) {
        // Empty URLs are dropped silently before any request or dialog.
        if (StringUtils.isEmpty(url)) return;
        downloadFile(url);
    }

    private void downloadFile(final String url) {
        final String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getPackageName();
        final String fileName = url.substring(url.lastIndexOf("/") + 1);
        // The response is written to the same dir and fileName that downloadAttachment checks. The
        // tag lets requests be cancelled by this activity as tag; onBefore shows the loading
        // dialog and onAfter dismisses it.
        OkHttpUtils.get().url(url).tag(this).build().execute(new FileCallBack(dir, fileName) {

            @Override
            public void onResponse(File file, int id) {
                // A completed file leads to the "saved" dialog whose button opens the document.
                showSaveSuccess(file, id);
            }

            @Override
            public void onSuccess(File file, int id) {
                saveFinished(file, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoadingDialog("正在下载, 请稍候...");
            }

            @Override
            public void onFail(String errMsg) {
                showToast("文件下载失败");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                dimissLoadingDialog();
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // progress is scaled to a percent and truncated by the int cast, so 0.426 logs 42.
                LogUtils.e("下载进度-------------->" + (int) (progress * 100));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                showToast("文件下载失败");
            }

            public void showSaveSuccess(final File file, int id) {
                super.onResponse(file, id);
                // Posted to the UI thread so the dialog is created there whatever thread delivered
                // the response.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.getInstance().showDialog("文件成功保存至 " + dir + File.separator + fileName, "打开", PolicyDetailsActivity.this, new DialogUtils.ClickOkListener() {
                            @Override
                            public void onClick(View view) {
                                openDocument(file);
                            }
                        });
                    }
                });
            }

            public void saveFinished(File file, int id) {

            }
        });
    }

    /**
     * Opens the file through FileUtil only when one specific office app package is installed;
     * otherwise it offers to install that app from the market.
     */
    private void openDocument(File file) {
        if (isAppInstalled("cn.wps.moffice_eng")) {
            LogUtils.e("1>>>>>.");
            FileUtil.openFile(getApplicationContext(), file);
        } else {
            LogUtils.e("2>>>>>.");
            DialogUtils.getInstance().showDialog("文件下载成功, 但尚未检测到可打开此文档的软件, 推荐安装WPS后查看, 是否立即安装?", "去安装", this, new DialogUtils.ClickOkListener() {
                @Override
                public void onClick(View view) {
                    downloadWPS(getApplicationContext());
                }
            });
        }
    }

    public boolean isAppInstalled(String packageName) {
        return AppUtils.isAppInstalled(this, packageName);
    }

    /**
     * The market URI names the same package checked in openDocument. NEW_TASK is added because the
     * caller passes the application context, which is not an activity; without a market app a
     * toast is shown.
     */
    public void downloadWPS(Context context) {
        try {
            Uri uri = Uri.parse("market://details?id=" + "cn.wps.moffice_eng");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            showToast("无法下载");
        }
    }

    /**
     * Sets every img to max-width 100% and auto height, so wide images fit the WebView width and
     * keep their aspect ratio.
     */
    private void injectImageScaling() {
        if (wvProject != null) {
            wvProject.loadUrl("javascript:(function(){" +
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
     * The policy id must be read before loadData, because the data source is built with it.
     */
    @Override
    protected void initData() {
        super.initData();
        policyData = new PolicyDataBean();
        policyId = this.getIntent().getStringExtra(PolicyDetailsActivity.class.getSimpleName());
        policyData.setId(policyId);
        loadData();
    }

    /**
     * The back key is consumed so the caller always gets the result with the current attention
     * state instead of a plain finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.btn_back, R.id.ib_project_share, R.id.tv_project_service, R.id.tv_project_follow, R.id.btn_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finishWithResult();
                break;
            case R.id.ib_project_share:
                showShareDialog();
                break;
            case R.id.tv_project_service:
                openActivity(MemberServiceActivity.class);
                break;
            case R.id.tv_project_follow:
                toggleAttention();
                break;
            case R.id.btn_download:
                // The product code inside policyData is set only after a load returns a non-empty
                // one; the button is hidden otherwise.
                startActivity(new Intent(this, CustomDataActivity.class).putExtra("POLICY_DATA", policyData));
                break;
        }
    }

    /**
     * Reuses the launch intent, adds the attention state under "isAttention" and reports RESULT_OK
     * before finishing.
     */
    private void finishWithResult() {
        Intent intent = getIntent();
        intent.putExtra("isAttention", attentionState);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The first call builds the source, its status listener and the adapter and attaches them
     * before refreshing; later calls, such as from event 15, only refresh with the existing
     * source.
     */
    private void loadData() {
        if (dataSource == null) {
            dataSource = new PolicyDetailsDataSource(this, policyId);
            dataSource.setListener(new ResultCallback() {
                @Override
                public void onResult(int code, final String code2) {
                    LogUtils.e("statusCode------>" + code);
                    if (100 == code) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showPaymentDialog(code2);
                            }
                        });
                        mvcHelper.getLoadView().showBlank();
                    }
                }
            });
            mvcHelper.setDataSource(dataSource);
            adapter = new IDataAdapter<PolicyDetailsBean>() {
                @Override
                public PolicyDetailsBean getData() {
                    return currentDetails();
                }

                @Override
                public void notifyDataChanged(PolicyDetailsBean policyDetailsBean, boolean content) {
                    applyDetails(policyDetailsBean, content);
                }

                // A non-empty product code is parsed to int, so "12" becomes 12 and shows the
                // download button, while a non-numeric code makes Integer.parseInt throw
                // NumberFormatException. An empty or null code hides the button and leaves the
                // stored product code unchanged.
                private void applyDetails(PolicyDetailsBean bean, boolean b) {
                    String productCode = dataSource.getProductCode();
                    if (!TextUtils.isEmpty(productCode)) {
                        policyData.setProductCode(Integer.parseInt(dataSource.getProductCode()));
                        btnDownload.setVisibility(View.VISIBLE);
                    } else btnDownload.setVisibility(View.GONE);
                    // Stored even when null, so isEmpty reports true and nothing is bound.
                    details = bean;
                    if (bean != null) {
                        bindDetails(bean);
                    }
                }


                public PolicyDetailsBean currentDetails() {
                    return details;
                }

                @Override
                public boolean isEmpty() {
                    return details == null;
                }
            };
            mvcHelper.setAdapter(adapter);
            mvcHelper.refresh();
        } else {
            mvcHelper.refresh();
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside taps. Confirming starts MemberPayActivity
     * with request code 19, and cancelling finishes this activity.
     */
    private void showPaymentDialog(String content) {
        CenterDialog dialog = new CenterDialog();
        dialog.setTitle(content);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager());
        dialog.setmOnOkClickListener(new CenterDialog.OnOkClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(getApplicationContext(), MemberPayActivity.class), 19);
            }
        });
        dialog.setmOnCancelClickListener(new CenterDialog.OnCancelClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful payment result closes this page; any other result leaves the blank
        // view in place.
        if (requestCode == 19 && resultCode == RESULT_OK) {
            finish();
        }
    }

    public class JsInterface {
        @JavascriptInterface
        public void getData(String jsonStr, int from) {
            try {
                JSInfo jsInfo = new com.google.gson.Gson().fromJson(jsonStr, JSInfo.class);
                JSHelper.doContent(PolicyDetailsActivity.this, jsInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Display mode 1 renders the snapshot HTML inline, with a base URL against which relative
     * links and images resolve; any other mode loads the detail content URL. The follow label uses
     * the same mapping as applyAttention.
     */
    private void bindDetails(PolicyDetailsBean details) {
        viewUrl = details.getViewUrl();
        if (1 == details.getDisplayMode()) {
            wvProject.loadDataWithBaseURL("https://web.example", details.getSnapshoot(), "text/html", "utf-8", null);
        } else {
            wvProject.loadUrl(details.getDetailHtmlContentUrl());
        }

        attentionState = details.getAttentionState();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvcHelper != null) {
            // Guarded because the helper exists only if initView ran.
            mvcHelper.destory();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * The chosen menu index is passed unchanged to requestShare, which later hands it to the share
     * utility to pick the platform.
     */
    private void showShareDialog() {
        ShareBottomDialog dialog = new ShareBottomDialog();
        dialog.show(getSupportFragmentManager());
        dialog.setMenuItemClickListener(new ShareBottomDialog.OnMenuItemClickListener() {
            @Override
            public void onClick(int index) {
                requestShare(index);
            }
        });
    }

    /**
     * Posts the policy id as plId. A response without jsonContent or with an empty URL ends
     * silently; otherwise the URL is shared with a fixed title string and the policy title, or ""
     * before any details have loaded.
     */
    private void requestShare(final int index) {
        String[][] values = new String[][]{
                {"plId", policyId}
        };
        ApiRequest apiRequest = new ApiRequest("https://api.example:19082/pubinfo/page/app/getSharePage", values);
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(this).build().execute(new JsonResponseCallback<ShareRoot>() {

            @Override
            public void onSuccess(ShareRoot o, int i) {
                handleShare(o, i);
            }

            @Override
            public void onFail(String m) {
                showToast(m);
            }

            private void handleShare(ShareRoot root, int i) {
                if (root.getJsonContent() == null || TextUtils.isEmpty(root.getJsonContent().getUrl())) {
                    return;
                }
                DoShareUtil.shareToPlatform(PolicyDetailsActivity.this, root.getJsonContent().getUrl(), index,
                        getString(R.string.share_title_content), details == null ? "" : details.getTitle());
            }
        });
    }

    /**
     * Sends the opposite of the current state: 0 sends "1" and any other value sends "0". A null
     * policyId is sent as the text "null" because of the string concatenation. Local state changes
     * only in onSuccess.
     */
    private void toggleAttention() {
        String[][] values = new String[][]{
                {"relateId", "" + policyId},
                {"isAttention", attentionState == 0 ? 1 + "" : 0 + ""},
                {"type", "2"}
        };
        ApiRequest apiRequest = new ApiRequest("https://api.example:19082/user-behavior/attention/app/addAttention", values);
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build().execute(new JsonResponseCallback<RootBean>() {
            // Set in onAfter; lets the delayed loading dialog be skipped for responses that arrive
            // within 300 ms.
            private boolean requestFinished;

            @Override
            public void onSuccess(RootBean o, int i) {
                applyAttention(o, i);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!requestFinished) {
                            // The message follows the state before the toggle: 1 shows the
                            // unfollowing text, anything else the following text.
                            if (attentionState == 1) {
                                showLoadingDialog("正在取消关注");
                            } else {
                                showLoadingDialog("正在关注");
                            }
                        }
                    }
                }, 300);
            }

            public void applyAttention(RootBean bean, int id) {
                showToast(bean.getMsgBox());
                // The flip happens only after a successful response; 0 becomes 1 and anything else
                // becomes 0. The Integer 80 is then posted to subscribers.
                attentionState = (attentionState == 0 ? 1 : 0);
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
                EventBus.getDefault().post(80);
            }

            @Override
            public void onFail(String m) {
                showToast(m);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Set before dismissing, so a delayed check that runs later does not open a new
                // dialog; a dialog already shown after 300 ms is closed here.
                this.requestFinished = true;
                dimissLoadingDialog();
            }
        });
    }
}
