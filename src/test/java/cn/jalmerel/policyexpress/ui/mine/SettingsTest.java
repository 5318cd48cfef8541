/*
 * Robolectric tests for the settings area and the pages reached from it. They cover the help and
 * about web pages, the account rows shown to members and hidden from guests, and the version
 * check. They also cover the notification settings intent, logging out, and deleting the account
 * with an SMS code. Each flow is checked on screen and again against the test server: an old
 * session token is refused, and a deleted account can no longer log in.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.WebViwActivity;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J36 help and agreement pages, J37 settings and the update check, J38 log out, J39 deleting the
 * account.
 */
public class SettingsTest extends MineAreaBase {
    /**
     * Login number shared by the tests in this class that need a signed-in user.
     */
    private static final String PHONE = "13800000011";

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the HTML last handed to loadDataWithBaseURL on the WebView that is the first child
     * of frame_layout, or null before any content arrives; callers poll on this until the server's
     * page is shown.
     */
    private static String pageShown(WebViwActivity web) {
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.frame_layout)).getChildAt(0);
        return shadowOf(view).getLastLoadDataWithBaseURL() == null ? null : shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Taps the settings entry on the given mine page and returns the SettingActivity that this tap
     * starts.
     */
    private SettingActivity openSettings(View minePage) {
        click(minePage.findViewById(R.id.tv_mine_setting));
        return next(SettingActivity.class);
    }

    @Test
    public void helpAndAboutPagesLoadFromServer() throws Exception {
        View page = openMine();
        click(page.findViewById(R.id.tv_mine_help));
        WebViwActivity help = next(WebViwActivity.class);
        assertEquals("帮助中心", text(help.getWindow().getDecorView(), R.id.tv_title));
        // Help content is loaded from the server after the page opens, so the test waits for it
        // before checking the text.
        waitUntil(() -> pageShown(help) != null);
        assertTrue(pageShown(help).contains("政策查询、项目申报"));

        click(openSettings(page), R.id.menu_item_about);
        WebViwActivity about = next(WebViwActivity.class);
        waitUntil(() -> pageShown(about) != null);
        assertTrue(pageShown(about).contains("<h3>关于我们</h3>"));
    }

    @Test
    public void settingsShowVersionAndCheckForUpdates() throws Exception {
        loginAs(PHONE, "secret1");
        SettingActivity setting = openSettings(openMine());
        // The version name row shows the build's version as "V4.10.12".
        assertEquals("V4.10.12", text(setting.getWindow().getDecorView(), R.id.tv_version_name));
        assertEquals(View.VISIBLE, setting.findViewById(R.id.menu_item_out).getVisibility());
        assertEquals(View.VISIBLE, setting.findViewById(R.id.menu_item_go).getVisibility());
        click(setting, R.id.menu_item_version);
        // With the build's own version code, the server reports nothing newer: only a toast
        // appears and no dialog.
        waitUntil(() -> "当前版本已经是最新的了！".equals(toast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // an older build hears of the new one
        ApiRequest.ApiConfig.versionCode = 41000;
        // The same row now gets an update dialog whose title and message describe the newer
        // release.
        click(setting, R.id.menu_item_version);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog update = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("发现新版本", update.getTitle().toString());
        assertTrue(update.getMessage().toString().contains("项目匹配支持更多条件"));

        // The notification row opens the system app-details settings for this package.
        click(setting, R.id.menu_item_notify);
        Intent appSettings = nextStarted();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", appSettings.getAction());
        assertEquals("package:cn.jalmerel.policyexpress", appSettings.getData().toString());
    }

    @Test
    public void guestSettingsHideAccountRows() {
        // Without a login, the log-out, delete-account and change-password rows are all hidden.
        SettingActivity setting = openSettings(openMine());
        assertEquals(View.GONE, setting.findViewById(R.id.menu_item_out).getVisibility());
        assertEquals(View.GONE, setting.findViewById(R.id.menu_item_go).getVisibility());
        assertEquals(View.GONE, setting.findViewById(R.id.menu_item_password).getVisibility());
    }

    @Test
    public void logOutClearsSessionAndMinePage() throws Exception {
        loginAs(PHONE, "secret1");
        // The user is made a member on the server and the user info is reloaded, so the mine page
        // shows the enterprise row before the log-out.
        server.markMember(PHONE);
        PbApplication.instance.loadUserInfoFromHttp(null);
        waitUntil(() -> PbApplication.instance.isUserMember());
        View page = openMine();
        assertTrue(text(page, R.id.tv_user_id).startsWith("ID:"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_user_enterprise).getVisibility());
        SettingActivity setting = openSettings(page);
        click(setting, R.id.menu_item_out);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出登录?", shadowOf(confirm).getMessage().toString());
        // The token is kept from before the log-out so the server's refusal of it can be checked
        // afterwards.
        String token = ApiRequest.ApiConfig.token;
        // Confirming opens login, finishes settings and resets the mine page to its guest texts.
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(setting.isFinishing());
        assertFalse(PbApplication.instance.isUserLogined());
        assertEquals("未登录", text(page, R.id.tv_user_id));
        assertEquals("--", text(page, R.id.tv_user_history));
        assertEquals(View.GONE, page.findViewById(R.id.tv_user_enterprise).getVisibility());
        // the server ended the session: the old token is refused
        quiet();
        // A msg of 0 in the reply marks the old token as refused.
        assertEquals(0, new JSONObject(post("/user-auth/userinfo/app/getUserInfo", "tokenKey", token)).getInt("msg"));
    }

    @Test
    public void deleteAccountWithSmsCode() throws Exception {
        loginAs(PHONE, "secret1");
        View page = openMine();
        click(openSettings(page), R.id.menu_item_go);
        LogOffActivity warning = next(LogOffActivity.class);
        click(warning, R.id.btn_log_out);
        LogOffPhoneActivity form = next(LogOffPhoneActivity.class);
        // The form is prefilled with the logged-in number, and the confirm button stays disabled
        // until a code is entered.
        waitUntil(() -> PHONE.equals(text(form.getWindow().getDecorView(), R.id.et_phone)));
        assertFalse(form.findViewById(R.id.btn_log_out_sure).isEnabled());

        // The code left over from registration is kept, so a changed value proves that a new SMS
        // code was sent.
        String registerCode = server.lastSmsCode(PHONE);
        click(form, R.id.btn_send_sms);
        waitUntil(() -> form.getString(R.string.get_code_success).equals(toast()));
        assertFalse(registerCode.equals(server.lastSmsCode(PHONE)));
        String code = server.lastSmsCode(PHONE);
        // a wrong code is refused by the server and the account stays
        ((EditText) form.findViewById(R.id.et_code)).setText(code.equals("0000") ? "1111" : "0000");
        click(form, R.id.btn_log_out_sure);
        waitUntil(() -> "验证码错误或已过期".equals(toast()));
        assertTrue(PbApplication.instance.isUserLogined());

        ((EditText) form.findViewById(R.id.et_code)).setText(code);
        click(form, R.id.btn_log_out_sure);
        waitUntil(() -> "账号已注销".equals(toast()));
        LogOffFinishActivity finish = next(LogOffFinishActivity.class);
        click(finish, R.id.btn_finish);
        // Finishing closes all three pages of the deletion flow but leaves the main activity open.
        assertTrue(finish.isFinishing() && form.isFinishing() && warning.isFinishing());
        assertFalse(main.isFinishing());
        assertFalse(PbApplication.instance.isUserLogined());
        assertEquals("未登录", text(page, R.id.tv_user_id));
        // A login with the old credentials now reports that the account does not exist.
        JSONObject login = new JSONObject(post("/user-auth/login/app/userLogin", "userPhone", PHONE, "password", "secret1"));
        assertEquals("账号不存在", login.getString("msgBox"));
        // the title bar's back button ends the session too
        loginAs("13800000012", "secret1");
        // LogOffFinishActivity is launched directly for a second user to show that its back button
        // also ends the session.
        click(launch(LogOffFinishActivity.class), R.id.btn_back);
        assertFalse(PbApplication.instance.isUserLogined());
    }
}
