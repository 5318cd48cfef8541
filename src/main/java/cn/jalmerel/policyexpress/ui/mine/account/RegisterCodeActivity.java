/*
 * Second registration step. The phone from RegisterActivity is prefilled, a captcha from
 * VerificationActivity gates an SMS code request, and the phone, SMS code and password are then
 * posted to the registration endpoint. Control runs from the get-code button through a length
 * check, requestVerification and onActivityResult into sendSmsCode, which starts countDownTimer on
 * success. The ticket and randStr fields carry the captcha result between those two calls.
 * Registering needs the agreement checkbox ticked, and on success it opens LoginActivity with the
 * phone and password and closes.
 */
package cn.jalmerel.policyexpress.ui.mine.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.base.WebViwActivity;
import cn.jalmerel.policyexpress.model.bean.RootBean;
import cn.jalmerel.policyexpress.ui.mine.VerificationActivity;
import cn.jalmerel.policyexpress.utils.CountDownTimerUtils;
import cn.jalmerel.policyexpress.utils.StringUtils;
import cn.jalmerel.policyexpress.utils.ToastUtils;
import cn.jalmerel.policyexpress.utils.WorksSizeCheckUtil;
import cn.jalmerel.policyexpress.views.ClearEditText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.utils.NetworkUtils;
import com.zhy.http.okhttp.OkHttpUtils;

