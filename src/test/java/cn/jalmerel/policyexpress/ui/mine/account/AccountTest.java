/*
 * End-to-end Robolectric tests for the login, register, password reset, password change and
 * phone-binding screens, run against the test server. Every SMS or login request first passes
 * through VerificationActivity. The captcha helper plays that page: it takes the started intent,
 * launches the page, feeds its JS bridge a report and hands the page's result back to the caller.
 * With no report given, the helper fetches the page from the server and lifts the ticket and
 * randstr from it. The click helper refuses disabled views, so each test also checks which buttons
 * the forms enable.
 */
package cn.jalmerel.policyexpress.ui.mine.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.jalmerel.policyexpress.AppTestBase;
import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.ui.home.MainActivity;
import cn.jalmerel.policyexpress.ui.mine.SettingActivity;
import cn.jalmerel.policyexpress.ui.mine.VerificationActivity;
import cn.jalmerel.policyexpress.views.dialog.LoadingDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J26-J33: password and SMS login, one-tap and third-party login, register, reset and change the
 * password, bind a phone.
 */
public class AccountTest extends AppTestBase {
    /**
     * Toast text shown when an action needs the agreement checkbox and it is not checked.
     */
    private static final String AGREE = "请同意《用户协议》和《隐私政策》！";

    /** A user's tap: only an enabled view takes it. */
    private void click(View root, int id) {
        // The assertion names the view's resource entry, so a failed tap shows which button was
        // disabled.
        View view = root.findViewById(id);
        assertTrue("disabled: " + view.getResources().getResourceEntryName(id), view.isEnabled());
        view.performClick();
        idle();
    }

    private void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    private void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void agree(View root) {
        ((CheckBox) root.findViewById(R.id.check_box_login)).setChecked(true);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Gives "" when there is no dialog or it is not showing, so polling with contains() keeps
     * waiting instead of failing.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : textOf(dialog.getWindow().getDecorView());
    }

    /** The login page that LoginActivity shows now. */
    private View page(LoginActivity login) {
        // LoginActivity switches pages as fragments; the first visible fragment's view is the
        // current form.
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError("no page shown");
    }

    /**
     * True only when the server reply's msg field equals 200.
     */
    private static boolean ok(String reply) throws Exception {
        return new JSONObject(reply).getInt("msg") == 200;
    }

