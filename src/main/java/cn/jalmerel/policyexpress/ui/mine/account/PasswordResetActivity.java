/*
 * Resets an account password in three steps. First the phone number is checked and a captcha
 * screen is opened for a result. Then the captcha's ticket and randstr are sent with the phone to
 * request an SMS code. Finally the phone, SMS code and new password are posted to the reset
 * endpoint. The captcha result is kept in the ticket and randStr fields between onActivityResult
 * and sendSmsCode, and countDownTimer, built in initView, drives the get-code button once an SMS
 * request succeeds. On a successful reset the phone number goes back to the launching activity
 * through setResult before the screen closes.
 */
package cn.jalmerel.policyexpress.ui.mine.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.bean.RootBean;
import cn.jalmerel.policyexpress.ui.mine.VerificationActivity;
import cn.jalmerel.policyexpress.utils.CountDownTimerUtils;
import cn.jalmerel.policyexpress.utils.StringUtils;
import cn.jalmerel.policyexpress.utils.WorksSizeCheckUtil;
import cn.jalmerel.policyexpress.views.ClearEditText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.utils.NetworkUtils;
import com.zhy.http.okhttp.OkHttpUtils;

//修改密码
public class PasswordResetActivity extends BaseActivity implements DialogInterface.OnCancelListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_sms_code)
    ClearEditText etSmsCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.et_password_new)
    ClearEditText etPasswordNew;
    @BindView(R.id.btn_reset)
    Button btnReset;
    /**
     * Built in initView against btnGetCode with 60000L and 1000L. Only sendSmsCode's callbacks
     * start or stop it, so it must exist before any click can reach sendSmsCode.
     */
    private CountDownTimerUtils countDownTimer;//验证码倒计时

    //重置密码
    private void submitPasswordReset() {
        // Read as typed, without trim, and captured by the callback below so the same value is
        // handed back in the result intent.
        String phone = etPhone.getText().toString();
        String telPhone = "https://api.example:19082/user-auth/userinfo/app/resetpwd";
        // Nothing is validated here. The three inputs go to the server as typed under phoneNum,
        // pincode and pwd, and the POST uses the url and body fields of the ApiRequest built from
        // these pairs.
        ApiRequest apiRequest = new ApiRequest(telPhone
                , new String[][]{
                {"phoneNum", phone}
                , {"pincode", etSmsCode.getText().toString()}
                , {"pwd", etPasswordNew.getText().toString()}
        });
        // The request is tagged with this activity, and its outcome arrives through
        // JsonResponseCallback's onSuccess or onFail.
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(this).build().execute(new JsonResponseCallback<RootBean>() {
            @Override
            public void onSuccess(RootBean result, int id) {
                handleSuccess(result, id);
            }

            public void handleSuccess(RootBean result, int id) {
                // Reuses the intent that launched this screen, adds the phone under "phone" and
                // returns it with RESULT_OK, so the launching activity receives the number that
                // was reset.
                Intent intent = getIntent();
                intent.putExtra("phone", phone);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFail(String msg) {
                // Failure only shows the message and keeps the screen open, so the user can
                // correct the input and tap reset again.
                showToast(msg);
            }
        });
    }

    /**
     * Captcha result from VerificationActivity, overwritten on each successful return and read by
     * sendSmsCode. The values stay set between attempts.
     */
    private String ticket, randStr;

    //请求验证码跟手机号匹配
    private void requestVerification() {
        //判断手机号是否符合规范
        if (!StringUtils.isMobile(etPhone.getText().toString())) {
            showToast(getString(R.string.input_phone_prompt));
            return;
        }
        // Format is checked before connectivity, so an invalid number gets the phone prompt even
        // when the device is offline.
        if (!NetworkUtils.hasNetwork(this)) {
            showToast(getResources().getString(R.string.no_network));
            return;
        }
        // The captcha page address travels under VerificationActivity's simple name. Request code
        // 522 must match the check in onActivityResult, or the result is ignored.
        startActivityForResult(new Intent(this, VerificationActivity.class)
                .putExtra(VerificationActivity.class.getSimpleName(), "https://api.example:19082/authcode/captcha/app/captchaWeb?type=2&deviceType=1"), 522);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a cancelled captcha does nothing, so backing out of
        // verification leaves the form as it was.
        if (requestCode == 522 && resultCode == RESULT_OK) {
            // The extras are read as "ticket" and "randstr" (lowercase s), and either being null
            // or empty stops the SMS request.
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
        final String phone = etPhone.getText().toString();
        // The phone is read again here, after the captcha screen returns, and is not trimmed.
        String tekPhone = "https://api.example:19082/authcode/sms/app/sendSms";
        //需要加入ticket randStr
        ApiRequest apiRequest = new ApiRequest(tekPhone
                , new String[][]{{"userPhone", phone}
                , {"ticket", ticket}
                , {"randStr", randStr}
                , {"isCaptchaNew", "true"}
                , {"appId", "YOUR_CAPTCHA_APP_ID"}
                , {"smsType", "4"}});

        // The phone goes as userPhone together with the captcha pair and fixed isCaptchaNew, appId
        // and smsType values. This screen sends smsType "4", while RegisterCodeActivity sends "1".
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
                // Runs the timer's finish step, cancels it and sets the button text back to 获取验证码,
                // so another code can be requested right away.
                countDownTimer.onFinish();
                countDownTimer.cancel();
                countDownTimer.setTipText("获取验证码");
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        setupImmersionBar();
        // Must be built before any click handler can reach sendSmsCode, whose callbacks use this
        // timer.
        countDownTimer = new CountDownTimerUtils(btnGetCode, 60000L, 1000L);
        // btnReset watches all three inputs, and btnGetCode watches only etPhone.
        new WorksSizeCheckUtil.textChangeListener(btnReset).addAllEditText(etPasswordNew, etPhone, etSmsCode);
        new WorksSizeCheckUtil.textChangeListener(btnGetCode).addAllEditText(etPhone);
        // Prefills the phone from the launching intent's "phone" extra. A missing extra gives
        // null, which the text field shows as empty.
        etPhone.setText(getIntent().getStringExtra("phone"));
    }

    private void setupImmersionBar() {
        // 获得状态栏高度
        int statuBarHeight = ImmersionBar.getStatusBarHeight(this);
        ImmersionBar.hasNavigationBar(this);
        // view1 takes exactly the status bar height, reserving that space at the top because
        // fitsSystemWindows is turned off below.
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
        // Glide loads the login_nav_bg drawable into mIv and uses the same drawable as its
        // placeholder.
        Glide.with(this)
                .asDrawable()
                .load(getResources()
                        .getDrawable(R.drawable.login_nav_bg))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.login_nav_bg))
                .into(mIv);
    }

    /**
     * Left empty, because this screen's status bar is set up by setupImmersionBar from initView.
     */
    @Override
    protected void initStatusBar() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_reset;
    }

    /**
     * btn_back closes with the default RESULT_CANCELED, btn_get_code starts the captcha step, and
     * btn_reset posts the reset.
     */
    @OnClick({R.id.btn_back, R.id.btn_get_code, R.id.btn_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_get_code:
                requestVerification();
                break;

            case R.id.btn_reset:
                submitPasswordReset();
                break;
        }
    }

    /**
     * No-op callback required by DialogInterface.OnCancelListener.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
