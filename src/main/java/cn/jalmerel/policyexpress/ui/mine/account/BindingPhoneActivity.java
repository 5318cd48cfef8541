/*
 * Lets a user bind a phone number in three steps: a captcha screen, then an SMS code, then a bind
 * request. Tapping the get-code button checks the number and opens VerificationActivity for a
 * result. The ticket and random string it returns are kept in fields and posted with the number to
 * request an SMS, which starts the countdown on the button. Tapping bind checks the number and a
 * four-character code and posts them. On a response it stores the returned token, reloads user
 * info and closes the screen.
 */
package cn.jalmerel.policyexpress.ui.mine.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import okhttp3.Request;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.bean.RootBean;
import cn.jalmerel.policyexpress.model.bean.mine.LoginRoot;
import cn.jalmerel.policyexpress.ui.mine.VerificationActivity;
import cn.jalmerel.policyexpress.utils.CountDownTimerUtils;
import cn.jalmerel.policyexpress.utils.StringUtils;
import cn.jalmerel.policyexpress.utils.WorksSizeCheckUtil;

import com.shizhefei.utils.NetworkUtils;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 类描述：绑定手机界面
 */
public class BindingPhoneActivity extends BaseActivity implements
        DialogInterface.OnCancelListener, View.OnClickListener {
    private EditText phoneEditText, codeEditText;
    private Button bindButton, getCodeButton;
    private CountDownTimerUtils countDownTimer;
    /**
     * Written by onActivityResult just before sendSmsCode reads them, and null until a
     * verification returns.
     */
    private String ticket, randStr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_phone;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        initViews();
    }

    private void initViews() {
        phoneEditText = (EditText) findViewById(R.id.binding_et_username);
        codeEditText = (EditText) findViewById(R.id.binding_et_smscode);
        bindButton = (Button) findViewById(R.id.btn_binding_phone);
        // The bind button watches both fields, while the get-code listener below watches only the
        // phone field.
        new WorksSizeCheckUtil.textChangeListener(bindButton).addAllEditText(phoneEditText, codeEditText);
        bindButton.setOnClickListener(this);
        getCodeButton = (Button) findViewById(R.id.btn_get_code);
        getCodeButton.setOnClickListener(this);
        new WorksSizeCheckUtil.textChangeListener(getCodeButton).addAllEditText(phoneEditText);
        // Created once here and started only in the SMS success callback; onFail and onDestroy
        // cancel it.
        countDownTimer = new CountDownTimerUtils(getCodeButton, 60000L, 1000L);
    }

    private void initTitleBar() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("绑定手机");
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_binding_phone:
                bindPhone();
                break;
            case R.id.btn_get_code:
                requestCaptcha();
                break;
        }
    }

    private void requestCaptcha() {
        // Checks the raw text with any spaces, whereas sendSmsCode strips spaces before sending. A
        // bad number or no network stops here before the captcha screen opens.
        if (!StringUtils.isMobile(phoneEditText.getText().toString())) {
            showToast("手机号码格式不正确");
            return;
        }
        if (!NetworkUtils.hasNetwork(getApplicationContext())) {
            showToast(getResources().getString(R.string.no_network));
            return;
        } else {
            // The captcha page address is passed as an extra keyed by VerificationActivity's
            // simple class name. The request code must match the one tested in onActivityResult.
            startActivityForResult(new Intent(this, VerificationActivity.class)
                    .putExtra(VerificationActivity.class.getSimpleName(),
                            "https://policy-api.example:19082/authcode/captcha/app/captchaWeb?type=2&deviceType=1"), 0x20a);
        }
    }

    private void sendSmsCode() {
        // Spaces are removed, so "138 0000 0000" is posted as "13800000000".
        String phone = phoneEditText.getText().toString().replace(" ", "");
        ApiRequest request = new ApiRequest(true, "https://policy-api.example:19082/authcode/sms/app/sendSms",
                new String[][]{
                        {"userPhone", phone},
                        {"ticket", ticket},
                        {"isCaptchaNew", "true"},
                        {"randStr", randStr},
                        {"appId", "YOUR_CAPTCHA_APP_ID"},
                        {"smsType", "13"}
                });

        // Tagged with the activity so the cancelTag call in onDestroy can cancel this request if
        // the screen closes first.
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .tag(this)
                .build()
                .execute(new JsonResponseCallback<RootBean>() {
                    @Override
                    public void onSuccess(RootBean response, int id) {
                        onCodeSent(response, id);
                    }

                    public void onCodeSent(RootBean rootBean, int id) {
                        countDownTimer.start();
                        showToast(getString(R.string.get_code_success));
                    }

                    @Override
                    public void onFail(String info) {
                        showToast(info);
                        // Stops the timer and restores the get-code button's label after a failed
                        // send.
                        countDownTimer.onFinish();
                        countDownTimer.cancel();
                        countDownTimer.setTipText("获取验证码");
                    }

                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both requests in this class carry this tag, so this cancels either one still running
        // before the timer is stopped.
        OkHttpUtils.getInstance().cancelTag(this);
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    private void bindPhone() {
        if (!StringUtils.isMobile(phoneEditText.getText().toString())) {
            showToast("手机号码格式不正确");
            return;
        }
        // The trimmed length must be exactly four: "1234" passes, while "123" and "12345" fail.
        if (codeEditText.getText().toString().trim().length() != 4) {
            showToast("验证码格式不正确");
            return;
        }
        String phone = phoneEditText.getText().toString();
        String code = codeEditText.getText().toString();
        // Unlike sendSmsCode, the number is posted as typed, without removing spaces.
        ApiRequest request = new ApiRequest(true, "https://policy-api.example:19082/user-auth/userinfo/app/bindphone",
                new String[][]{
                        {"phoneNum", phone},
                        {"Code", code},
                });
        OkHttpUtils.postString()
                .url(request.url)
                .tag(this)
                .content(request.body)
                .build()
                .execute(new JsonResponseCallback<LoginRoot>() {
                    @Override
                    public void onSuccess(LoginRoot response, int id) {
                        onBindSuccess(response, id);
                    }

                    // The loading dialog is shown here when the request starts and dismissed in
                    // onAfter.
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

                    public void onBindSuccess(LoginRoot rootBean, int id) {
                        // A null response skips the token update but still closes the screen.
                        // Otherwise msg is parsed as an integer: 200 gives the success toast, and
                        // any other value shows msgBox. In both branches the returned token
                        // replaces the global one and user info is reloaded.
                        if (rootBean != null) {
                            if (200 == Integer.valueOf(rootBean.getMsg())) {
                                showToast("绑定手机成功");
                            } else {
                                showToast(rootBean.getMsgBox());
                            }
                            ApiRequest.ApiConfig.token = rootBean.getJsonContent().getTokenKey();
                            PbApplication.instance.loadUserInfoFromHttp(null);
                        }
                        finish();
                    }

                    @Override
                    public void onFail(String info) {
                        showToast(info);
                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for the captcha request code is handled. Both values must be
        // non-empty before the SMS request is sent; otherwise the please_verification prompt is
        // shown.
        if (requestCode == 0x20a && resultCode == RESULT_OK) {//获取到图形验证码
            ticket = data.getStringExtra("ticket");
            randStr = data.getStringExtra("randstr");
            if (!TextUtils.isEmpty(ticket) && !TextUtils.isEmpty(randStr)) {
                sendSmsCode();
            } else {
                showToast(getString(R.string.please_verification));
            }
        }
    }
}
