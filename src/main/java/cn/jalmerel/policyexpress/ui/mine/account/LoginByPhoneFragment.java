/*
 * Runs the phone-number login screen with one-time SMS codes inside LoginActivity. Pressing the
 * code button checks the number and opens VerificationActivity. The ticket and randstr it returns
 * arrive in onActivityResult, are kept in fields, and are sent with the number to request an SMS;
 * a successful send starts a countdown on the button. Pressing login posts the number and code,
 * and on success stores the number, token and login flags, then loads user info. Fast, WeChat, QQ
 * and SMS login each require the agreement checkbox; the password-page switch, code request and
 * agreement links do not.
 */
package cn.jalmerel.policyexpress.ui.mine.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import okhttp3.Request;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.listener.ErrorCallback;
import cn.jalmerel.policyexpress.base.BaseFragment;
import cn.jalmerel.policyexpress.base.WebViwActivity;
import cn.jalmerel.policyexpress.model.bean.RootBean;
import cn.jalmerel.policyexpress.model.bean.mine.LoginRoot;
import cn.jalmerel.policyexpress.ui.mine.VerificationActivity;
import cn.jalmerel.policyexpress.utils.CountDownTimerUtils;
import cn.jalmerel.policyexpress.utils.StringUtils;
import cn.jalmerel.policyexpress.utils.ToastUtils;
import cn.jalmerel.policyexpress.utils.WorksSizeCheckUtil;
import cn.jalmerel.policyexpress.views.ClearEditText;

import com.shizhefei.utils.NetworkUtils;

import java.util.concurrent.TimeoutException;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 手机号登陆
 * （手机动态密码）
 */

