/*
 * Bottom dialog that shows the bill description in a WebView. bindView wires the OK button to
 * dismiss the dialog and adds a 45dp progress spinner centred in the content box. A WebViewClient
 * shows the spinner when a page starts and hides it when the page finishes. The content comes from
 * URLHelper.getURL with key 4, as either a URL to load or markup rendered directly.
 */
package cn.jalmerel.policyexpress.views.bottomdialog;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.listener.SuccessCallback;
import cn.jalmerel.policyexpress.utils.DensityUtil;
import cn.jalmerel.policyexpress.utils.helper.URLHelper;

/**
 * Describe 账单说明弹窗
 */
public class BillDescriptionDialog extends BottomDialog {

    private ProgressBar progressBar;
    private WebView webView;

    @Override
    public void bindView(View v) {
        super.bindView(v);
        v.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        RelativeLayout llContentBox = (RelativeLayout) v.findViewById(R.id.layout_content_box);
        // The spinner is built in code and added after the content box's existing children; it
        // starts visible, so it shows until a page finishes.
        progressBar = new ProgressBar(getActivity());
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(DensityUtil.dip2px(getActivity(), 45), DensityUtil.dip2px(getActivity(), 45));
        lp1.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(lp1);
        llContentBox.addView(progressBar);

        webView = (WebView) v.findViewById(R.id.webview);
        // Setting a WebViewClient keeps link navigation inside this WebView and supplies the
        // start/finish hooks that drive the spinner.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });

        // onSuccess delivers a URL and onSuccessContent delivers page content. An empty value in
        // either, or onFail, loads nothing, so the spinner keeps showing.
        URLHelper.getURL(4, new SuccessCallback() {
            @Override
            public void onSuccess(String url) {
                if (!TextUtils.isEmpty(url)){
                    webView.loadUrl(url);
                }
            }

            @Override
            public void onSuccessContent(String url) {
                if (!TextUtils.isEmpty(url)){
                    // The argument here is page content, not an address. It is rendered with a
                    // fixed base URL so that relative references resolve, and with no history URL.
                    webView.loadDataWithBaseURL("http://docs.example", url, "", "utf-8", null);
                }
            }

            // Failure is ignored; the web view stays blank.
            public void onFail() {

            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bill_description;
    }
}
