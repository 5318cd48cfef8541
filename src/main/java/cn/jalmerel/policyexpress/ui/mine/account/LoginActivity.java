/*
 * Hosts the login screen. It swaps a password-login fragment and a phone-login fragment in one
 * container, and it also offers a one-tap phone-number auth flow and a third-party login. The
 * one-tap and third-party paths end the same way: a server call returns a token key, which is
 * stored in the static ApiRequest.ApiConfig.token. The application then records the login type,
 * and PbApplication loads the user info; that load's onCancel callback finishes this activity. The
 * one-tap flow runs in a fixed order: an SDK secret from the server, then a login token from the
 * SDK, then the server login with that token. Fragments call back in through switchPage,
 * loginFast, getPreferences and the forwarded onActivityResult.
 */
package cn.jalmerel.policyexpress.ui.mine.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Request;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.ActivityStack;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.listener.ErrorCallback;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.bean.common.PageRoot;
import cn.jalmerel.policyexpress.model.bean.mine.AuthInfoRoot;
import cn.jalmerel.policyexpress.model.bean.mine.LoginRoot;
import cn.jalmerel.policyexpress.model.bean.mine.UserRoot;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.utils.DialogUtils;
import cn.jalmerel.policyexpress.utils.ExecutorManager;
import cn.jalmerel.policyexpress.utils.LogUtils;
import cn.jalmerel.policyexpress.utils.StringUtils;
import cn.jalmerel.policyexpress.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Throughout, page index 0 means the phone fragment and 1 the password fragment, both in
 * switchFragment and in the initial choice made by initView.
 */
public class LoginActivity extends BaseActivity {

    public static final int LOGIN_ACTIVITY_CODE = 0x10;
    /**
     * Request code whose RESULT_OK makes onActivityResult show the password fragment before
     * forwarding the result to it.
     */
    public static final int GET_USER_ACCOUNT_PWD = 0x11;

    private SharedPreferences accountPreferences;

    private LoginByPasswordFragment passwordFragment;

    private LoginByPhoneFragment phoneFragment;

    /**
     * Created together with authHelper on the first setupAuthUi call; later calls reuse both.
     */
    private TokenResultListener tokenListener;
    private PhoneNumberAuthHelper authHelper;
    @BindView(R.id.tv_second_title)
    TextView tvSecondTitle;
    /**
     * Filled asynchronously by the two page-info requests in loadPageUrls (type 1 and type 7);
     * either may arrive first, or not at all.
     */
    private String firstPageUrl;
    private String secondPageUrl;
    private boolean agreed;