public class LoginByPhoneFragment extends BaseFragment implements DialogInterface.OnCancelListener {
    @BindView(R.id.et_login_phone)
    ClearEditText etLoginPhone;
    @BindView(R.id.btn_login_code)
    Button btnLoginCode;
    @BindView(R.id.et_login_sms)
    ClearEditText etLoginSms;
    @BindView(R.id.btn_phone_login)
    Button btnPhoneLogin;
    /**
     * Host activity, cast in initViews and used for toasts, preferences, page switching and
     * dialogs; the cast means this fragment works only inside LoginActivity.
     */
    private LoginActivity loginActivity;
    /**
     * Countdown tied to the code button, started after an SMS is sent and reset on the send's
     * failure path.
     */
    private CountDownTimerUtils countDownTimer;
    @BindView(R.id.check_box_login)
    AppCompatCheckBox checkBoxLogin;
    /**
     * Captcha results from VerificationActivity, written in onActivityResult and read by
     * sendSmsCode; they hold the last values received.
     */
    private String ticket;
    private String randStr;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_phone;
    }

    @Override
    protected void initViews() {
        super.initViews();
        loginActivity = (LoginActivity) getActivity();
        // Passes a 60 * 1000 = 60,000 ms span and a 1,000 ms interval, so the countdown runs over
        // 60 intervals on btnLoginCode.
        countDownTimer = new CountDownTimerUtils(btnLoginCode, 60 * 1000, 1000);
        // Registers both edit texts with a text-change listener built around the login button.
        new WorksSizeCheckUtil.textChangeListener(btnPhoneLogin).addAllEditText(etLoginPhone, etLoginSms);
        // Prefill order: a non-empty "phone" argument wins; with no arguments or an empty one, the
        // "ACCOUNT" preference saved after a successful login is used; if that is empty too, the
        // field stays blank.
        if (getArguments() != null) {
            String string = getArguments().getString("phone");
            if (!TextUtils.isEmpty(string)) {
                etLoginPhone.setText(string);
                // Places the cursor after the last character, e.g. at position 11 for an
                // 11-character number.
                etLoginPhone.setSelection(string.length());
            } else {
                String account = loginActivity.getPreferences().getString("ACCOUNT", null);
                if (!TextUtils.isEmpty(account)) {
                    etLoginPhone.setText(account);
                    etLoginPhone.setSelection(account.length());
                }
            }
        } else {
            String account = loginActivity.getPreferences().getString("ACCOUNT", null);
            if (!TextUtils.isEmpty(account)) {
                etLoginPhone.setText(account);
                etLoginPhone.setSelection(account.length());
            }
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Two dispatch stages run on every click: the if chain handles the password switch, fast,
     * WeChat and QQ, then the switch handles code, login and agreement ids. The ids do not
     * overlap, so each click acts once, and the agreement checkbox is tested per branch rather
     * than up front.
     */
    @OnClick({R.id.btn_login_code, R.id.tv_login_password, R.id.btn_phone_login, R.id.tv_login_fast, R.id.ll_login_wechat, R.id.ll_login_qq,R.id.tv_agreement_user,R.id.tv_agreement_privacy})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_login_password) {
            if (loginActivity != null) {
                loginActivity.switchPage(1);
            }
        } else if (view.getId() == R.id.tv_login_fast) {
            if (checkBoxLogin.isChecked()) {
                if (loginActivity != null) {
                    loginActivity.loginFast(true);
                }
            } else {
                ToastUtils.showToast(loginActivity,"请同意《用户协议》和《隐私政策》！");
            }

        } else if (view.getId() == R.id.ll_login_wechat) {
            if (checkBoxLogin.isChecked()) {
                if (loginActivity != null) {
                    // WeChat passes 3 and QQ passes 1 to loginByThirdPart; the host interprets the
                    // value.
                    loginActivity.loginByThirdPart(3);
                }
            } else {
                ToastUtils.showToast(loginActivity,"请同意《用户协议》和《隐私政策》！");
            }

        } else if (view.getId() == R.id.ll_login_qq) {
            if (checkBoxLogin.isChecked()) {
                if (loginActivity != null) {
                    loginActivity.loginByThirdPart(1);
                }
            } else {
                ToastUtils.showToast(loginActivity,"请同意《用户协议》和《隐私政策》！");
            }

        }
        switch (view.getId()) {
            //获取验证码，弹出验证码框
            case R.id.btn_login_code:
                showCaptchaDialog();
                break;
            case R.id.btn_phone_login:
                if (checkBoxLogin.isChecked()) {
                    requestPhoneLogin();
                }else {
                    ToastUtils.showToast(loginActivity,"请同意《用户协议》和《隐私政策》！");
                }

                break;
            case R.id.tv_agreement_user:
                // Both agreement links open WebViwActivity with a title under the simple class
                // name key and an int under the canonical name key: 1 for the user agreement, 7
                // for privacy.
                startActivity(new Intent(loginActivity, WebViwActivity.class).
                        putExtra(WebViwActivity.class.getSimpleName(),"用户协议")
                        .putExtra(WebViwActivity.class.getCanonicalName(), 1));
                break;
            case R.id.tv_agreement_privacy:
                startActivity(new Intent(loginActivity, WebViwActivity.class).
                        putExtra(WebViwActivity.class.getSimpleName(),"隐私政策")
                        .putExtra(WebViwActivity.class.getCanonicalName(), 7));
                break;
            default:
                break;
        }
    }

    /**
     * 短信验证码登录
     */
    private void requestPhoneLogin() {

        // Spaces are stripped only here, so a number typed with spaces is posted as one unbroken
        // run; the SMS code is sent exactly as typed.
        final String phone = etLoginPhone.getText().toString().replace(" ", "");
        String code = etLoginSms.getText().toString();

        // ApiRequest builds the url and the request body from the key/value pairs.
        ApiRequest apiRequest = new ApiRequest("https://api.example:19082/user-auth/login/app/quickLogin",
                new String[][]{{"userPhone", phone},
                        {"code", code}});

        // Posts asynchronously, tagged with this fragment; the callbacks below rely on
        // loginActivity having been set in initViews.
        OkHttpUtils.postString()
                .url(apiRequest.url)
                .tag(this)
                .content(apiRequest.body)
                .build()
                .execute(new JsonResponseCallback<LoginRoot>() {

                    @Override
                    public void onSuccess(LoginRoot data, int id) {
                        LoginRoot root = data;
                        onLoginSuccess(root, id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The loading dialog shown here is dismissed in onAfter.
                        loginActivity.showLoadingDialog("正在登录");
                    }

                    public void onLoginSuccess(LoginRoot root, int id) {
                        // A null result does nothing beyond the dialog handling in onBefore and
                        // onAfter.
                        if (root != null) {
                            // Saves the cleaned phone under "ACCOUNT", the key initViews reads to
                            // prefill the field next time; commit writes synchronously.
                            loginActivity.getPreferences().edit().putString("ACCOUNT", phone).commit();
                            PbApplication.instance.setLocalLoginType(2);
                            // The token goes into the static ApiRequest.ApiConfig.token before
                            // loadUserInfoFromHttp is called, so that load starts after the token
                            // has been replaced.
                            ApiRequest.ApiConfig.token = root.getJsonContent().getTokenKey();
                            PbApplication.instance.setIsLoginByThirdPart(false);
                            PbApplication.instance.loadUserInfoFromHttp(new ErrorCallback() {
                                @Override
                                public void onCancel() {
                                    // Only onCancel closes the login activity; onError shows the
                                    // message and leaves the screen open.
                                    loginActivity.finish();
                                }

                                @Override
                                public void onError(String message) {
                                    loginActivity.showToast(message);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        loginActivity.showToast(message);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A TimeoutException gets a fixed timeout message; any other exception
                        // shows its own message in parentheses. Both toasts use the application
                        // context.
                        if (e instanceof TimeoutException) {
                            if (null != loginActivity) {
                                ToastUtils.showToast(loginActivity.getApplicationContext(), "登录失败(连接超时)");
                            }
                        } else if (null != loginActivity) {
                            ToastUtils.showToast(loginActivity.getApplicationContext(), "登录失败(" + e.getMessage() + ")");
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // Runs once the call completes, closing the dialog opened in onBefore.
                        loginActivity.dimissLoadingDialog();
                    }

                });

    }

    /**
     * 校验手机号后打开人机验证页面
     */
    private void showCaptchaDialog() {
        // Checks the raw text, spaces included, with StringUtils.isMobile; an empty field is
        // rejected before the format check.
        if (TextUtils.isEmpty(etLoginPhone.getText().toString()) || !StringUtils.isMobile(etLoginPhone.getText().toString())) {
            loginActivity.showToast("手机号码格式不正确");
            return;
        }

        // Without a network, the captcha page is not opened.
        if (!NetworkUtils.hasNetwork(getActivity())) {
            loginActivity.showToast(getResources().getString(R.string.no_network));
            return;
        }

        // Passes the captcha page URL under VerificationActivity's simple class name; 521 is the
        // request code that onActivityResult matches.
        loginActivity.startActivityForResult(new Intent(loginActivity, VerificationActivity.class).putExtra(VerificationActivity.class.getSimpleName(), "https://api.example:19082/authcode/captcha/app/captchaWeb?type=2&deviceType=1"), 521);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 521 with RESULT_OK is handled; any other result leaves ticket and
        // randStr as they were.
        if (requestCode == 521 && resultCode == loginActivity.RESULT_OK) {
            ticket = data.getStringExtra("ticket");
            randStr = data.getStringExtra("randstr");

            // Both values must be non-empty to request an SMS; otherwise the user is asked to
            // verify again.
            if (TextUtils.isEmpty(ticket) || TextUtils.isEmpty(randStr)) {
                loginActivity.showToast(loginActivity.getString(R.string.please_verification));
            } else {
                sendSmsCode();
            }

        }
    }

    /**
     * 发送验证码
     */
    private void sendSmsCode() {
        // Reads the phone as typed, without the space removal that requestPhoneLogin applies.
        final String phone = etLoginPhone.getText().toString();

        // Sends the phone, the ticket and randStr stored by onActivityResult, and fixed
        // isCaptchaNew, appId and smsType values.
        ApiRequest apiRequest = new ApiRequest("https://api.example:19082/authcode/sms/app/sendSms",
                new String[][]{{"userPhone", phone},
                        {"ticket", ticket},
                        {"randStr", randStr},
                        {"isCaptchaNew", "true"},
                        {"appId", "YOUR_CAPTCHA_APP_ID"},
                        {"smsType", "12"}});

        OkHttpUtils.postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .tag(this)
                .build()
                .execute(new JsonResponseCallback<RootBean>() {

                    @Override
                    public void onSuccess(RootBean data, int id) {
                        RootBean root = data;
                        onSmsSent(root, id);
                    }

                    public void onSmsSent(RootBean root, int id) {
                        // The countdown starts only after the server reports success, so a failed
                        // send never starts it.
                        countDownTimer.start();
                        loginActivity.showToast(loginActivity.getString(R.string.get_code_success));
                    }

                    @Override
                    public void onFail(String message) {
                        loginActivity.showToast(message);
                        // Failure resets the timer in this order: onFinish, cancel, then the
                        // button label goes back to the get-code text.
                        countDownTimer.onFinish();
                        countDownTimer.cancel();
                        countDownTimer.setTipText("获取验证码");
                    }

                });

    }

    /**
     * Required by DialogInterface.OnCancelListener; cancelling a dialog does nothing here.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
