/*
 * Lets the user pick a city and returns it to the caller as an int extra "cityId" with RESULT_OK,
 * then finishes. A city can come from a two-level grouped list, from history tags stored in
 * preferences, or from the tag showing the located city. The located name is taken from the cached
 * "cityName" preference. If none is cached, the screen asks for coarse location, registers itself
 * as the application's location callback and starts locating. If that fails, it falls back to an
 * IP lookup request. Selections from history tags or the located-city tag are added to the address
 * history by name, so ids are looked up by name afterwards.
 */
package cn.jalmerel.policyexpress.ui.home;

import io.reactivex.Observer;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Request;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.city.CityManager;
import cn.jalmerel.policyexpress.model.bean.common.IpRoot;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.utils.SPUtils;
import cn.jalmerel.policyexpress.utils.StringUtils;
import cn.jalmerel.policyexpress.utils.ToastUtils;

import com.luck.picture.lib.permissions.RxPermissions;
import com.warmtel.expandtab.PopTwoListView;
import com.warmtel.expandtab.KeyValueBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.next.tagview.TagCloudView;

public class SelectCityActivity extends BaseActivity implements PbApplication.LocationCallback {

    public static final int GET_SELECT_CITY = 0x11;
    @BindView(R.id.tv_select_gps)
    TextView tvSelectGps;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tag_select_gps)
    TextView tagSelectGps;
    @BindView(R.id.tag_select_history)
    TagCloudView tagSelectHistory;

    /**
     * City to preselect in the list; when not -1, initView looks it up and preselects it under its
     * parent value.
     */
    private int selectedCityId;
    /**
     * Only the exact value "SubscribeAddInfoActivity" switches the title to the area-picking text;
     * any other value, or none, uses the location title.
     */
    private String fromPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("城市选择");

        LinearLayout contentContainer = (LinearLayout) findViewById(R.id.content_container);
        PopTwoListView popTwoListView = new PopTwoListView(this);
        if (selectedCityId != -1) {
            KeyValueBean selected = CityManager.getInstance().findCityById(selectedCityId);
            if (selected != null) {
                popTwoListView.setDefaultSelectByValue(selected.getParentValue(), selected.getValue());
            }
        }
        // Fresh lists are filled from CityManager so the list view does not get CityManager's own
        // list objects.
        List<KeyValueBean> leftData = new ArrayList<>();
        leftData.addAll(CityManager.getInstance().getCities());
        List<ArrayList<KeyValueBean>> rightData = new ArrayList<>();
        rightData.addAll(CityManager.getInstance().getCityGroups());

        if (!StringUtils.isEmpty(fromPage) && "SubscribeAddInfoActivity".equals(fromPage)) {
            tvTitle.setText("选择区域");
        } else {
            tvTitle.setText("我的位置");
        }


        // Called with the left-side label, right-side label and right-side id of the chosen entry.
        popTwoListView.setCallBackAndData(null, leftData, rightData, new PopTwoListView.OnSelectListener() {
            @Override
            public void getValue(String showText_left, String showText_right, String id_right) {
                Log.e("tag", "showText :" + showText_left + " ,parentKey :" + showText_right + " ,childrenKey :" + id_right);
                // The right-side id must be numeric; anything else throws NumberFormatException
                // here.
                int cityId = Integer.parseInt(id_right);
                // History stores the city name, not the id, which is why tag clicks map names back
                // to ids.
                SPUtils.saveAddressHistory(CityManager.getInstance().getCityNameById(cityId));
                Intent intent = new Intent();
                intent.putExtra("cityId", cityId);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        popTwoListView.setOnClickListener(new PopTwoListView.OnListClickListener() {
            @Override
            public void onLeftClick(int index) {

            }

            @Override
            public void onRightClick(int index) {

            }
        });
        // Added only after data and listeners are set.
        contentContainer.addView(popTwoListView);
    }

    @Override
    protected void initData() {
        super.initData();
        String gpsCityName = SPUtils.getInstance("User").getString("cityName");
        // A cached name is shown as is, without locating; permission and location are requested
        // only when nothing is cached.
        if (!TextUtils.isEmpty(gpsCityName)) {
            showGpsCity(gpsCityName);
        } else {
            requestLocationPermission();
        }
        // History tags load whichever branch ran above.
        loadHistoryTags();
    }

    private void loadHistoryTags(){
        // For example, stored "A,B" gives tags A and B; an empty stored string splits to a single
        // "" entry, which is cleared below so no blank tag appears.
        String allHistoryTags = SPUtils.getInstance("Address_HISTORY").getString("Address_HISTORY");
        String[] historyTags = allHistoryTags.split(",");
        ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(historyTags));
        if(arrayList.size() == 1 && arrayList.get(0).equals("")){   //去除没有历史搜索是返回空的问题;
            arrayList.clear();
        }
        tagSelectHistory.setTags(arrayList);
        tagSelectHistory.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                // Reads the tapped tag's text from its child view, trimmed, rather than from the
                // list passed to setTags.
                View childAt = tagSelectHistory.getChildAt(position);
                String selectedCity = ((TextView) childAt).getText().toString().trim();
                if(!TextUtils.isEmpty(selectedCity)){
                    SPUtils.saveAddressHistory(selectedCity); //存入历史搜索
                    // Tries the string id first; if it is empty, uses the int lookup by name
                    // instead.
                    String cityId = CityManager.getInstance().findIdByName(selectedCity);
                    int id;
                    if(!TextUtils.isEmpty(cityId)){
                        id = Integer.parseInt(cityId);
                    }else {
                        id = CityManager.getInstance().findCityIdByName(selectedCity);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("cityId", id);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void requestLocationPermission(){
        // With one permission requested, the stream emits a single Boolean for whether it was
        // granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The observer is raw, so the emitted value is cast to Boolean here.
                        handlePermissionResult((Boolean) o);
                    }

                    /**
                     * 处理定位权限的申请结果;
                     */
                    public void handlePermissionResult(Boolean granted) {
                        if (granted) {
                            // The listener is registered before initLocation so that this activity
                            // receives its callbacks.
                            PbApplication.instance.setOnLocationListener(SelectCityActivity.this);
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

    private void showGpsCity(String cityName) {
        tagSelectGps.setVisibility(View.VISIBLE);
        tagSelectGps.setText(cityName);
    }

    @OnClick({R.id.btn_back, R.id.tv_select_gps, R.id.tag_select_gps})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_select_gps:
                requestLocationPermission();
                break;
            case R.id.tag_select_gps:
                selectCity(tagSelectGps.getText().toString());
                break;
        }
    }

    @Override
    public void onLocationBefore() {
        // Bound views are nulled on unbind, so callbacks that arrive after the screen is torn down
        // do nothing on the UI.
        if (tvSelectGps == null) {
            return;
        }
        showLoadingDialog("定位中...");
    }

    @Override
    public void onLocationSuccess(String cityName) {
        // Cached before the guard, so a later visit shows this city without locating again.
        SPUtils.getInstance("User").put("cityName", cityName);
        if (tvSelectGps == null) {
            return;
        }
        dimissLoadingDialog();
        tvSelectGps.setText("GPS定位");
        showGpsCity(cityName);
    }

    @Override
    public void onLocationFial() {
        if (tvSelectGps == null) {
            return;
        }
        dimissLoadingDialog();
        // After the location fails, the dialog closes and the IP lookup takes over.
        locateByIp();
    }

    private void locateByIp(){
        // Sent with no parameters; ApiRequest builds the url and body that are posted.
        ApiRequest apiRequest = new ApiRequest("https://api.example:19082/pubinfo/city/app/getPositionByIP", new String[0][]);
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(this).build()
                .execute(new JsonResponseCallback<IpRoot>() {
                    @Override
                    public void onSuccess(IpRoot response, int id) {
                        IpRoot ipRoot = response;
                        if(ipRoot != null){
                            // Same guard as the location callbacks; the result is also dropped
                            // when the response has no content.
                            if(SelectCityActivity.this.tvSelectGps != null ){
                                if(ipRoot.getJsonContent() != null){
                                    SelectCityActivity.this.tvSelectGps.setText("GPS定位");
                                    // Stored under the same "cityName" key as a located city, so
                                    // initData treats both alike.
                                    SPUtils.getInstance("User").put("cityName", ipRoot.getJsonContent().getCityName());
                                    SelectCityActivity.this.showGpsCity(ipRoot.getJsonContent().getCityName());
                                }
                            }
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The loading dialog spans the request: shown in onBefore, dismissed in
                        // onAfter.
                        SelectCityActivity.this.showLoadingDialog();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        SelectCityActivity.this.dimissLoadingDialog();
                    }

                    @Override
                    public void onFail(String message) {
                        if(SelectCityActivity.this.tvSelectGps != null){
                            // The label changes so a tap on it can retry: tv_select_gps runs the
                            // permission request again.
                            SelectCityActivity.this.tvSelectGps.setText("重新获取");
                        }
                        SelectCityActivity.this.showToast(message);
                    }
                });
    }

    /**
     * 选择城市
     */
    private void selectCity(String selectedCity) {
        // An empty name, for example an unfilled located-city tag, returns with no result set.
        if (TextUtils.isEmpty(selectedCity)) {
            return;
        }
        // Saved before the lookup, so the name goes into history even if no id is found for it.
        SPUtils.saveAddressHistory(selectedCity); //存入历史搜索
        String cityId = CityManager.getInstance().findIdByName(selectedCity);
        int id;
        if(!TextUtils.isEmpty(cityId)){
            id = Integer.parseInt(cityId);
        }else {
            id = CityManager.getInstance().findCityIdByName(selectedCity);
        }
        Intent intent = new Intent();
        intent.putExtra("cityId", id);
        setResult(RESULT_OK, intent);
        finish();
    }
}
