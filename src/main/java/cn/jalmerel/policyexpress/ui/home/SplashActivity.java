/*
 * Decides where the app goes at launch. On first install, or when the stored agreement flag is
 * false, it shows an agreement dialog that cannot be cancelled; otherwise it waits 1.5 seconds and
 * opens the main screen. Accepting the dialog requests the phone-state permission, saves the
 * agreement in the FIRST_INSTALL_SIGN preferences and runs push and API setup on PbApplication.
 * Declining saves the refusal instead. When no city is known, or on first install, the city is
 * looked up by IP first, and the lookup stores a city id, a city name and a result code (11
 * resolved, 12 not) on PbApplication. The first-install paths end in GuideActivity and the others
 * in MainActivity, except that a logged-in user who declines on a later launch just closes this
 * screen.
 */
package cn.jalmerel.policyexpress.ui.home;

import io.reactivex.functions.Consumer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.city.CityManager;
import cn.jalmerel.policyexpress.city.LabelManager;
import cn.jalmerel.policyexpress.model.bean.common.IpRoot;
import cn.jalmerel.policyexpress.utils.ToastUtils;
import cn.jalmerel.policyexpress.views.bottomdialog.RegisterAgreementDialog;

import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;
import com.shizhefei.utils.NetworkUtils;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 启动页
 */
public class SplashActivity extends FragmentActivity {

