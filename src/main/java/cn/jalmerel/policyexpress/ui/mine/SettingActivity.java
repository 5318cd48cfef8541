/*
 * Settings screen. initView shows or hides menu rows based on the login state and user record kept
 * in PbApplication. onResume refreshes the notification status text each time the screen comes
 * back to the foreground. onViewClicked dispatches every row tap by view id to another screen, a
 * confirmation dialog or a system intent. Logout clears local user state, posts two EventBus
 * events and opens LoginActivity before it sends the logout request, so the local sign-out never
 * waits on the server reply.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.StringResponseCallback;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.base.WebViwActivity;
import cn.jalmerel.policyexpress.ui.mine.account.BindingPhoneActivity;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.ui.mine.account.PasswordChangeActivity;
import cn.jalmerel.policyexpress.utils.AppUtils;
import cn.jalmerel.policyexpress.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_notice_status)
    TextView tvNoticeStatus;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.menu_item_password)
    RelativeLayout menuItemPassword;
    @BindView(R.id.menu_item_help)

    View menuItemHelp;
    @BindView(R.id.menu_item_go)
    View menuItemGo;
    @BindView(R.id.menu_item_out)

    RelativeLayout menuItemOut;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("设置");
        // The bind-phone row shows only when a user record exists and its isBindPhone is not 1.
        // With no user record, the row stays hidden.
        if (PbApplication.instance.getUserInfo() != null) {
            if (1 == PbApplication.instance.getUserInfo().getIsBindPhone()) {
                menuItemHelp.setVisibility(View.GONE);
            } else {
                menuItemHelp.setVisibility(View.VISIBLE);
            }
        } else {
            menuItemHelp.setVisibility(View.GONE);
        }

        // When logged in, the password row is hidden for third-party logins and menuItemGo, which
        // opens LogOffActivity, is shown. When logged out, the logout, password and menuItemGo
        // rows are all hidden.
        if (PbApplication.instance.isUserLogined()) {
            if (PbApplication.instance.isLoginByThirdPart()) {
                menuItemPassword.setVisibility(View.GONE);
            } else {
                menuItemPassword.setVisibility(View.VISIBLE);
            }
            menuItemGo.setVisibility(View.VISIBLE);
        } else {
            menuItemOut.setVisibility(View.GONE);
            menuItemPassword.setVisibility(View.GONE);
            menuItemGo.setVisibility(View.GONE);
        }
        // Prefixes the version name with V, so 2.1.0 is shown as V2.1.0.
        tvVersionName.setText("V" + AppUtils.getVersionName(getApplicationContext()));
    }

    /**
     * The status is refreshed here as well as on first show, because the user can change
     * notification permission in system settings, which openAppSettings opens, and then come back
     * to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateNoticeStatus();
    }

    /**
     * 是否开启通知
     */
    private void updateNoticeStatus() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(getApplicationContext());
        boolean areNotificationsEnabled = manager.areNotificationsEnabled();
        if (areNotificationsEnabled) {
            tvNoticeStatus.setText("已开启");
        } else {
            tvNoticeStatus.setText("未开启");
        }
    }

    /**
     * 打开应用设置界面
     */
    private void openAppSettings() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 on, the public app-details action with a package: URI is used. Below API 9,
        // the settings app's InstalledAppDetails activity is targeted directly, with the package
        // name as an extra. The else-if condition holds for every SDK below 9, so one of the two
        // branches always applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction("android.intent.action.VIEW");
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

    @OnClick({R.id.btn_back, R.id.menu_item_password, R.id.menu_item_help, R.id.menu_item_go, R.id.menu_item_out, R.id.menu_item_version, R.id.menu_item_notify, R.id.menu_item_evaluate, R.id.menu_item_about, R.id.menu_item_user, R.id.menu_item_policy})
    public void onViewClicked(View view) {
        // Every id in the @OnClick list has a case here. The default branch throws only if some
        // other view is routed to this method.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.menu_item_password:
                openActivity(PasswordChangeActivity.class);
                break;
            case R.id.menu_item_help:
                openActivity(BindingPhoneActivity.class);
                break;
            case R.id.menu_item_go:
                startActivity(new Intent(this, LogOffActivity.class));
                break;
            case R.id.menu_item_out:
                // logout runs only after the user confirms in the dialog. Cancelling leaves the
                // session untouched.
                DialogUtils.getInstance().showDialog("确定要退出登录?", "退出", this, new DialogUtils.ClickOkListener() {
                    @Override
                    public void onClick(View view) {
                        logout();
                    }
                });
                break;
            case R.id.menu_item_version:
                checkVersion();
                break;
            case R.id.menu_item_notify:
                openAppSettings();
                break;
            case R.id.menu_item_evaluate:
                openAppMarket();
                break;
            case R.id.menu_item_about:
                // Both extras are keyed by WebViwActivity's own class names: the simple name
                // carries the title text, and the canonical name carries an int that differs per
                // entry (3, 1 or 7).
                startActivity(new Intent(this, WebViwActivity.class).
                        putExtra(WebViwActivity.class.getSimpleName(), "关于我们")
                        .putExtra(WebViwActivity.class.getCanonicalName(), 3));
                break;
            case R.id.menu_item_user:
                startActivity(new Intent(this, WebViwActivity.class).
                        putExtra(WebViwActivity.class.getSimpleName(), "用户协议")
                        .putExtra(WebViwActivity.class.getCanonicalName(), 1));
                break;
            case R.id.menu_item_policy:
                startActivity(new Intent(this, WebViwActivity.class).
                        putExtra(WebViwActivity.class.getSimpleName(), "隐私政策")
                        .putExtra(WebViwActivity.class.getCanonicalName(), 7));
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }


    private void logout() {
        String URL = "https://server.example:19082/user-auth/login/app/loginOut";

        // The request is built before clearUserInfo, so it is created while the session still
        // exists.
        ApiRequest request = new ApiRequest(true, URL, new String[][]{});
        PbApplication.instance.clearUserInfo();
        // The integer events 13 and 15 are posted on the default EventBus so that subscribers
        // elsewhere can react to the logout.
        EventBus.getDefault().post(13);
        EventBus.getDefault().post(15);
        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        this.finish();

        // This request is sent after finish(), so its callback can run once the screen is gone. On
        // failure, the callback shows failInfo as a toast.
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new StringResponseCallback() {

            @Override
            public void onSuccess(Object result, int id) {
                handleResponse((String) result, id);
            }

            @Override
            public void onFail(String failInfo) {
                showToast(failInfo);
            }

            public void handleResponse(String response, int id) {
            }
        });
    }


    /**
     * 打开应用市场
     */
    private void openAppMarket() {
        String url = "market://details?id=" + getPackageName();
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse(url));
            startActivity(marketIntent);
        } catch (Exception e) {
            showToast("您的手机没有安装Android应用市场");
        }
    }
}