    /**
     * Plays the captcha page that the caller opened: the page's script would report through the
     * JS bridge; report null stands for the pass the page itself issues (read from the page the
     * WebView loads from the server). The page's result goes back to the caller.
     */
    private void captcha(Activity caller, String report, int state) throws Exception {
        Intent started = nextStarted();
        assertEquals(VerificationActivity.class.getName(), started.getComponent().getClassName());
        VerificationActivity page = launch(VerificationActivity.class, started);
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.web_view));
        // Null report: the URL the WebView loaded is fetched from the server, and the ticket and
        // randstr embedded in the page as ticket:'…',randstr:'…' are turned into a JSON report
        // with ret 0.
        if (report == null) {
            Uri url = Uri.parse(web.getLastLoadedUrl());
            Matcher m = Pattern.compile("ticket:'([^']+)',randstr:'([^']+)'").matcher(post(url.getPath() + "?" + url.getQuery()));
            assertTrue(m.find());
            report = "{\"ret\":0,\"ticket\":\"" + m.group(1) + "\",\"randstr\":\"" + m.group(2) + "\"}";
        }
        ((VerificationActivity.JsBridge) web.getJavascriptInterface("jsBridge")).getData(report, state);
        // The page must finish after reporting; its result code and data are then delivered to the
        // caller by hand, and idle() runs what the caller does with them.
        assertTrue(page.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        idle();
    }

    /**
     * A successful captcha: the server-issued pass with state 0.
     */
    private void passCaptcha(Activity caller) throws Exception {
        captcha(caller, null, 0);
    }

    // J26
    @Test
    public void passwordLoginWithCaptchaShowsUserOnMine() throws Exception {
        String reply = registerAndLogin("13800000001", "secret1");
        int userId = new JSONObject(reply).getJSONObject("JsonContent").getInt("userId");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.rb_mine);
        click(main, R.id.ll_default_top);
        LoginActivity login = next(LoginActivity.class);
        click(page(login), R.id.tv_login_password);
        View form = page(login);
        // The number is typed with spaces; the later successful login shows that the spaced form
        // is accepted.
        type(form, R.id.et_password_phone, "138 0000 0001");
        type(form, R.id.et_password_password, "wrong1");
        agree(form);
        click(form, R.id.btn_password_login);
        passCaptcha(login);
        // The wrong password gets a failure dialog and the login page stays open.
        waitUntil(() -> dialogText().contains("登录失败(密码错误)"));
        assertFalse(login.isFinishing());

        type(form, R.id.et_password_password, "secret1");
        click(form, R.id.btn_password_login);
        passCaptcha(login);
        waitUntil(login::isFinishing);
        // After login, the mine header shows the user id that the server returned at registration.
        waitUntil(() -> textOf(main.findViewById(R.id.ll_default_top)).contains("ID:" + userId));
        // A successful login stores the account number in the activity's preferences under
        // ACCOUNT.
        assertEquals("13800000001", login.getPreferences().getString("ACCOUNT", null));
    }

    // J27
    @Test
    public void smsCodeLoginCountsDown() throws Exception {
        registerAndLogin("13800000002", "secret2");
        LoginActivity login = launch(LoginActivity.class);
        View form = page(login);
        TextView codeButton = form.findViewById(R.id.btn_login_code);
        // A seven-digit number is rejected locally: a toast appears and no captcha page is
        // started.
        type(form, R.id.et_login_phone, "1380000");
        click(form, R.id.btn_login_code);
        assertEquals("手机号码格式不正确", toast());
        assertNull(nextStarted());

        type(form, R.id.et_login_phone, "13800000002");
        click(form, R.id.btn_login_code);
        passCaptcha(login);
        waitUntil(() -> !codeButton.isEnabled());
        assertEquals("60s后重新获取", codeButton.getText().toString());
        // After the 60-second countdown has run out, the button is enabled again and reads "重新获取".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(codeButton.isEnabled());
        assertEquals("重新获取", codeButton.getText().toString());

        type(form, R.id.et_login_sms, server.lastSmsCode("13800000002"));
        agree(form);
        click(form, R.id.btn_phone_login);
        waitUntil(login::isFinishing);
        assertEquals("13800000002", PbApplication.instance.getUserInfo().getUserphone());
    }

    // J28
    @Test
    public void oneTapLoginRunsUpToTheSdkRefusal() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        View form = page(login);
        assertEquals("一键登录", text(form, R.id.tv_login_fast));
        // Without agreement, the one-tap login only toasts and opens no dialog.
        click(form, R.id.tv_login_fast);
        assertEquals(AGREE, toast());
        assertNull(ShadowDialog.getLatestDialog());

        agree(form);
        click(form, R.id.tv_login_fast);
        // the server hands over the SDK secret, the auth page is called up, the SDK refuses
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        LoadingDialog loading = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertEquals("正在唤起授权页", text(loading.getWindow().getDecorView(), R.id.tv_loading_text));
        // Once the SDK refuses, the loading dialog closes while login stays open and no user is
        // logged in.
        waitUntil(() -> !loading.isShowing());
        assertFalse(login.isFinishing());
        assertFalse(PbApplication.instance.isUserLogined());
    }

    // J29
    @Test
    public void wechatAndQqLoginShowTheirRefusal() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(page(login), R.id.tv_login_password);
        View form = page(login);
        // The first tap comes before the agreement box is checked, so it only gets the agreement
        // toast.
        click(form, R.id.ll_login_wechat);
        assertEquals(AGREE, toast());
        agree(form);
        click(form, R.id.ll_login_wechat);
        // Neither the WeChat nor the QQ client is installed, so each option ends in its own
        // failure toast.
        assertEquals("登录失败:未安装微信客户端", toast());
        click(form, R.id.ll_login_qq);
        assertEquals("登录失败:未安装QQ客户端", toast());
        assertFalse(login.isFinishing());
    }

    // J30
    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        // The title bar's second button swaps login for the register-by-code screen and finishes
        // login.
        click(login, R.id.tv_second_title);
        assertTrue(login.isFinishing());
        RegisterCodeActivity register = next(RegisterCodeActivity.class);
        type(register, R.id.et_register_phone, "1380000");
        click(register, R.id.btn_register_code);
        assertEquals(register.getString(R.string.inpu_phone_prompt), toast());
        assertNull(nextStarted());

        type(register, R.id.et_register_phone, "13800000003");
        click(register, R.id.btn_register_code);
        passCaptcha(register);
        waitUntil(() -> !register.findViewById(R.id.btn_register_code).isEnabled());
        type(register, R.id.et_register_code, server.lastSmsCode("13800000003"));
        type(register, R.id.et_register_password, "secret3");
        agree(register.getWindow().getDecorView());
        click(register, R.id.btn_register_next);
        waitUntil(register::isFinishing);
        assertEquals("恭喜你！注册成功", toast());

        // After registering, a fresh login page opens with the new number already in the password
        // form.
        LoginActivity again = next(LoginActivity.class);
        View form = page(again);
        assertEquals("13800000003", text(form, R.id.et_password_phone));
        agree(form);
        click(form, R.id.btn_password_login);
        passCaptcha(again);
        waitUntil(again::isFinishing);
        assertEquals("13800000003", PbApplication.instance.getUserInfo().getUserphone());
    }

    // J30: the two register screens that nothing opens
    @Test
    public void registerScreensWorkFromTheirIntents() throws Exception {
        RegisterActivity first = launch(RegisterActivity.class);
        // RegisterActivity opens with dialog fragments; each one's OK button is pressed to clear
        // them before the form is used.
        for (Fragment f : first.getSupportFragmentManager().getFragments()) {
            ((DialogFragment) f).getDialog().findViewById(R.id.btn_dialog_ok).performClick();
        }
        idle();
        type(first, R.id.et_register_phone, "12345");
        click(first, R.id.btn_register_next);
        assertEquals(first.getString(R.string.inpu_phone_prompt), toast());
        type(first, R.id.et_register_phone, "13800000004");
        click(first, R.id.btn_register_next);
        // The intent RegisterActivity started is launched by hand, and it carries the number into
        // the code screen.
        RegisterCodeActivity code = launch(RegisterCodeActivity.class, nextStarted());
        assertEquals("13800000004", text(code.getWindow().getDecorView(), R.id.et_register_phone));
        assertTrue(first.isFinishing());

        // An SMS code is requested from the server directly, so a real code exists for this
        // number.
        post("/authcode/sms/app/sendSms", "userPhone", "13800000004", "smsType", "1");
        // RegisterPasswordActivity takes the number under its simple class name and the SMS code
        // under its canonical class name; a wrong code is tried first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterPasswordActivity.class)
                .putExtra(RegisterPasswordActivity.class.getSimpleName(), "13800000004")
                .putExtra(RegisterPasswordActivity.class.getCanonicalName(), "wrong");
        RegisterPasswordActivity last = launch(RegisterPasswordActivity.class, intent);
        type(last, R.id.et_register_password, "secret4");
        click(last, R.id.btn_register_finish);
        waitUntil(() -> text(last.getWindow().getDecorView(), R.id.tv_error_msg).equals("验证码错误或已过期"));

        // The same intent is reused with the server's real code, and a fresh activity finishes the
        // registration.
        intent.putExtra(RegisterPasswordActivity.class.getCanonicalName(), server.lastSmsCode("13800000004"));
        RegisterPasswordActivity retry = launch(RegisterPasswordActivity.class, intent);
        type(retry, R.id.et_register_password, "secret4");
        click(retry, R.id.btn_register_finish);
        waitUntil(retry::isFinishing);
        // On finishing, the screen starts the next activity with the chosen password as an extra,
        // and the server accepts that password.
        assertEquals("secret4", nextStarted().getStringExtra("password"));
        assertTrue(ok(post("/user-auth/login/app/userLogin", "userPhone", "13800000004", "password", "secret4")));
    }

    // J31
    @Test
    public void resetForgottenPasswordFromLogin() throws Exception {
        registerAndLogin("13800000005", "secret5");
        LoginActivity login = launch(LoginActivity.class);
        click(page(login), R.id.tv_login_password);
        View form = page(login);
        type(form, R.id.et_password_phone, "13800000005");
        click(form, R.id.tv_forget_password);
        Intent started = nextStarted();
        PasswordResetActivity reset = launch(PasswordResetActivity.class, started);
        assertEquals("13800000005", text(reset.getWindow().getDecorView(), R.id.et_phone));
        // An empty number disables the get-code button, so a tap on it would fail the click
        // helper.
        type(reset, R.id.et_phone, "");
        assertFalse(reset.findViewById(R.id.btn_get_code).isEnabled());
        type(reset, R.id.et_phone, "1380000");
        click(reset, R.id.btn_get_code);
        assertEquals(reset.getString(R.string.input_phone_prompt), toast());
        assertNull(nextStarted());

        type(reset, R.id.et_phone, "13800000005");
        click(reset, R.id.btn_get_code);
        passCaptcha(reset);
        waitUntil(() -> !reset.findViewById(R.id.btn_get_code).isEnabled());
        type(reset, R.id.et_sms_code, server.lastSmsCode("13800000005"));
        type(reset, R.id.et_password_new, "newpass5");
        click(reset, R.id.btn_reset);
        waitUntil(reset::isFinishing);
        // The reset page's result is delivered to login by hand; the phone field still holds the
        // number afterwards.
        shadowOf(login).receiveResult(started, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
        idle();
        assertEquals("13800000005", text(form, R.id.et_password_phone));
        assertTrue(ok(post("/user-auth/login/app/userLogin", "userPhone", "13800000005", "password", "newpass5")));
    }

    // J32
    @Test
    public void changePasswordFromSettings() throws Exception {
        loginAs("13800000006", "secret6");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.rb_mine);
        click(main, R.id.tv_mine_setting);
        SettingActivity settings = next(SettingActivity.class);
        click(settings, R.id.menu_item_password);
        PasswordChangeActivity change = next(PasswordChangeActivity.class);
        type(change, R.id.et_old_password, "secret6");
        type(change, R.id.et_new_password, "newpass6");
        // The repeated new password differs, so the change is refused locally.
        type(change, R.id.et_new_password_again, "newpass7");
        click(change, R.id.login_bt_sub);
        assertEquals("两次密码输入不一致", toast());

        type(change, R.id.et_new_password_again, "newpass6");
        click(change, R.id.login_bt_sub);
        waitUntil(change::isFinishing);
        assertEquals("密码修改成功，请重新登陆", toast());
        // A successful change logs the user out, finishes settings but not main, and opens login;
        // the server then accepts only the new password.
        assertFalse(PbApplication.instance.isUserLogined());
        assertTrue(settings.isFinishing());
        assertFalse(main.isFinishing());
        next(LoginActivity.class);
        assertFalse(ok(post("/user-auth/login/app/userLogin", "userPhone", "13800000006", "password", "secret6")));
        assertTrue(ok(post("/user-auth/login/app/userLogin", "userPhone", "13800000006", "password", "newpass6")));
    }

    // J33
    @Test
    public void bindAnotherPhone() throws Exception {
        loginAs("13800000007", "secret7");
        BindingPhoneActivity bind = launch(BindingPhoneActivity.class);
        type(bind, R.id.binding_et_username, "13900000007");
        // The two-digit code is rejected locally before any request is sent.
        type(bind, R.id.binding_et_smscode, "12");
        click(bind, R.id.btn_binding_phone);
        assertEquals("验证码格式不正确", toast());

        // A code is requested for the new number typed in the form, so after the captcha the
        // server has one for that number.
        click(bind, R.id.btn_get_code);
        passCaptcha(bind);
        waitUntil(() -> !bind.findViewById(R.id.btn_get_code).isEnabled());
        type(bind, R.id.binding_et_smscode, server.lastSmsCode("13900000007"));
        click(bind, R.id.btn_binding_phone);
        waitUntil(bind::isFinishing);
        assertEquals("绑定手机成功", toast());
        waitUntil(() -> "13900000007".equals(PbApplication.instance.getUserInfo().getUserphone()));
        // Binding moves the account to the new number while keeping the old password.
        assertTrue(ok(post("/user-auth/login/app/userLogin", "userPhone", "13900000007", "password", "secret7")));
    }

    // The captcha step all SMS and password requests rest on, and the code button's failure path.
    @Test
    public void captchaCloseOrBadReportSendsNoCode() throws Exception {
        registerAndLogin("13800000008", "secret8");
        LoginActivity login = launch(LoginActivity.class);
        View form = page(login);
        TextView codeButton = form.findViewById(R.id.btn_login_code);
        type(form, R.id.et_login_phone, "13800000008");
        String sent = server.lastSmsCode("13800000008");
        click(form, R.id.btn_login_code);
        // First the captcha is closed (state 2, empty report), then it returns a report that is
        // not JSON; after neither does the number get a new code, and the button stays enabled.
        captcha(login, "", 2);
        click(form, R.id.btn_login_code);
        captcha(login, "not json", 0);
        assertEquals(login.getString(R.string.please_verification), toast());
        settle(300);
        assertEquals(sent, server.lastSmsCode("13800000008"));
        assertTrue(codeButton.isEnabled());

        // a number nobody registered: the server refuses, the button is ready again
        type(form, R.id.et_login_phone, "13800000009");
        // The captcha passes, but the server refuses an unregistered number; the button is reset
        // to "获取验证码" rather than counting down.
        click(form, R.id.btn_login_code);
        passCaptcha(login);
        waitUntil(() -> "该手机号未注册".equals(toast()));
        assertTrue(codeButton.isEnabled());
        assertEquals("获取验证码", codeButton.getText().toString());
    }

    // LoginActivity picks its page from the intent; the password page fills in the saved account.
    @Test
    public void loginPageFollowsIntentAndSavedAccount() throws Exception {
        // With phone and password extras, login opens on the password page prefilled and ready to
        // submit.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("phone", "13800000010").putExtra("password", "secret10");
        LoginActivity withPassword = launch(LoginActivity.class, intent);
        View form = page(withPassword);
        assertEquals("13800000010", text(form, R.id.et_password_phone));
        assertTrue(form.findViewById(R.id.btn_password_login).isEnabled());

        // The saved account and password drive a plain launch: the SMS page gets the number but
        // stays unsubmittable without a code, and the password page gets the saved password.
        withPassword.getPreferences().edit().putString("ACCOUNT", "13800000011").putString("password", "saved11").commit();
        LoginActivity plain = launch(LoginActivity.class);
        assertEquals("13800000011", text(page(plain), R.id.et_login_phone));
        assertFalse(page(plain).findViewById(R.id.btn_phone_login).isEnabled());
        click(page(plain), R.id.tv_login_password);
        assertEquals("saved11", text(page(plain), R.id.et_password_password));
    }
}
