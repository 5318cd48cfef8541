/*
 * Shows the company-edition page: fetches a page description, loads its URL into a WebView, and
 * offers a manage button and a buy button. onCreate finds the views before initData, because the
 * asynchronous callback loads into webView. Button visibility is recomputed on every onResume from
 * the application's login state and the user's package, creator and validity fields. Manage opens
 * the member screen only for a logged-in user and otherwise opens LoginActivity; buy always opens
 * MemberPayActivity.
 */
package cn.jalmerel.policyexpress.ui.mine.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.bean.common.PageRoot;
import cn.jalmerel.policyexpress.model.bean.mine.UserInfoContent;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import com.zhy.http.okhttp.OkHttpUtils;

public class MemberCompanyActivity extends BaseActivity {
    private WebView webView;
    private Button manageButton;
    private Button buyButton;
    /**
     * Static, so it is shared by all instances for the life of the process. It starts empty and is
     * set only when a response carries a non-empty URL.
     */
    private static String pageUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.actvity_member_company;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initViews();
        initData();
        setListeners();
    }

    @Override
    protected void initData() {
        // Asks for page info of type "6"; JsonResponseCallback maps the reply to PageRoot.
        ApiRequest request = new ApiRequest("https://api.example:19082/pubinfo/page/app/getPageInfo", new String[][]{{"type", "6"}});
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .tag(this)
                .build()
                .execute(new JsonResponseCallback<PageRoot>() {
                    @Override
                    public void onSuccess(PageRoot response, int id) {
                        handlePageInfo(response, id);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        showToast(errorMsg);
                    }

                    public void handlePageInfo(PageRoot pageRoot, int id) {
                        // If jsonContent is null or its URL is null or empty, the WebView stays
                        // blank and the user is not told.
                        if (pageRoot.getJsonContent() != null && !TextUtils.isEmpty(pageRoot.getJsonContent().getUrl())) {
                            pageUrl = pageRoot.getJsonContent().getUrl();
                            webView.loadUrl(pageUrl);
                        }
                    }
                });
    }

    private void setListeners() {
        manageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked at click time, so a stale button state cannot bypass it.
                startActivityIfLogined(MemberOfBusinessEditionActivity.class);
            }
        });
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MemberCompanyActivity.this, MemberPayActivity.class);
                // payType 2 is passed as an int extra; the buy button does no login check.
                intent.putExtra("payType", 2);
                startActivity(intent);
            }
        });
    }

    /**
     * 已登录则打开指定界面，否则跳转到登录界面
     *
     * @param activity 要打开的界面
     */
    private void startActivityIfLogined(Class<?> activity) {
        // Here login means getUserInfo is non-null, whereas refreshButtons asks isUserLogined.
        UserInfoContent user = PbApplication.instance.getUserInfo();
        if (user != null) {
            startActivity(new Intent(getApplicationContext(), activity));
        } else {
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        }
    }

    private void initViews() {
        buyButton = (Button) findViewById(R.id.btn_buy);
        manageButton = (Button) findViewById(R.id.btn_member_magr);
        webView = (WebView) findViewById(R.id.web_view);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshButtons();
    }

    /**
     * Logged out, or package type 0 or below: buy only. Package type above 0 and userId equal to
     * companyUserId: both buttons. Otherwise rem 1 hides both and rem 0 shows buy only. For
     * example, a non-creator with package type 2 and rem 0 sees only buy.
     */
    private void refreshButtons() {
        if (PbApplication.instance.isUserLogined()) {
            UserInfoContent user = PbApplication.instance.getUserInfo();
            // Only 1 and 0 are handled for rem below.
            int rem = user.getIsValidityTime();
            if (user.getPricingPackageType() > 0) {
                if (user.getUserId() == user.getCompanyUserId()) {//当前用户是创建企业会员的用户
                    manageButton.setVisibility(View.VISIBLE);
                    buyButton.setVisibility(View.VISIBLE);
                    return;
                } else if (rem == 1) {//非创建者且在有效期内，隐藏按钮
                    manageButton.setVisibility(View.GONE);
                    buyButton.setVisibility(View.GONE);
                } else if (rem == 0) {//非创建者且已过期，显示购买按钮
                    manageButton.setVisibility(View.GONE);
                    buyButton.setVisibility(View.VISIBLE);
                    return;
                }
            } else {
                manageButton.setVisibility(View.GONE);
                buyButton.setVisibility(View.VISIBLE);
            }
        } else {//未登录，显示购买按钮
            manageButton.setVisibility(View.GONE);
            buyButton.setVisibility(View.VISIBLE);
        }
    }

    private void initTitleBar() {
        TextView titleTextView = (TextView) findViewById(R.id.tv_title);
        titleTextView.setText("企业版");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
