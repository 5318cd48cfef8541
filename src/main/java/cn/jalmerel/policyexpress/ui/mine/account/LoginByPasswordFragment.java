/*
 * Password login screen shown inside LoginActivity: it prefills the phone and password from
 * fragment arguments or saved preferences, and routes taps to other login modes, the agreement
 * pages, password reset or a verification screen. A password login takes two steps. The login
 * button opens VerificationActivity with request code 520. When that result arrives in
 * onActivityResult, the returned ticket and randStr are kept in fields and requestLogin posts them
 * with the phone and password. On success the credentials are saved under the preference keys that
 * fillSavedAccount reads, the token is stored in ApiRequest.ApiConfig, and user info is loaded
 * before the activity closes.
 */
package cn.jalmerel.policyexpress.ui.mine.account;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import okhttp3.Call;
import okhttp3.Request;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.listener.ErrorCallback;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseFragment;
import cn.jalmerel.policyexpress.base.WebViwActivity;
import cn.jalmerel.policyexpress.model.bean.mine.LoginRoot;
import cn.jalmerel.policyexpress.ui.mine.VerificationActivity;
import cn.jalmerel.policyexpress.utils.DialogUtils;
import cn.jalmerel.policyexpress.utils.StringUtils;
import cn.jalmerel.policyexpress.utils.ToastUtils;
import cn.jalmerel.policyexpress.utils.WorksSizeCheckUtil;
import cn.jalmerel.policyexpress.views.ClearEditText;

