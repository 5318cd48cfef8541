/*
 * Shows a membership-privilege page inside a WebView whose address comes from the server. initView
 * fills the header and turns on JavaScript. initData posts a page-info request with the single
 * pair type=8. On success the callback stores the returned URL in pageUrl and loads it into the
 * WebView; on failure the error text is shown as a toast. The second-title text and the get-member
 * button both open MemberPayActivity, and the back button closes the screen.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.bean.common.PageRoot;
import cn.jalmerel.policyexpress.ui.mine.pay.MemberPayActivity;
import com.zhy.http.okhttp.OkHttpUtils;

public class MemberPrivilegeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_second_title)
    TextView tvSecondTitle;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.btn_get_member)
    Button btnGetMember;
    /**
     * Null until a response carries a non-empty URL, then holds the address that was loaded into
     * the WebView.
     */
    private String pageUrl;

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("会员特权");
        tvSecondTitle.setText("开通会员");
        // Made visible because onViewClicked treats this text as a second way into
        // MemberPayActivity.
        tvSecondTitle.setVisibility(View.VISIBLE);
        WebSettings webSettings = webView.getSettings();
        // Without JavaScript, scripts in the page later loaded by applyPageUrl would not run.
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_privilege;
    }
    @OnClick({R.id.btn_back, R.id.tv_second_title, R.id.btn_get_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_second_title:
            // Falls through on purpose, so both views open the same pay screen.
            case R.id.btn_get_member:
                openActivity(MemberPayActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The endpoint and its one key/value pair become the url and body fields that the OkHttp
        // post below sends.
        ApiRequest req = new ApiRequest("https://api.example:19082/pubinfo/page/app/getPageInfo", new String[][]{{"type", "8"}});

        OkHttpUtils.postString().url(req.url).content(req.body).tag(this).build().execute(new JsonResponseCallback<PageRoot>() {
            @Override
            public void onSuccess(PageRoot response, int id) {
                applyPageUrl(response, id);
            }

            public void applyPageUrl(PageRoot data, int id) {
                PageRoot pageUrl = data;
                // A missing jsonContent or an empty URL returns quietly: the WebView stays blank,
                // pageUrl keeps its old value and the user sees no message.
                if (pageUrl.getJsonContent() == null || TextUtils.isEmpty(pageUrl.getJsonContent().getUrl())) {
                    return;
                }
                MemberPrivilegeActivity.this.pageUrl = pageUrl.getJsonContent().getUrl();
                webView.loadUrl(MemberPrivilegeActivity.this.pageUrl);

            }

            @Override
            public void onFail(String ex) {
                // The failure text is shown to the user exactly as the callback received it.
                showToast(ex);
            }
        });
    }

}
