/*
 * Lets a logged-in user change the password. Three fields feed submitNewPassword, which checks
 * that the two new entries match and posts the old and new values. On success it clears the app's
 * user info, posts 15 on EventBus, asks ActivityStack to finish all activities except
 * MainActivity, removes the cached password and opens LoginActivity, so the user signs in again.
 * Errors and server failures only show a toast and leave the screen open.
 */
package cn.jalmerel.policyexpress.ui.mine.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.app.ActivityStack;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.bean.RootBean;
import cn.jalmerel.policyexpress.ui.home.MainActivity;
import cn.jalmerel.policyexpress.utils.WorksSizeCheckUtil;
import cn.jalmerel.policyexpress.views.ClearEditText;

import org.greenrobot.eventbus.EventBus;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 修改密码页面
 */

public class PasswordChangeActivity extends BaseActivity {
    @BindView(R.id.et_old_password)
    ClearEditText etOldPassword;
    @BindView(R.id.et_new_password)
    ClearEditText etNewPassword;
    @BindView(R.id.et_new_password_again)
    ClearEditText etNewPasswordAgain;
    @BindView(R.id.login_bt_sub)
    Button loginBtSub;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Account cache opened in initData; only the "password" key is written here.
     */
    private SharedPreferences prefs;

    @Override
    protected void initData() {
        super.initData();
        prefs = getSharedPreferences("user_account_cache", Context.MODE_PRIVATE);
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("修改密码");
        // Registers the three password fields with a text-change listener built around the submit
        // button.
        new WorksSizeCheckUtil.textChangeListener(loginBtSub).addAllEditText(etNewPassword,etNewPasswordAgain,etOldPassword);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_change;
    }

    @OnClick({R.id.btn_back, R.id.login_bt_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();

                break;
            case R.id.login_bt_sub:
                submitNewPassword();
                break;
            default:
                break;
        }
    }

    private void submitNewPassword() {
        String newPassword = etNewPassword.getText().toString();
        String newPasswordAgain = etNewPasswordAgain.getText().toString();
        // Only the two new entries are compared, with exact equality, so "abc" and "abc " differ;
        // the old password is sent without a local check.
        if (!newPassword.equals(newPasswordAgain)) {
            showToast("两次密码输入不一致");
            return;
        }
        // The new password is sent as newPwd and the old one as oldPwd.
        ApiRequest apiRequest = new ApiRequest("https://api.example:19082/user-auth/userinfo/app/updatePwd",
                new String[][]{{"newPwd", newPassword},
                        {"oldPwd", etOldPassword.getText().toString()}});

        OkHttpUtils.postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .tag(this)
                .build()
                .execute(new JsonResponseCallback<RootBean>() {

                    @Override
                    public void onSuccess(RootBean data, int id) {
                        RootBean root = data;
                        onPasswordChanged(root, id);
                    }

                    public void onPasswordChanged(RootBean root, int id) {
                        showToast("密码修改成功，请重新登陆");
                        PbApplication.instance.clearUserInfo();
                        EventBus.getDefault().post(15);
                        // Other activities are finished before LoginActivity starts, so the new
                        // login screen is not among those closed.
                        ActivityStack.getInstance().finishAllActivityExcept(MainActivity.class);
                        // Passing null to putString removes the key from SharedPreferences; commit
                        // writes the change at once.
                        prefs.edit().putString("password", null).commit();
                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                        finish();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Exceptions from the call show their raw message as the toast.
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onFail(String message) {
                        showToast(message);
                    }

                });
    }
}