public class LoginByPasswordFragment extends BaseFragment implements DialogInterface.OnCancelListener {
    @BindView(R.id.et_password_phone)
    ClearEditText etPasswordPhone;
    @BindView(R.id.et_password_password)
    ClearEditText etPasswordPassword;
    @BindView(R.id.check_box_login)
    AppCompatCheckBox checkBoxLogin;
    @BindView(R.id.cb_see_password)
    CheckBox cbSeePassword;
    @BindView(R.id.btn_password_login)
    Button btnPasswordLogin;
    /**
     * Host activity, set in initViews; most handlers use it for toasts, dialogs, preferences and
     * starting activities, so they rely on initViews having run first.
     */
    private LoginActivity loginActivity;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_password;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The cast throws ClassCastException if this fragment is attached to any activity other
        // than LoginActivity.
        loginActivity = (LoginActivity) getActivity();
        // Registers both input fields with the text-change helper that was built around the login
        // button.
        new WorksSizeCheckUtil.textChangeListener(btnPasswordLogin)
                .addAllEditText(etPasswordPassword, etPasswordPhone);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String phone = bundle.getString("phone");
            String password = bundle.getString("password");
            // Arguments are used only when both values are non-empty; a bundle with a phone but no
            // password falls back to the saved account, so the passed phone is dropped.
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
                etPasswordPhone.setText(phone);
                // Puts the cursor after the last character, e.g. at position 11 for an
                // 11-character phone.
                etPasswordPhone.setSelection(phone.length());
                etPasswordPassword.setText(password);
                etPasswordPassword.setSelection(password.length());
            } else {
                fillSavedAccount();
            }
        } else {
            //填入保存的账号密码
            fillSavedAccount();
        }
        cbSeePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                if (isChecked) {
                    etPasswordPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPasswordPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    /**
     * 填入保存的账号密码
     */
    private void fillSavedAccount() {
        // These keys must match the ones written in handleLogin; each value is filled
        // independently, so a saved account without a saved password still fills the phone field.
        String account = loginActivity.getPreferences().getString("ACCOUNT", null);
        String password = loginActivity.getPreferences().getString("password", null);
        if (!TextUtils.isEmpty(account)) {
            etPasswordPhone.setText(account);
            etPasswordPhone.setSelection(account.length());
        }
        if (!TextUtils.isEmpty(password)) {
            etPasswordPassword.setText(password);
            etPasswordPassword.setSelection(password.length());
        }
    }

    @OnClick({R.id.tv_forget_password, R.id.btn_password_login, R.id.tv_agreement_user, R.id.tv_agreement_privacy
            , R.id.tv_login_code, R.id.tv_login_fast, R.id.ll_login_wechat, R.id.ll_login_qq})
    public void onViewClicked(View view) {
        // Tap handling is split across two blocks: this if-chain covers the page switch, fast
        // login and the two third-party buttons, and the switch below covers the rest; no id
        // appears in both, so each tap runs one branch.
        if (view.getId() == R.id.tv_login_code) {
            if (loginActivity != null) {
                loginActivity.switchPage(0);
            }
        } else if (view.getId() == R.id.tv_login_fast) {
            // The agreement checkbox gates fast, third-party and password login, but not switching
            // pages, password reset or opening the agreement pages themselves.
            if (checkBoxLogin.isChecked()) {
                if (loginActivity != null) {
                    loginActivity.loginFast(true);
                }
            } else {
                ToastUtils.showToast(loginActivity, "请同意《用户协议》和《隐私政策》！");
            }
        } else if (view.getId() == R.id.ll_login_wechat) {
            if (checkBoxLogin.isChecked()) {
                if (loginActivity != null) {
                    //3: 微信登录
                    loginActivity.loginByThirdPart(3);
                }
            } else {
                ToastUtils.showToast(loginActivity, "请同意《用户协议》和《隐私政策》！");
            }
        } else if (view.getId() == R.id.ll_login_qq) {
            if (checkBoxLogin.isChecked()) {
                if (loginActivity != null) {
                    //1: QQ登录
                    loginActivity.loginByThirdPart(1);
                }
            } else {
                ToastUtils.showToast(loginActivity, "请同意《用户协议》和《隐私政策》！");
            }
        }

        switch (view.getId()) {
            case R.id.tv_forget_password:
                startPasswordReset();
                break;
            case R.id.btn_password_login:
                // The host activity starts VerificationActivity, so by Android rules the result
                // goes to LoginActivity and reaches this fragment's onActivityResult only if
                // LoginActivity passes it on, where request code 520 continues the login.
                if (checkBoxLogin.isChecked()) {
                    //先进行图形验证，结果在onActivityResult中处理
                    loginActivity.startActivityForResult(new Intent(loginActivity, VerificationActivity.class)
                            .putExtra(VerificationActivity.class.getSimpleName()
                                    , "https://api.service.example:19082/authcode/captcha/app/captchaWeb?type=1&deviceType=1"), 520);
                } else {
                    //先隐藏键盘再提示
                    InputMethodManager imm = (InputMethodManager) loginActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // Uses the password field's window token, which belongs to the same window
                        // as the phone field, so the keyboard closes whichever field had focus.
                        imm.hideSoftInputFromWindow(etPasswordPassword.getWindowToken(), 0);
                    }
                    ToastUtils.showToast(loginActivity, "请同意《用户协议》和《隐私政策》！");
                }
                break;
            case R.id.tv_agreement_user:
                // Both agreement pages open the same WebViwActivity, with a title under the
                // simple-name key and an int under the canonical-name key, 1 here and 7 for the
                // privacy page.
                startActivity(new Intent(loginActivity, WebViwActivity.class)
                        .putExtra(WebViwActivity.class.getSimpleName(), "用户协议")
                        .putExtra(WebViwActivity.class.getCanonicalName(), 1));
                break;
            case R.id.tv_agreement_privacy:
                startActivity(new Intent(loginActivity, WebViwActivity.class)
                        .putExtra(WebViwActivity.class.getSimpleName(), "隐私政策")
                        .putExtra(WebViwActivity.class.getCanonicalName(), 7));
                break;
        }
    }

    /**
     * 重置密码
     */
    private void startPasswordReset() {
        Intent intent = new Intent(getActivity(), PasswordResetActivity.class);
        // The phone is passed on only if one has been typed; request code 17 lets onActivityResult
        // put the phone that the reset screen returns back into this field.
        if (!TextUtils.isEmpty(etPasswordPhone.getText())) {
            intent.putExtra("phone", etPasswordPhone.getText().toString());
        }
        loginActivity.startActivityForResult(intent, 17);
    }

    /**
     * Verification results taken from the 520 result; requestLogin reads them, so it runs only
     * after onActivityResult has set both to non-empty values.
     */
    private String ticket;
    private String randStr;

    private void requestLogin() {
        // Spaces are stripped from the phone, e.g. "12 34 56" becomes "123456"; the password is
        // sent exactly as typed.
        String phone = etPasswordPhone.getText().toString().replace(" ", "");
        String password = etPasswordPassword.getText().toString();
        // ApiRequest takes field name/value pairs and exposes the url and body that are posted
        // below.
        ApiRequest request = new ApiRequest("https://api.service.example:19082/user-auth/login/app/userLogin"
                , new String[][]{{"userPhone", phone}, {"password", password}
                , {"ticket", ticket}, {"randStr", randStr}
                , {"isCaptchaNew", "true"}
                , {"appId", "YOUR_CAPTCHA_APP_ID"}
        });
        // Tagged with this fragment so the request can be found by tag; onBefore opens the loading
        // dialog and onAfter closes it.
        OkHttpUtils.postString().url(request.url)
                .tag(this)
                .content(request.body)
                .build()
                .execute(new JsonResponseCallback<LoginRoot>() {
                    @Override
                    public void onSuccess(LoginRoot o, int i) {
                        handleLogin(o, i);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        loginActivity.showLoadingDialog("正在登录");
                    }

                    public void handleLogin(LoginRoot loginRoot, int i) {
                        // A null result does nothing further: nothing is saved and the activity
                        // stays open.
                        if (loginRoot != null) {
                            // Saves the space-stripped phone and the password under the keys
                            // fillSavedAccount reads; commit writes synchronously.
                            loginActivity.getPreferences().edit().putString("ACCOUNT", phone).commit();
                            loginActivity.getPreferences().edit().putString("password", password).commit();
                            // Records password login as type 1, stores the returned token in the
                            // shared ApiRequest config and clears the third-party flag, all before
                            // user info is requested.
                            PbApplication.instance.setLocalLoginType(1);
                            ApiRequest.ApiConfig.token = loginRoot.getJsonContent().getTokenKey();
                            PbApplication.instance.setIsLoginByThirdPart(false);
                            PbApplication.instance.loadUserInfoFromHttp(new ErrorCallback() {
                                // The login screen closes from this callback's onCancel; onError
                                // only shows the message and leaves the user on this screen.
                                @Override
                                public void onCancel() {
                                    loginActivity.finish();
                                }

                                @Override
                                public void onError(String error) {
                                    loginActivity.showToast(error);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        super.onError(call, e, i);
                        // Exceptions from the call are shown as a toast through the application
                        // context.
                        ToastUtils.showToast(loginActivity.getApplicationContext(), e.getMessage());
                    }

                    @Override
                    public void onFail(String error) {
                        // Failures that reach onFail show a confirm dialog with the error text in
                        // parentheses instead of a toast.
                        DialogUtils.getInstance().showConfirmDialog("登录失败(" + error + ")"
                                , getActivity());

                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        loginActivity.dimissLoadingDialog();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The two request codes are checked independently; only RESULT_OK results are used, and
        // any other code is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        //17: 重置密码返回
        if (resultCode == Activity.RESULT_OK && requestCode == 17) {
            String phone = data.getStringExtra("phone");
            if (!StringUtils.isEmpty(phone)) {
                etPasswordPhone.setText(phone);
                etPasswordPhone.setSelection(phone.length());
            }
        }
        //520: 图形验证返回
        if (requestCode == 520 && resultCode == Activity.RESULT_OK) {
            ticket = data.getStringExtra("ticket");
            // The extra is read under the key "randstr" and kept in the field randStr; login
            // continues only when both values are non-empty, otherwise the please_verification
            // string is shown.
            randStr = data.getStringExtra("randstr");
            if (!TextUtils.isEmpty(ticket) && !TextUtils.isEmpty(randStr)) {
                requestLogin();
            } else {
                loginActivity.showToast(loginActivity.getString(R.string.please_verification));
            }
        }
    }

    /**
     * Required by DialogInterface.OnCancelListener; cancelling a dialog has no effect here.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }

}