//注册页面2
public class RegisterCodeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_register_phone)
    ClearEditText etRegisterPhone;
    @BindView(R.id.et_register_code)
    ClearEditText etRegisterCode;
    @BindView(R.id.btn_register_code)
    Button btnRegisterCode;
    @BindView(R.id.et_register_password)
    EditText etRegisterPassword;
    @BindView(R.id.check_box_login)
    AppCompatCheckBox checkBoxLogin;
    @BindView(R.id.btn_register_next)
    Button btnRegisterNext;
    /**
     * Built in initView on btnRegisterCode, and only sendSmsCode's callbacks start or stop it.
     */
    private CountDownTimerUtils countDownTimer;

    /**
     * Filled from VerificationActivity's result in onActivityResult and sent by sendSmsCode. Each
     * successful captcha overwrites them.
     */
    private String ticket, randStr;


    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Same status-bar setup as the password reset screen. view1 takes the status bar height,
     * ImmersionBar uses top_view with dark text and fitsSystemWindows off, and Glide puts
     * login_nav_bg into mIv.
     */
    private void setupImmersionBar() {
        // 获得状态栏高度
        int statuBarHeight = ImmersionBar.getStatusBarHeight(this);
        ImmersionBar.hasNavigationBar(this);
        View transparentBar = findViewById(R.id.view1);
        // 获取到状态栏布局的参数
        ViewGroup.LayoutParams lp = transparentBar.getLayoutParams();
        // 重新给状态栏赋值
        lp.height = statuBarHeight;
        // 重新给状态栏赋值
        transparentBar.setLayoutParams(lp);
        ImmersionBar.with(this).statusBarView(R.id.top_view)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
        ImageView mIv = (ImageView) findViewById(R.id.mIv);
        Glide.with(this)
                .asDrawable()
                .load(getResources()
                        .getDrawable(R.drawable.login_nav_bg))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.login_nav_bg))
                .into(mIv);
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs before the timer is created, so the status bar layout is in place before the form
        // is wired.
        setupImmersionBar();
        //文本改变监听器
        new WorksSizeCheckUtil.textChangeListener(btnRegisterNext).addAllEditText(etRegisterPhone, etRegisterPassword,
                etRegisterCode);
        //倒计时
        countDownTimer = new CountDownTimerUtils(btnRegisterCode, 60000L, 1000L);
        // Reads the phone that RegisterActivity stored under "RegisterActivity". Without that
        // extra the field starts empty.
        etRegisterPhone.setText(getIntent().getStringExtra(RegisterActivity.class.getSimpleName()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_code;
    }

    @OnClick({R.id.btn_back, R.id.btn_register_code, R.id.btn_register_next, R.id.tv_agreement_user, R.id.tv_agreement_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_register_code:
                //检查手机号是否合法
                String phone = etRegisterPhone.getText().toString().trim();
                // The trimmed length must be exactly 11, so "12345" or a 12-digit entry stops here
                // with a toast before any captcha opens. requestVerification then applies the
                // isMobile check to the untrimmed text.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    showToast("请输入正确的手机号");
                    break;
                }
                //图形验证码校验
                requestVerification();
                break;
            case R.id.btn_register_next:
                // Nothing is sent unless the agreement box is ticked.
                if (checkBoxLogin.isChecked()) {
                    //提交注册
                    submitRegistration();
                } else {
                    ToastUtils.showToast(this, "请同意《用户协议》和《隐私政策》！");
                }

                break;
            case R.id.tv_agreement_user:
                // Both agreement links open WebViwActivity with a title under "WebViwActivity" and
                // an int under "cn.jalmerel.policyexpress.base.WebViwActivity". The int is 1 for
                // the user agreement and 7 for the privacy policy.
                startActivity(new Intent(this, WebViwActivity.class)
                        .putExtra(WebViwActivity.class.getSimpleName(), "用户协议")
                        .putExtra(WebViwActivity.class.getCanonicalName(), 1));
                break;
            case R.id.tv_agreement_privacy:
                startActivity(new Intent(this, WebViwActivity.class)
                        .putExtra(WebViwActivity.class.getSimpleName(), "隐私政策")
                        .putExtra(WebViwActivity.class.getCanonicalName(), 7));
                break;
        }
    }

    /**
     * Checks run password, then code, then phone. With all three empty only 请输入密码 is shown, and
     * each failing check returns before any request is built.
     */
    private void submitRegistration() {
        //注册接口
        final String pwd = etRegisterPassword.getText().toString().trim();
        final String code = etRegisterCode.getText().toString().trim();
        final String phone = etRegisterPhone.getText().toString().trim();

        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        String logincode = "https://api.example:19082/user-auth/register/app/userRegister";
        // Sent as userPhone, code and userPwd, all three trimmed.
        ApiRequest apiRequest = new ApiRequest(logincode
                , new String[][]{{"userPhone", phone}
                , {"code", code}
                , {"userPwd", pwd}});
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(this).build().execute(new JsonResponseCallback<RootBean>() {
            @Override
            public void onSuccess(RootBean result, int id) {
                handleSuccess(result, id);
            }

            public void handleSuccess(RootBean result, int id) {
                showToast("恭喜你！注册成功");
                // LoginActivity receives the phone under "phone" and the password field's text
                // under "password". finish() then leaves the login screen in place of this one.
                Intent intent = new Intent(RegisterCodeActivity.this, LoginActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("password", etRegisterPassword.getText().toString());
                startActivity(intent);
                finish();
            }

            @Override
            public void onFail(String msg) {
                // Failure only shows the message, and the form keeps its input for another try.
                showToast(msg);
            }
        });
    }

    //请求验证码跟手机号匹配
    private void requestVerification() {
        //判断手机号是否符合规范
        if (!StringUtils.isMobile(etRegisterPhone.getText().toString())) {
            showToast(getString(R.string.input_phone_prompt));
            return;
        }
        // Format is checked before connectivity, so an invalid number gets the phone prompt even
        // when offline.
        if (!NetworkUtils.hasNetwork(this)) {
            showToast(getResources().getString(R.string.no_network));
            return;
        }

        // Request code 521 must match the check in onActivityResult. The password reset screen
        // uses 522 for the same captcha page.
        startActivityForResult(new Intent(this, VerificationActivity.class)
                .putExtra(VerificationActivity.class.getSimpleName(), "https://api.example:19082/authcode/captcha/app/captchaWeb?type=2&deviceType=1"), 521);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignored unless it answers this screen's captcha request with RESULT_OK, so a cancelled
        // captcha changes nothing.
        if (requestCode == 521 && resultCode == RESULT_OK) {
            // The keys are "ticket" and "randstr". Either one being null or empty stops the SMS
            // request and asks the user to verify again.
            ticket = data.getStringExtra("ticket");
            randStr = data.getStringExtra("randstr");
            //判读是否有验证码
            if (TextUtils.isEmpty(ticket) || TextUtils.isEmpty(randStr)) {
                showToast(getString(R.string.please_verification));
            } else {
                sendSmsCode();
            }
        }
    }

    private void sendSmsCode() {
        //向服务器请求验证码
        final String phone = etRegisterPhone.getText().toString().trim();
        // The phone is read again here, trimmed, after the captcha screen has returned.
        String tekPhone = "https://api.example:19082/authcode/sms/app/sendSms";
        //需要加入ticket randStr
        ApiRequest apiRequest = new ApiRequest(tekPhone
                , new String[][]{{"userPhone", phone}
                , {"ticket", ticket}
                , {"randStr", randStr}
                , {"isCaptchaNew", "true"}
                , {"appId", "YOUR_CAPTCHA_APP_ID"}
                , {"smsType", "1"}});

        // Same fields as the reset screen's SMS request, with smsType "1" in place of "4".
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(this).build().execute(new JsonResponseCallback<RootBean>() {
            @Override
            public void onSuccess(RootBean result, int id) {
                handleSuccess(result, id);
            }

            public void handleSuccess(RootBean result, int id) {
                countDownTimer.start();//开始验证码倒计时
                showToast(getString(R.string.get_code_success));
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
                // Stops the countdown and sets the button text back to 获取验证码, so another code can
                // be requested.
                countDownTimer.onFinish();
                countDownTimer.cancel();
                countDownTimer.setTipText("获取验证码");
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                // A transport error shows a general error toast and then still runs
                // JsonResponseCallback's own onError.
                showToast(getString(R.string.common_error_prompt));
                super.onError(call, e, id);
            }
        });
    }

    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {

            Toast.makeText(RegisterCodeActivity.this, "用戶可能按了返回键，关闭验证码未验证成功", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Left empty, because status-bar handling is done by setupImmersionBar from initView.
     */
    @Override
    protected void initStatusBar() {
    }
}
