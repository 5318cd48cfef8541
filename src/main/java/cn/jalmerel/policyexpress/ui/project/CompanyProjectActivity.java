/*
 * Posts the project id to the server, and when the reply carries a detail page URL, loads it into
 * a WebView that has JavaScript on and exposes JsBridge so page scripts can call into the app. The
 * WebView settings from initView must be in place before loadDetail's reply calls loadUrl. A
 * failure shows a toast, or for code 100 a dialog that cannot be dismissed without a choice. The
 * back button and system back both go through closeWithResult.
 */
package cn.jalmerel.policyexpress.ui.project;

import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import okhttp3.Request;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.bean.home.JSInfo;
import cn.jalmerel.policyexpress.model.bean.project.ApprovalDetailBean;
import cn.jalmerel.policyexpress.model.bean.project.ApprovalDetailRoot;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.ui.mine.pay.MemberPayActivity;
import cn.jalmerel.policyexpress.utils.helper.JSHelper;
import cn.jalmerel.policyexpress.views.bottomdialog.CenterDialog;

import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Detail page of one approved (company) project, opened with its id under this class's simple
 * name. Leaving it returns RESULT_OK so the list marks the row read. Like the notice detail, the
 * page is a web page and member-only content (code 100) offers membership.
 */
public class CompanyProjectActivity extends BaseActivity {
    @BindView(R.id.wv_company_project)
    WebView webView;
    private String projectId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_project;
    }

    @Override
    protected void initView() {
        super.initView();
        // Scripts must run for the page and for its calls into jsBridge; DOM storage gives the
        // page localStorage and sessionStorage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Page scripts reach JsBridge as window.jsBridge; only its @JavascriptInterface methods
        // are callable from JavaScript.
        webView.addJavascriptInterface(new JsBridge(), "jsBridge");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        super.initData();
        // The extra key is this class's simple name, as CompleteListActivity puts it; null when
        // the caller sent no id.
        projectId = getIntent().getStringExtra(CompanyProjectActivity.class.getSimpleName());
        loadDetail();
    }

    private void loadDetail() {
        ApiRequest apiRequest = new ApiRequest("https://api.example:19082/project/projectApproval/app/getProjectApprovalDtl",
                new String[][]{{"id", projectId}});
        // tag(this) labels the call with this activity so it can be cancelled by tag; the loading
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
                ApprovalDetailBean bean = result.getJsonContent();
                // A missing body or empty URL leaves the WebView blank with no message.
                if (bean != null && !TextUtils.isEmpty(bean.getDetailPageUrl())) {
                    webView.loadUrl(bean.getDetailPageUrl());
                }
            }

            @Override
            public void onFail(String msg) {
            }

            @Override
            public void onFail(String msg, int code) {
                super.onFail(msg, code);
                // Only code 100 opens the membership dialog; any other code shows the server
                // message as a toast.
                if (code == 100) {
                    showMemberDialog(msg);
                } else {
                    showToast(msg);
                }
            }
        });
    }

    private void showMemberDialog(String msg) {
        CenterDialog centerDialog = new CenterDialog();
        centerDialog.setTitle(msg);
        // Not cancelable, so the user must press a button; both finish this page, OK after opening
        // MemberPayActivity.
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

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        closeWithResult();
    }

    @Override
    public void onBackPressed() {
        closeWithResult();
    }

    private void closeWithResult() {
        // Returns the launching Intent as data; CompleteListActivity checks only the result and
        // request codes.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * Page JavaScript calls getData on a WebView background thread, not the UI thread; index is
     * not read.
     */
    public class JsBridge {
        @JavascriptInterface
        public void getData(String json, int index) {
            try {
                // Malformed JSON or any exception from JSHelper.doContent is only printed, so the
                // page gets no error back.
                JSInfo jsInfo = new com.google.gson.Gson().fromJson(json, JSInfo.class);
                JSHelper.doContent(CompanyProjectActivity.this, jsInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
