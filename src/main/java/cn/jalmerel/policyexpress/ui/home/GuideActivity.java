/*
 * Runs the first-launch guide. It marks the install as seen in shared preferences, may ask for
 * coarse location permission, and shows two stacked banners: a fixed background and four
 * foreground pages. Tapping enter or skip opens MainActivity directly when PbApplication's
 * location result is 11. Otherwise it first asks the server for a position by IP and caches any
 * province it gets. Location state is shared with the rest of the app through PbApplication.
 */
package cn.jalmerel.policyexpress.ui.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.city.CityManager;
import cn.jalmerel.policyexpress.model.bean.common.IpRoot;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.utils.ToastUtils;

import com.luck.picture.lib.permissions.RxPermissions;
import com.shizhefei.utils.NetworkUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.Call;
import okhttp3.Request;

public class GuideActivity extends BaseActivity {
    private BGABanner bannerBackground;
    private BGABanner bannerForeground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置根窗体的背景
        getWindow().setBackgroundDrawableResource(R.drawable.uoko_guide_background_1);
        // isFirstInstall is set to false as soon as the guide is created, before any tap, and
        // apply writes it asynchronously.
        getSharedPreferences("FIRST_INSTALL_SIGN", Context.MODE_PRIVATE).edit().putBoolean("isFirstInstall", false).apply();

        // Permission is requested only when the stored result is 12; with any other value the
        // guide goes on without asking.
        if (PbApplication.instance.getLocationResult() == 12) {
            //启动定位
            requestLocationPermission();
        }
        initBanners();
        setBannerListener();
        setBannerData();

    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        final RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A grant starts the application's location setup, while a denial or a
                        // stream error only shows a toast, and the guide stays usable in every
                        // case.
                        handlePermission(aBoolean);
                    }

                    public void handlePermission(Boolean aBoolean) {
                        if (aBoolean) {
                            //初始化定位设置
                            PbApplication.instance.initLocation();
                        } else {
                            ToastUtils.showToast(getApplicationContext(), "读取位置权限被拒绝");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(getApplicationContext(), "读取位置出错(" + e.getMessage() + ")");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initBanners() {
        bannerBackground = (BGABanner) findViewById(R.id.banner_guide_background);
        bannerForeground = (BGABanner) findViewById(R.id.banner_guide_foreground);
    }

    private void setBannerListener() {
        // The enter button and the skip text both lead to this same callback.
        bannerForeground.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                //已定位成功则直接进入主页，否则先通过ip定位
                if (PbApplication.instance.getLocationResult() == 11) {
                    gotoMain();
                } else {
                    locateByIp();
                }
            }
        });
    }

    /**
     * 通过ip定位城市，请求结束后再进入应用
     */
    private void locateByIp() {
        // Without a network the IP lookup is skipped and MainActivity opens at once.
        if (!NetworkUtils.hasNetwork(getApplicationContext())) {

            gotoMain();
            return;
        }
        final ApiRequest request = new ApiRequest("https://api.example:19082/pubinfo/city/app/getPositionByIP", new String[0][]);
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build()
                .execute(new JsonResponseCallback<IpRoot>() {
                    // onAfter sets this flag, so the delayed loading dialog is not shown once the
                    // request has ended.
                    private boolean finished;

                    @Override
                    public void onSuccess(IpRoot json, int id) {
                        handleIpRoot(json, id);
                    }


                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The dialog appears only if the request is still running after 300 ms, so
                        // a fast reply never flashes it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!finished) {
                                    showLoadingDialog("获取您的位置");
                                }
                            }
                        }, 300);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        finished = true;
                        dimissLoadingDialog();
                        // Reaching onAfter clears the pending-dialog flag, closes any dialog and
                        // then opens MainActivity.
                        gotoMain();
                    }

                    public void handleIpRoot(IpRoot root, int id) {
                        // A reply counts only when its content exists and has a nonzero city id or
                        // province id; otherwise nothing is cached and the location result keeps
                        // its old value.
                        if (root.getJsonContent() != null && (root.getJsonContent().getCityId() != 0 || root.getJsonContent().getProvinceId() != 0)) {
                            String cityName = root.getJsonContent().getProvinceName();
                            // The province name serves as the city name. replace removes every 省
                            // in it, not only the trailing one, so for example "X省" becomes "X"
                            // before the city lookup.
                            if (cityName.endsWith("省")) {
                                cityName = cityName.replace("省", "");
                            }
                            int cityId = CityManager.getInstance().findCityIdByName(cityName);
                            PbApplication.instance.setCityIdToCache(cityId);
                            PbApplication.instance.setLocationCity(cityName);
                            //标记IP地址定位成功
                            PbApplication.instance.setLocationResult(11);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        showToast("位置获取失败");
                        finish();
                        PbApplication.instance.setLocationResult(12);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        showToast("位置获取失败");
                        finish();
                    }
                });
    }

    /**
     * 跳转到主页
     */
    private void gotoMain() {
        startActivity(new Intent(GuideActivity.this, MainActivity.class));
        // Passing 0, 0 turns off the transition animation, and finish removes the guide from the
        // back stack so Back does not return to it.
        overridePendingTransition(0, 0);
        finish();
    }

    private void setBannerData() {
        bannerBackground.setData(R.drawable.uoko_guide_background_1, R.drawable.uoko_guide_background_1, R.drawable.uoko_guide_background_1, R.drawable.uoko_guide_background_1);
        bannerForeground.setData(R.drawable.gui_image1, R.drawable.gui_image2, R.drawable.gui_image3, R.drawable.gui_image4);
    }

    @Override
    protected void onResume() {
        super.onResume();
        bannerBackground.setBackgroundResource(android.R.color.white);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

}
