/*
 * Confirms account deletion by SMS: it shows the user's phone number, requests a verification
 * code, and submits the entered code to delete the account. initData fetches the user info and
 * fills the phone field; the send button requests a code and starts a 60-second countdown once
 * that succeeds; the confirm button posts the code and, on success, opens LogOffFinishActivity.
 * Each button is registered with WorksSizeCheckUtil against the fields it depends on: confirm with
 * both the phone and code fields, send with the phone field only.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import okhttp3.Request;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.bean.mine.LoginRoot;
import cn.jalmerel.policyexpress.model.bean.mine.UserRoot;
import cn.jalmerel.policyexpress.utils.CountDownTimerUtils;
import cn.jalmerel.policyexpress.utils.ToastUtils;
import cn.jalmerel.policyexpress.utils.WorksSizeCheckUtil;
import cn.jalmerel.policyexpress.views.ClearEditText;
import com.zhy.http.okhttp.OkHttpUtils;

public class LogOffPhoneActivity extends BaseActivity implements View.OnClickListener {

    private Button logOutButton;
    private Button sendSmsButton;
    private ClearEditText phoneEdit;
    private ClearEditText codeEdit;
    /**
     * Drives the send button while a resend is pending; built in initViews with 60000 ms in total
     * and 1000 ms steps, which is 60 one-second ticks, and started only after a code request
     * succeeds.
     */
    private CountDownTimerUtils countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log_off_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initViews();
    }

    @Override
    protected void initData() {
        super.initData();
        // The request sends no parameters; on success the returned phone number is written into
        // phoneEdit, and a failure leaves the field as it was.
        ApiRequest mapParams = new ApiRequest("https://api.example:19082/user-auth/userinfo/app/getUserInfo", new String[][]{});
        OkHttpUtils.postString().url(mapParams.url).content(mapParams.body).tag(this).build().execute(new JsonResponseCallback<UserRoot>(){

            @Override
            public void onSuccess(UserRoot object, int id) {
                bindUserInfo(object,id);
            }

            @Override
            public void onFail(String message) {

            }

            public void bindUserInfo(UserRoot object, int id) {
                phoneEdit.setText(object.getJsonContent().getUserphone());
            }

        });
    }

    private void initViews() {
        findViewById(R.id.btn_log_out_cancel).setOnClickListener(this);
        phoneEdit = (ClearEditText) findViewById(R.id.et_phone);
        codeEdit = (ClearEditText) findViewById(R.id.et_code);
        sendSmsButton = (Button) findViewById(R.id.btn_send_sms);
        logOutButton = (Button) findViewById(R.id.btn_log_out_sure);
        // The confirm button is tied to both edit fields, while the send button below is tied only
        // to the phone field, so the code field affects only confirm.
        new WorksSizeCheckUtil.textChangeListener(logOutButton).addAllEditText(phoneEdit, codeEdit);
        logOutButton.setOnClickListener(this);
        new WorksSizeCheckUtil.textChangeListener(sendSmsButton).addAllEditText(phoneEdit);
        sendSmsButton.setOnClickListener(this);

        countDownTimer = new CountDownTimerUtils(sendSmsButton, 60000, 1000);
    }

    private void initTitleBar() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("注销账号");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_log_out_sure) {
            deleteAccount();
        } else if(view.getId() == R.id.btn_log_out_cancel) {
            finish();
        } else if (view.getId() == R.id.btn_send_sms){
            sendSmsCode();
        }
    }

    //发送 验证码
    private void sendSmsCode() {

        // The body holds only smsType "17"; the number typed in phoneEdit is not part of the
        // request.
        ApiRequest mapParams = new ApiRequest("https://api.example:19082/authcode/sms/app/sendUserSms", new String[][]{{"smsType", "17"}});
        OkHttpUtils.postString().url(mapParams.url).content(mapParams.body).tag(this).build().execute(new JsonResponseCallback<LoginRoot>(){
            @Override
            public void onSuccess(LoginRoot t, int id) {
                sendCode(t, id);
            }

            @Override
            public void onFail(String error) {
                // A failed request shows the error, finishes and cancels the countdown, and sets
                // the button text back to 获取验证码 ("get verification code").
                showToast(error);
                countDownTimer.onFinish();
                countDownTimer.cancel();
                countDownTimer.setTipText("获取验证码");
            }

            private void sendCode(LoginRoot object, int id) {
                // The countdown starts only after the server accepts the request, so a failed send
                // starts no countdown.
                countDownTimer.start();
                showToast(getString(R.string.get_code_success));
            }
        });
    }

    private void deleteAccount() {
        String verifyCode = codeEdit.getText().toString();
        // An empty code stops here with a toast and sends no request; a non-empty code is sent
        // exactly as typed, without trimming.
        if(TextUtils.isEmpty(verifyCode)){
            ToastUtils.showToast(this, "请输入验证码！");
            return;
        }

        // Only the entered code goes in the body; unlike the other two requests here, this one is
        // built with the leading true argument and gets no tag.
        ApiRequest mapParams = new ApiRequest(true, "https://api.example:19082/user-auth/login/app/deleteUser", new String[][]{{"code", verifyCode}});
        OkHttpUtils.postString().url(mapParams.url).content(mapParams.body).build().execute(new JsonResponseCallback<LoginRoot>(){
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                if (logOutButton != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(logOutButton.getWindowToken(), 0);
                    }
                }
            }

            @Override
            public void onSuccess(LoginRoot t, int id) {
                handleDeleted(t, id);
            }

            @Override
            public void onFail(String error) {
                showToast(error);
            }

            // Shows the server's message and opens LogOffFinishActivity without finishing this
            // screen; leaving that screen returns the activity stack to MainActivity.
            private void handleDeleted(LoginRoot object, int id) {
                showToast(object.getMsgBox());

                startActivity(new Intent(LogOffPhoneActivity.this, LogOffFinishActivity.class));
            }
        });
    }
}