    @Override
    protected void initStatusBar() {

    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        setImmersionBar();

        tvSecondTitle.setText("注册");
        tvSecondTitle.setVisibility(View.VISIBLE);

        // With an intent, the phone extra is always copied, but the bundle only reaches a fragment
        // when a password is present. A phone plus a non-empty password opens the password
        // fragment prefilled. A phone alone opens the phone fragment with no arguments.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = new Bundle();
            bundle.putString("phone", intent.getStringExtra("phone"));
            String password = intent.getStringExtra("password");
            if (!TextUtils.isEmpty(password)) {
                bundle.putString("password", password);
                switchFragment(1, bundle);
            } else {
                switchFragment(0, null);
            }
        } else {
            // Without an intent, the stored login type picks the page: type 1 shows the phone
            // fragment. Any other value, including the 2 and 3 written by the third-party and
            // one-tap logins, shows the password fragment.
            if (PbApplication.instance.getLocalLoginType() != 1) {
                switchFragment(1, null);
            } else {
                switchFragment(0, null);
            }
        }
    }

    /**
     * Opens this app's system details page in a new task, which a non-activity context needs, so
     * the user can grant the phone permission by hand. If that cannot be started, a toast asks the
     * user to do it through settings.
     */
    public static void toSelfSetting(Context context) {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(PbApplication.instance, "请进入设置页面，手动打开电话权限！");
        }
    }

    private void setImmersionBar() {
        // The spacer view1 takes the status bar height: with fitsSystemWindows(false) the bar is
        // drawn over the layout, and the content would otherwise sit under it.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        ImmersionBar.hasNavigationBar(this);
        View view = findViewById(R.id.view1);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = statusBarHeight;
        view.setLayoutParams(layoutParams);

        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();

        ImageView mIv = findViewById(R.id.mIv);

        // The header image uses the same drawable as its placeholder, so the slot is not empty
        // while Glide loads it.
        Glide.with(this).asDrawable().load(getResources().getDrawable(R.drawable.login_nav_bg)).apply(new RequestOptions().placeholder(R.drawable.login_nav_bg)).into(mIv);

    }

    @Override
    protected void initData() {
        super.initData();
        // getPreferences hands out this instance, so a fragment reading it before this line gets
        // null.
        accountPreferences = getSharedPreferences("user_account_cache", Activity.MODE_PRIVATE);
        loadPageUrls();
    }

    private void loadPageUrls() {
        // Two independent requests, type 1 and type 7, each fill one URL field. Responses can come
        // back in either order, so each handler checks whether both URLs are now set.
        ApiRequest request = new ApiRequest("https://api.example:19082/pubinfo/page/app/getPageInfo", new String[][]{{"type", "1"}});
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new JsonResponseCallback<PageRoot>() {
            @Override
            public void onSuccess(PageRoot response, int id) {
                handlePageRoot(response, id);
            }

            public void handlePageRoot(PageRoot root, int id) {
                // A response without jsonContent leaves firstPageUrl unchanged; a failed request
                // only shows its message.
                if (root.getJsonContent() != null) {
                    firstPageUrl = root.getJsonContent().getUrl();
                }
                if (!TextUtils.isEmpty(firstPageUrl) && !TextUtils.isEmpty(secondPageUrl)) {
                    int localLoginType = PbApplication.instance.getLocalLoginType();
                }
            }

            @Override
            public void onFail(String messages) {
                showToast(messages);
            }
        });

        ApiRequest secondRequest = new ApiRequest("https://api.example:19082/pubinfo/page/app/getPageInfo", new String[][]{{"type", "7"}});
        OkHttpUtils.postString().url(secondRequest.url).content(secondRequest.body).tag(this).build().execute(new JsonResponseCallback<PageRoot>() {
            @Override
            public void onSuccess(PageRoot response, int id) {
                handlePageRoot(response, id);
            }

            public void handlePageRoot(PageRoot root, int id) {
                if (root.getJsonContent() != null) {
                    secondPageUrl = root.getJsonContent().getUrl();
                    if (!TextUtils.isEmpty(firstPageUrl) && !TextUtils.isEmpty(secondPageUrl)) {
                        int localLoginType = PbApplication.instance.getLocalLoginType();
                    }
                }
            }

            @Override
            public void onFail(String messages) {
                showToast(messages);
            }
        });
    }

    /**
     * The listener, helper and UI config are built only on the first call. Every call then goes on
     * to requestAuthInfo, which supplies the SDK secret and asks for a token.
     */
    private void setupAuthUi() {
        // 初始化 SDK，获取token的结果通过TokenResultListener返回
        if (tokenListener == null) {
            tokenListener = new TokenResultListener() {
                @Override
                public void onTokenSuccess(String s) {
                    // The loading dialog opened in requestAuthInfo is closed in both the success
                    // and the failure callback.
                    dimissLoadingDialog();
                    try {
                        TokenRet tokenRet = JSON.parseObject(s, TokenRet.class);
                        // The SDK reports several stages through this callback. Code 600001 is
                        // only logged; 600000 carries the token and starts the server login; every
                        // code is also logged below.
                        if ("600001".equals(tokenRet.getCode())) {
                            Log.i("TAG", "唤起授权页成功：" + s);
                        }
                        if ("600000".equals(tokenRet.getCode())) {
                            Log.i("TAG", "获取token成功");
                            getResultWithToken(tokenRet.getToken());
                        }
                        LogUtils.e(tokenRet.getCode());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onTokenFailed(String s) {
                    LogUtils.e("获取token失败：" + s);
                    dimissLoadingDialog();
                    try {
                        TokenRet tokenRet = JSON.parseObject(s, TokenRet.class);
                        if (!TextUtils.isEmpty(tokenRet.getCode())) {
                            int code = Integer.parseInt(tokenRet.getCode());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Whatever the parse outcome, a failed token request closes the auth page and
                    // returns the user to this screen.
                    authHelper.quitLoginPage();
                }
            };

            // getInstance binds the listener above. The builder's image and background paths name
            // drawable resources by their string names, not by ids.
            authHelper = PhoneNumberAuthHelper.getInstance(this, tokenListener);
            authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                    .setAppPrivacyColor(Color.GRAY, Color.parseColor("#E84846"))
                    .setNavText("一键登录")
                    .setNavTextColor(Color.parseColor("#303032"))
                    .setWebNavTextColor(Color.parseColor("#303032"))
                    .setWebNavColor(Color.parseColor("#ffffff"))
                    .setNavColor(Color.parseColor("#ffffff"))
                    .setNavReturnImgPath("icon_back")
                    .setLogoImgPath("ic_launcher")
                    .setNumberColor(Color.parseColor("#000000"))
                    .setLogBtnText("一键登录")
                    .setVendorPrivacyPrefix("《")
                    .setVendorPrivacySuffix("》")
                    .setLogBtnBackgroundPath("btn_red")
                    .setSwitchAccTextColor(Color.parseColor("#E84846"))
                    .setSwitchAccTextSize(14)
                    .setSwitchAccText("其它方式登录")
                    .setNumberSize(18)
                    .setLightColor(true)
                    .setSloganTextSize(10)
                    .setSloganOffsetY(228)
                    .create());

            requestAuthInfo();
        } else {
            requestAuthInfo();
        }
    }

    private void requestAuthInfo() {
        // Asks the server for the SDK secret with an empty parameter list. Only a non-empty secret
        // continues the flow; without one, nothing further happens and no dialog is shown.
        ApiRequest apiRequest = new ApiRequest("https://api.example:19082/user-auth/login/app/getAuthSDKInfo", new String[][]{});
        OkHttpUtils.postString().url(apiRequest.url).tag(this).content(apiRequest.body).build().execute(new JsonResponseCallback<AuthInfoRoot>() {
            @Override
            public void onSuccess(AuthInfoRoot response, int id) {
                handleAuthInfo(response, id);
            }

            public void handleAuthInfo(AuthInfoRoot root, int id) {
                if (root.getJsonContent() != null && !TextUtils.isEmpty(root.getJsonContent().getSecret())) {
                    authHelper.setAuthSDKInfo(root.getJsonContent().getSecret());
                    showLoadingDialog("正在唤起授权页");
                    // Requests the token with a 5000 ms timeout. The result arrives in
                    // tokenListener, which closes the dialog shown just before.
                    authHelper.getLoginToken(LoginActivity.this, 5000);
                }
            }

            @Override
            public void onFail(String message) {
                ToastUtils.showToast(LoginActivity.this, message);
            }
        });
    }

    /**
     * Starts the server login, then closes the auth page. The close is posted from the executor
     * back through runOnUiThread, so quitLoginPage runs on the UI thread.
     */
    public void getResultWithToken(String token) {
        loginByToken(token);

        ExecutorManager.run(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        authHelper.quitLoginPage();
                    }
                });
            }
        });
    }

    /**
     * Request codes that onActivityResult forwards to the password fragment (520) and to the phone
     * fragment (521), when those fragments exist.
     */
    public static final int VERIFICATION_ACCOUNT_CODE = 520;
    public static final int VERIFICATION_VALIDATE_CODE = 521;

    /**
     * Exchanges the SDK token for a session. onBefore opens a loading dialog and onAfter closes
     * it, so the dialog spans the request whatever its outcome.
     */
    private void loginByToken(String token) {
        ApiRequest request = new ApiRequest("https://api.example:19082/user-auth/login/app/aliPhoneLogin", new String[][]{{"accessToken", token}});
        OkHttpUtils.postString().url(request.url).tag(this).content(request.body).build().execute(new JsonResponseCallback<LoginRoot>() {
            @Override
            public void onSuccess(LoginRoot response, int id) {
                handleLoginRoot(response, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoadingDialog("正在登录");
            }

            public void handleLoginRoot(LoginRoot root, int id) {
                if (root != null) {

                    // Login type 3 marks a one-tap login; initView's branch without an intent
                    // treats it like any type other than 1.
                    PbApplication.instance.setLocalLoginType(3);

                    ApiRequest.ApiConfig.token = root.getJsonContent().getTokenKey();

                    PbApplication.instance.setIsLoginByThirdPart(false);

                    // Loading user info is left to PbApplication. Its onCancel closes this
                    // activity, while onError only shows the message and keeps the user here.
                    PbApplication.instance.loadUserInfoFromHttp(new ErrorCallback() {
                        @Override
                        public void onCancel() {
                            LoginActivity.this.finish();
                        }

                        @Override
                        public void onError(String messages) {
                            showToast(messages);
                        }
                    });
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A TimeoutException gets a fixed timeout message; any other exception puts its
                // own message in the brackets, e.g. "登录失败(Connection refused)".
                if (e instanceof TimeoutException) {
                    ToastUtils.showToast(getApplicationContext(), "登录失败(连接超时)");
                } else {
                    ToastUtils.showToast(getApplicationContext(), "登录失败(" + e.getMessage() + ")");
                }
            }

            @Override
            public void onFail(String messages) {
                // A server-side failure is shown in a confirm dialog rather than a toast, so the
                // user has to dismiss it.
                DialogUtils.getInstance().showConfirmDialog("登录失败(" + messages + ")", LoginActivity.this);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                dimissLoadingDialog();
            }
        });
    }

    /**
     * Back finishes the screen. The "注册" title opens RegisterCodeActivity and also finishes this
     * activity, so backing out of registration does not return here.
     */
    @OnClick({R.id.tv_second_title, R.id.btn_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.tv_second_title) {
            Intent intent = new Intent(this, RegisterCodeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * i selects the page: 1 is password, 0 is phone, and any other value leaves both hidden. The
     * fields are first refilled from fragments found by tag, so a recreated activity reuses
     * restored fragments instead of adding second copies.
     */
    private void switchFragment(int i, Bundle bundle) {
        if (passwordFragment == null) {
            passwordFragment = (LoginByPasswordFragment) getSupportFragmentManager().findFragmentByTag("password");
        }
        if (phoneFragment == null) {
            phoneFragment = (LoginByPhoneFragment) getSupportFragmentManager().findFragmentByTag("phone");
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        hideFragments(ft);
        switch (i) {
            case 1:
                // The bundle only takes effect when the fragment is created here. An existing
                // fragment is shown with its earlier arguments, and the new bundle is dropped.
                if (passwordFragment == null) {
                    passwordFragment = new LoginByPasswordFragment();
                    if (bundle != null) {
                        passwordFragment.setArguments(bundle);
                    }
                    ft.add(R.id.fl_login_container, passwordFragment, "password");
                } else {
                    ft.show(passwordFragment);
                }
                break;
            case 0:
                if (phoneFragment == null) {
                    phoneFragment = new LoginByPhoneFragment();
                    if (bundle != null) {
                        phoneFragment.setArguments(bundle);
                    }
                    ft.add(R.id.fl_login_container, phoneFragment, "phone");
                } else {
                    ft.show(phoneFragment);
                }
                break;
            default:
        }

        // commitAllowingStateLoss lets this run after state has been saved, as can happen from
        // onNewIntent or onActivityResult. The cost is that the change is lost if the activity is
        // later restored from that state.
        ft.commitAllowingStateLoss();

    }

    /**
     * Both existing fragments are hidden first, so only the one shown or added afterwards is
     * visible.
     */
    private void hideFragments(FragmentTransaction ft) {
        if (passwordFragment != null) {
            ft.hide(passwordFragment);
        }
        if (phoneFragment != null) {
            ft.hide(phoneFragment);
        }
    }

    /**
     * A new intent only switches pages when it carries a non-empty phone; it then targets the
     * password fragment, and its password may be null. If that fragment already exists, the bundle
     * is not applied.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("phone"))) {
            Bundle bundle = new Bundle();
            bundle.putString("phone", intent.getStringExtra("phone"));
            bundle.putString("password", intent.getStringExtra("password"));
            switchFragment(1, bundle);
        }
    }

    /**
     * Lets the login fragments share the user_account_cache store; returns null until initData has
     * run.
     */
    public SharedPreferences getPreferences() {
        return accountPreferences;
    }

    /**
     * Starts the share library's login for the given platform. On success the result becomes
     * request parameters for loginWithThirdPart.
     */
    public void loginByThirdPart(final int platform) {
        me.shaohui.shareutil.LoginUtil.login(LoginActivity.this, platform, new me.shaohui.shareutil.login.LoginListener() {
            @Override
            public void loginSuccess(me.shaohui.shareutil.login.LoginResult authorizeResult) {
                Map<String, String> params = new HashMap<>();
                // Platform 1 sends five token fields. Each is concatenated with "", so a null
                // field is sent as the text "null" instead of being left out. Every other platform
                // sends only the authorization code.
                if (platform == 1) {
                    params.put("access_token", "" + authorizeResult.getToken().getAccessToken());
                    params.put("openid", "" + authorizeResult.getToken().getOpenid());
                    params.put("pay_token", "" + authorizeResult.getToken().getPayToken());
                    params.put("expires_in", "" + authorizeResult.getToken().getExpiresIn());
                    params.put("pfkey", "" + authorizeResult.getToken().getPfkey());
                } else {
                    params.put("code", authorizeResult.getCode());
                }
                loginWithThirdPart(platform, params);
            }

            @Override
            public void loginFailure(Exception e) {
                showToast("登录失败:" + e.getMessage());
            }

            @Override
            public void loginCancel() {
                // Cancelling is only logged; the user stays on this screen.
                LogUtils.e("loginCancel");
            }

        });
    }

    /**
     * platform picks the endpoint: 1 goes to the qq_ login URL, any other value to the wx_ URL.
     * The parameter map is flattened into the String[][] form that ApiRequest takes.
     */
    private void loginWithThirdPart(final int platform, Map<String, String> params) {
        String url;
        if (platform == 1) {
            url = "https://api.example:19082/user-auth/login/app/qq_userAppLogin";
        } else {
            url = "https://api.example:19082/user-auth/login/app/wx_userAppLogin";
        }

        ApiRequest request = new ApiRequest(url, StringUtils.mapToStringArrys(params));

        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new JsonResponseCallback<UserRoot>() {
            @Override
            public void onSuccess(UserRoot response, int id) {
                handleUserRoot(response, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoadingDialog("正在登录");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                dimissLoadingDialog();
            }

            public void handleUserRoot(UserRoot root, int id) {
                // Stores the returned token key and records the third-party flag and platform. It
                // then starts the user-info load, whose onCancel finishes this activity.
                ApiRequest.ApiConfig.token = root.getJsonContent().getTokenKey();

                PbApplication.instance.setIsLoginByThirdPart(true);
                PbApplication.instance.setLoginPlatform(platform);
                PbApplication.instance.loadUserInfoFromHttp(new ErrorCallback() {

                    @Override
                    public void onCancel() {
                        LoginActivity.this.finish();
                    }

                    @Override
                    public void onError(String messages) {
                        showToast(messages);
                    }

                });
                // After starting that load, login type 2 is recorded. The top activity of
                // ActivityStack is finished if its simple class name matches LoginActivity; any
                // other activity on top is left alone.
                Activity activity = ActivityStack.getInstance().currentActivity();
                PbApplication.instance.setLocalLoginType(2);
                if (activity != null && activity.getClass().getSimpleName().equals(LoginActivity.class.getSimpleName())) {
                    activity.finish();
                }
            }

            @Override
            public void onFail(String messages) {
                showToast(messages);
            }


        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // switchFragment(1, null) makes passwordFragment non-null before the result is forwarded.
        // Other results reach a fragment only if it already exists: 520 returns after forwarding,
        // 521 goes to the phone fragment, and anything else is dropped.
        if (requestCode == GET_USER_ACCOUNT_PWD && resultCode == Activity.RESULT_OK) {
            switchFragment(1, null);//切换到密码登录页面
            passwordFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            if (requestCode == VERIFICATION_ACCOUNT_CODE) {
                if (passwordFragment != null) {
                    passwordFragment.onActivityResult(requestCode, resultCode, data);
                    return;
                }
            }
            if (requestCode == VERIFICATION_VALIDATE_CODE) {
                if (phoneFragment != null) {
                    phoneFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Entry point for the fragments: 0 shows the phone page and 1 the password page, both without
     * arguments.
     */
    public void switchPage(int type) {
        switchFragment(type, null);
    }

    /**
     * Starts the one-tap flow only when the caller reports the agreement as accepted; false does
     * nothing.
     */
    public void loginFast(boolean isAgree) {
        if (isAgree) {
            setupAuthUi();
        }
    }

    /**
     * Returns the agreed field, which as a boolean field starts out false.
     */
    public boolean isAgreeAgreement() {
        return agreed;

    }
}
