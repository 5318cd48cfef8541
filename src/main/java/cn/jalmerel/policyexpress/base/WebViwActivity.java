/*
 * Shows a web page under a title bar and picks what to load from the launching intent. initView
 * adds a new WebView to the frame layout and configures it, and initData uses that WebView, so
 * initView must run first. initData reads the title and a type code, then either loads a URL taken
 * from the intent or, for other codes, asks the server for page info and shows its content or its
 * URL. The back button closes the screen.
 */
package cn.jalmerel.policyexpress.base;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.model.bean.common.PageRoot;
import com.zhy.http.okhttp.OkHttpUtils;

public class WebViwActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;

    private WebView webView;
    /**
     * Any type code other than OPEN_URL_TYPE_CODE and OTHER_TYPE_CODE is sent to the server as the
     * page type.
     */
    public static final int REGISTER_TYPE_CODE = 1;
    public static final int HELP_TYPE_CODE = 2;
    public static final int ABOUT_US_TYPE_CODE = 3;
    public static final int POLITY_TYPE_CODE = 7;
    public static final int OTHER_TYPE_CODE = -1;
    /**
     * Intent extra key for the URL that is loaded under OPEN_URL_TYPE_CODE and OTHER_TYPE_CODE.
     */
    public static final String OTHER_TYPE_NAME = "URL";
    public static final int OPEN_URL_TYPE_CODE = 10;
    private String title;
    private int typeCode = OTHER_TYPE_CODE;

    @Override
    protected void initData() {
        super.initData();
        // The title and the type code use different keys: the class's simple name and its
        // canonical name. When the type code is missing it defaults to REGISTER_TYPE_CODE, which
        // takes the server path.
        title = getIntent().getStringExtra(WebViwActivity.class.getSimpleName());
        typeCode = getIntent().getIntExtra(WebViwActivity.class.getCanonicalName(), REGISTER_TYPE_CODE);
        tvTitle.setText(title);
        // Example: code 10 or -1 with a URL extra loads that URL, and the same codes with an empty
        // URL load nothing; code 2 posts type "2" to the server.
        if (OPEN_URL_TYPE_CODE == typeCode) {
            String url = getIntent().getStringExtra(OTHER_TYPE_NAME);
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        } else if (typeCode != OTHER_TYPE_CODE) {
            loadPageFromServer();
        } else {
            String url = getIntent().getStringExtra(OTHER_TYPE_NAME);
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        webView = new WebView(getApplicationContext());
        frameLayout.addView(webView);
        configureWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Turns on JavaScript, allows pinch zoom without the on-screen zoom buttons, and prefers
     * cached resources over the network even when they have expired.
     */
    private void configureWebView() {
        webView.getSettings().setJavaScriptEnabled(true); //支持js
        webView.getSettings().setBuiltInZoomControls(true); //显示放大缩小
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }
        });
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBlockNetworkImage(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts the type code as the only request field, and the response decides what the WebView
     * shows. The request is tagged with this activity.
     */
    private void loadPageFromServer() {
        ApiRequest apiRequest = new ApiRequest("https://service.example:19082/pubinfo/page/app/getPageInfo", new String[][]{
                {"type", typeCode + ""}
        });
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(this).build().execute(new JsonResponseCallback<PageRoot>() {

            @Override
            public void onSuccess(PageRoot response, int sign) {
                loadPage(response, sign);
            }

            // Content wins over URL. Non-empty content is handed to the WebView, otherwise a
            // non-empty URL is loaded, and when jsonContent is missing nothing loads.
            public void loadPage(PageRoot pageRoot, int requestCode) {
                if (pageRoot.getJsonContent() != null) {
                    if (!TextUtils.isEmpty(pageRoot.getJsonContent().getContent())) {
                        webView.loadUrl(pageRoot.getJsonContent().getContent());
                        webView.loadDataWithBaseURL("http://portal.example", pageRoot.getJsonContent().getContent(), "", "utf-8", null);
                    } else if (!TextUtils.isEmpty(pageRoot.getJsonContent().getUrl())) {
                        webView.loadUrl(pageRoot.getJsonContent().getUrl());
                    }
                }
            }

            @Override
            public void onFail(String message) {
                showToast(message);
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        this.finish();
    }
}
