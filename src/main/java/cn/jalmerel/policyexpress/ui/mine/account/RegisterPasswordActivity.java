/*
 * Final step of phone registration: it collects a password and posts it, with the phone and code
 * received from the previous screen, to the register endpoint. initView must run before register
 * because it reads phone and code from the launching intent. On success the activity opens
 * LoginActivity with phone and password as extras and closes itself. On failure the server's
 * message is shown in tvErrorMsg.
 */
package cn.jalmerel.policyexpress.ui.mine.account;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.bean.RootBean;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.ui.mine.MemberServiceActivity;
import cn.jalmerel.policyexpress.utils.WorksSizeCheckUtil;
import cn.jalmerel.policyexpress.views.ClearEditText;
import com.zhy.http.okhttp.OkHttpUtils;

public class RegisterPasswordActivity extends BaseActivity {
  @BindView(R.id.tv_title)
  TextView tvTitle;

  /**
   * Read in initView from the extra keyed by this class's simple name. code is keyed by the
   * canonical name, so the caller must put both extras under those exact keys.
   */
  private String phone;

  private String code;

  @BindView(R.id.et_register_password)
  ClearEditText etRegisterPassword;

  @BindView(R.id.btn_register_finish)
  Button btnRegisterFinish;

  @BindView(R.id.tv_customer_service)
  TextView tvCustomerService;

  @BindView(R.id.tv_error_msg)
  TextView tvErrorMsg;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_register_password;
  }

  @Override
  protected void initView() {
    super.initView();
    tvTitle.setText(getString(R.string.phone_register_title));
    // Hands the finish button and the password field to WorksSizeCheckUtil's text-change listener.
    new WorksSizeCheckUtil.textChangeListener(btnRegisterFinish).addAllEditText(etRegisterPassword);

    tvCustomerService.setText(Html.fromHtml("遇到问题？您可以<font color='#448E0'>联系客服</font>"));

    Intent intent = getIntent();
    phone = intent.getStringExtra(RegisterPasswordActivity.class.getSimpleName());
    code = intent.getStringExtra(RegisterPasswordActivity.class.getCanonicalName());
  }

  @OnClick({R.id.btn_back, R.id.btn_register_finish, R.id.tv_customer_service})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_back:
        finish();
        break;
      case R.id.btn_register_finish:
        register();
        break;
      case R.id.tv_customer_service:
        openActivity(MemberServiceActivity.class);
        break;
      default:
        break;
    }
  }

  private void register() {
    // The password is trimmed here, but onRegisterSuccess re-reads the untrimmed text for the
    // login extra.
    String password = etRegisterPassword.getText().toString().trim();
    // Each inner pair is a name and a value that ApiRequest turns into url and body; phone or code
    // is null if its extra was missing.
    ApiRequest apiRequest = new ApiRequest("https://policy.example:19082/user-auth/register/app/userRegister", new String[][]{
        {"userPhone", phone},
        {"code", code},
        {"userPwd", password}
    });
    JsonResponseCallback callback = new JsonResponseCallback<RootBean>() {
      @Override
      public void onSuccess(RootBean rootBean, int id) {
        onRegisterSuccess(rootBean, id);
      }

      public void onRegisterSuccess(RootBean rootBean, int id) {
        showToast("恭喜你！注册成功");
        Intent intent = new Intent(RegisterPasswordActivity.this, LoginActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("password", etRegisterPassword.getText().toString());
        startActivity(intent);
        finish();
      }

      @Override
      public void onFail(String errorMsg) {
        tvErrorMsg.setText(errorMsg);
      }
    };
    // The request is tagged with this activity so OkHttpUtils can find it by tag.
    OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(this).build().execute(callback);
  }
}
