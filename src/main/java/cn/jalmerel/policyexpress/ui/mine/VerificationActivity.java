/*
 * Shows a login verification page in a transparent, full-screen WebView and returns its outcome as
 * the activity result. The page URL arrives as an intent extra keyed by this class's simple name.
 * The page reports back by calling the jsBridge object. State 0 with data finishes with RESULT_OK
 * and an intent built from that data, and state 2 finishes without setting a result. HTTP errors
 * with some status codes also close the screen.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.utils.LoginVerificationUtils;
import cn.jalmerel.policyexpress.utils.StatusBarUtil;
import cn.jalmerel.policyexpress.utils.ToastUtils;

import com.shizhefei.utils.NetworkUtils;

/**
 * <pre>
 *     desc   :登录验证码，用WebView弹出
 * </pre>
 */

public class VerificationActivity extends AppCompatActivity {

  private WebView webView;

  private WebSettings webSettings;


  private String url;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setStatusBarTransparent();
    setContentView(R.layout.activity_verification);

    // With no URL there is nothing to show, so the screen closes before any WebView setup.
    url = getIntent().getStringExtra(VerificationActivity.class.getSimpleName());
    webView = findViewById(R.id.web_view);

    if (TextUtils.isEmpty(url)) {
      finish();
      return;
    }
    // When offline, a toast is shown and the screen closes after 1000 ms, while the page still
    // starts loading in the meantime.
    if (!NetworkUtils.hasNetwork(this)) {
      ToastUtils.showToast(PbApplication.instance, getString(R.string.no_network));

      new Handler().postDelayed(new Runnable() {
        @Override public void run() {
          VerificationActivity.this.finish();
        }
      }, 1000);
    }

    initWebView();
  }

  protected void setStatusBarTransparent() {
    StatusBarUtil.transparencyBar(this);
  }

  private void initWebView() {
    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    // 设置透明
    webView.setBackgroundColor(0);
    webView.getBackground().setAlpha(0);

    webSettings = webView.getSettings();
    // 设置是否预留屏幕缩放所需的屏幕空间
    webSettings.setUseWideViewPort(true);
    // 缩放至屏幕的大小
    webSettings.setLoadWithOverviewMode(true);

    //设置缓存模式
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Links load inside this WebView rather than being handed to another app.
        view.loadUrl(url);
        return true;
      }

      @Override
      public void onReceivedHttpError(WebView webView,
                                      WebResourceRequest webResourceRequest,
                                      WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        int code = webResourceResponse.getStatusCode();
        // Only statuses 400, 404, 500 and 502 close the page with a toast; another status, such as
        // 403, leaves it open.
        if (400 == code || 404 == code || 500 == code || 502 == code) {
          ToastUtils.showToast(VerificationActivity.this, "网络异常，请重新操作！");
          VerificationActivity.this.finish();
        } else if (code == ERROR_HOST_LOOKUP || code == ERROR_CONNECT || code == ERROR_TIMEOUT){
          ToastUtils.showToast(VerificationActivity.this, "网络异常，请重新操作！");
          VerificationActivity.this.finish();
        }
      }
    });

    // 开启脚本支持
    webSettings.setJavaScriptEnabled(true);
    // Page script calls jsBridge.getData(data, state) to report the verification outcome.
    webView.addJavascriptInterface(new JsBridge(), "jsBridge");
    webView.loadUrl(url);
  }

  public class JsBridge {
    @JavascriptInterface
    public void getData(String data, int state) {
      System.out.println(data);
      handleResult(data, state);
    }
  }

  /**
   * For state 0 with non-empty data, the result is RESULT_OK with the intent built from the data.
   * State 2 closes with the activity's default result. Any other state, or state 0 with empty
   * data, keeps the page open.
   */
  private void handleResult(String data, int state) {
    if (state == 0 && !TextUtils.isEmpty(data)) {
      setResult(RESULT_OK, LoginVerificationUtils.getDataResult(data));
      finish();
    } else if (2 == state) {
      finish();
    }
  }
}