    /**
     * Kept as a field so the permission callback can dismiss it; it is replaced each time
     * showAgreementDialog runs.
     */
    private RegisterAgreementDialog agreementDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Runs on every launch, before the agreement check, so label data is refreshed whether or
        // not the user has agreed.
        LabelManager.getInstance().refresh();
        // Mode 0 is Context.MODE_PRIVATE; the dialog handlers below write the AGREE_AGREEMENT key
        // of this same file.
        SharedPreferences sharedPreferences = getSharedPreferences("FIRST_INSTALL_SIGN", 0);
        // A missing isFirstInstall key counts as a first install, and a missing AGREE_AGREEMENT
        // key counts as not agreed.
        boolean isFirstInstall = sharedPreferences.getBoolean("isFirstInstall", true);
        boolean agree = sharedPreferences.getBoolean("AGREE_AGREEMENT", false);
        if (isFirstInstall)//首次安装
            showAgreementDialog(true);
        else {
            // Push is initialized with the stored consent on every later launch, before either the
            // dialog or the delayed check.
            PbApplication.instance.initPush(agree);
            if (agree) {
                // The check inside runs only after 1500 ms, so it sees the location state as it
                // stands then, not at onCreate.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The IP lookup runs only when the result code is not 11 and no city name
                        // is cached, for example a code of 12 with an empty city. A cached name or
                        // a code of 11 goes straight to the main screen.
                        if (PbApplication.instance.getLocationResult() != 11 && TextUtils.isEmpty(PbApplication.instance.getLocationCity())) {//没有获取到城市信息 再通过网络获取
                            // The failure code 12 is written before the lookup, so a reply that
                            // resolves nothing leaves 12 in place.
                            PbApplication.instance.setLocationResult(12);
                            locateByIp();
                        } else
                            enterMain();
                    }
                }, 1500);
            } else {
                showAgreementDialog(false);
            }
        }
    }

    /**
     * 通过Ip获取定位城市信息
     */
    private void locateByIp() {
        // Offline there is nothing to ask, so the main screen opens at once.
        if (!NetworkUtils.hasNetwork(getApplicationContext())) {
            enterMain();
            return;
        }
        final ApiRequest request = new ApiRequest("https://geo.service.example:19082/pubinfo/city/app/getPositionByIP", new String[][]{});
        // enterMain sits in onAfter, not onSuccess, so leaving the splash depends on the request
        // finishing and not on a usable reply.
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new JsonResponseCallback<IpRoot>() {
            @Override
            public void onSuccess(IpRoot response, int id) {
                onIpResult(response, id);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                enterMain();
            }

            public void onIpResult(IpRoot response, int id) {
                if (response.getJsonContent() != null) {
                    // Both ids zero is treated as failure; one nonzero id is enough to continue.
                    if (response.getJsonContent().getCityId() == 0 && response.getJsonContent().getProvinceId() == 0) {//失败
                        PbApplication.instance.setLocationResult(12);
                    } else {
                        // Only the province name is used here. For example, 广东省 becomes 广东 once
                        // the 省 character is removed, and CityManager maps that name to an id.
                        String currentCity = response.getJsonContent().getProvinceName();
                        if (TextUtils.isEmpty(currentCity)) {
                            PbApplication.instance.setLocationResult(12);
                            return;
                        }
                        if (currentCity.endsWith("省"))
                            currentCity = currentCity.replace("省", "");
                        // The looked-up id is cached before the name and success code 11 are
                        // stored, so the code never marks success without them.
                        int cityId = CityManager.getInstance().findCityIdByName(currentCity);
                        PbApplication.instance.setCityIdToCache(cityId);
                        PbApplication.instance.setLocationCity(currentCity);
                        PbApplication.instance.setLocationResult(11);
                    }
                }
            }

            @Override
            public void onFail(String ex) {
            }
        });
    }

    /**
     * firstInstall chooses where either button leads: the IP lookup and guide screen on first
     * install, otherwise the main screen.
     */
    private void showAgreementDialog(final boolean firstInstall) {//先前需要有协议同意
        agreementDialog = new RegisterAgreementDialog();
        agreementDialog.setTitle("用户协议及隐私政策");
        // Not cancellable, so the user must press one of the two buttons to get past the splash.
        agreementDialog.setCancelable(false);
        agreementDialog.show(getSupportFragmentManager());
        agreementDialog.setOnOkClickListener(new RegisterAgreementDialog.OnOkClickListener() {
            @Override
            public void onClick(View view) {
                requestPhonePermission(firstInstall);
            }
        });
        agreementDialog.setOnCancelClickListener(new RegisterAgreementDialog.OnCancelClickListener() {
            @Override
            public void onClick(View view) {
                // Declining turns push off and saves the refusal, so a later non-first launch
                // takes the not-agreed branch and shows this dialog again.
                PbApplication.instance.initPush(false);
                getSharedPreferences("FIRST_INSTALL_SIGN", 0).edit().putBoolean("AGREE_AGREEMENT", false).apply();
                if (firstInstall)//首次安装
                    locateThenGuide();
                else {
                    // A logged-in user who declines gets no main screen from here; the activity
                    // just closes.
                    if (PbApplication.instance.isUserLogined())//已登录则直接关闭
                        finish();
                    else
                        enterMain();
                }
            }
        });
    }

    //请求电话权限后确认协议
    private void requestPhonePermission(final boolean firstInstall) {
        // requestEach emits one Permission per requested name, here a single one. The handler
        // carries on when that emission arrives, after the system prompt returns.
        new RxPermissions(this).requestEach(Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Permission>() {

            @Override
            public void accept(Permission permission) throws Exception {
                onPermissionGranted(permission);
            }

            private void onPermissionGranted(Permission permission) throws Exception {
                if (agreementDialog != null)
                    agreementDialog.dismiss();
                // The agreement flag is saved before push, agreement and API setup run on
                // PbApplication, and only then does the flow leave the splash.
                getSharedPreferences("FIRST_INSTALL_SIGN", 0).edit().putBoolean("AGREE_AGREEMENT", true).apply();
                PbApplication.instance.initPush(true);
                PbApplication.instance.confirmAgreement();
                PbApplication.instance.configApi();
                if (firstInstall)//首次安装
                    locateThenGuide();
                else
                    enterMain();
            }
        });
    }

    /**
     * Opens this app's system details page, where the phone permission can be turned on by hand.
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
     */
    public static void toSelfSetting(Context context) {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            // If the settings screen cannot be started, a toast asks the user to open settings and
            // enable the permission manually.
            e.printStackTrace();
            ToastUtils.showToast(PbApplication.instance, "请进入设置页面，手动打开电话权限！");
        }
    }

    /**
     * First-install path: looks the city up by IP, then opens the guide screen. Unlike locateByIp,
     * it prefers the city fields of the reply and uses the province only as a fallback.
     */
    private void locateThenGuide() {
        // the guide's location lookup and the main screen's city label read the city data
        CityManager.getInstance().loadCityData();
        // Offline, the guide opens at once and this activity finishes.
        if (!NetworkUtils.hasNetwork(getApplicationContext())) {
            startActivity(new Intent(getApplicationContext(), GuideActivity.class));
            finish();
            return;
        }
        final ApiRequest request = new ApiRequest("https://geo.service.example:19082/pubinfo/city/app/getPositionByIP", new String[][]{});

        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new JsonResponseCallback<IpRoot>() {
            @Override
            public void onSuccess(IpRoot response, int id) {
                onIpResult(response, id);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // The guide opens once the request finishes, whatever onIpResult stored.
                startActivity(new Intent(getApplicationContext(), GuideActivity.class));
                finish();
            }

            public void onIpResult(IpRoot response, int id) {
                if (response.getJsonContent() != null) {
                    if (response.getJsonContent().getCityId() == 0 && response.getJsonContent().getProvinceId() == 0) {//失败
                        PbApplication.instance.setLocationResult(12);
                    } else if (response.getJsonContent().getCityId() != 0 && !TextUtils.isEmpty(response.getJsonContent().getCityName())) {
                        PbApplication.instance.setCityIdToCache(response.getJsonContent().getCityId());
                        PbApplication.instance.setLocationCity(response.getJsonContent().getCityName());
                        PbApplication.instance.setLocationResult(11);
                    } else if (response.getJsonContent().getProvinceId() != 0 && !TextUtils.isEmpty(response.getJsonContent().getProvinceName())) {
                        PbApplication.instance.setCityIdToCache(response.getJsonContent().getProvinceId());
                        PbApplication.instance.setLocationCity(response.getJsonContent().getProvinceName());
                        PbApplication.instance.setLocationResult(11);
                    } else {
                        PbApplication.instance.setLocationResult(12);
                    }
                }
            }

            @Override
            public void onFail(String ex) {
            }
        });
    }

    private void enterMain() {
        // FLAG_FORCE_NOT_FULLSCREEN is set before leaving so the window is no longer full-screen,
        // and overridePendingTransition(0, 0) removes the switch animation to MainActivity.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        startActivity(new Intent(getApplicationContext(), MainActivity.class));//跳主页
        overridePendingTransition(0, 0);
        finish();
    }
}
