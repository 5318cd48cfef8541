/*
 * Lets the user pick a region and a certificate year and writes each choice straight into the
 * CompanyDataBean owned by the host CustomConditionActivity. initViews takes the bean from the
 * host and shows any earlier choice. initData then refreshes the city and category caches and
 * fills in the user's own city, but only when no region is set yet. Clicks on the region row, year
 * row, sure button and reset link all pass through onViewClicked. Submitting stamps the product
 * and then either opens CustomDataActivity or returns the bean to the caller, depending on the
 * host's isRefresh flag.
 */
package cn.jalmerel.policyexpress.ui.home.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseFragment;
import cn.jalmerel.policyexpress.city.CategoryManager;
import cn.jalmerel.policyexpress.city.CityManager;
import cn.jalmerel.policyexpress.model.bean.home.CompanyDataBean;
import cn.jalmerel.policyexpress.utils.DensityUtil;
import cn.jalmerel.policyexpress.utils.ToastUtils;
import cn.jalmerel.policyexpress.views.bottomdialog.BottomListDialog;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.warmtel.expandtab.KeyValueBean;

import java.util.ArrayList;

/**
 * Filter page for the company product (region and certificate year). Like the policy and project
 * pages it edits the host's CompanyDataBean in place.
 */
public class ConditionCompanyFragment extends BaseFragment {
    @BindView(R.id.tv_match_address)
    TextView tvMatchAddress;
    @BindView(R.id.et_match_time)
    TextView etMatchTime;
    /**
     * Set in onCreate, before the view-setup callbacks use it; the cast fails if the fragment is
     * hosted by any other activity.
     */
    private CustomConditionActivity activity;
    /**
     * The host's bean itself, so every setter below changes what the host and the next screen
     * receive.
     */
    private CompanyDataBean companyData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (CustomConditionActivity) getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_condition_company;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must run before initData, which reads companyData without a null check.
        companyData = activity.getCompanyDataBean();
        // Restores the labels from the bean, so a returning user sees the earlier filter.
        if (!TextUtils.isEmpty(companyData.getCityNames())) {
            tvMatchAddress.setText(companyData.getCityNames());
        }
        if (!TextUtils.isEmpty(companyData.getYearName())) {
            etMatchTime.setText(companyData.getYearName());
        }
    }

    @Override
    protected void initData() {
        // A non-empty city name means a region was already chosen, so the defaults are skipped.
        if (TextUtils.isEmpty(companyData.getCityNames())) {
            CityManager.getInstance().fetchPickerData();
            CategoryManager.getInstance().refresh();
            loadDefaultCity();
        }
    }

    private void loadDefaultCity() {
        // Without user info no default city is set, and the region stays empty.
        if (PbApplication.instance.getUserInfo() != null) {
            String cityName = CityManager.getInstance().getCityNameById(PbApplication.instance.getCityId());
            // The id is stored as its decimal text, e.g. 42 becomes "42".
            companyData.setCityIds(PbApplication.instance.getCityId() + "");
            // The name is stored even when the lookup finds nothing, but the label only changes
            // for a non-empty name.
            companyData.setCityNames(cityName);
            if (!TextUtils.isEmpty(cityName)) {
                tvMatchAddress.setText(cityName);
            }
        }
    }

    @OnClick({R.id.ll_match_address, R.id.ll_match_time, R.id.btn_sure, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_match_address:
                //地区
                showAddressPicker();
                break;
            case R.id.ll_match_time:
                //年份
                showYearDialog();
                break;
            case R.id.btn_sure:
                submitConditions();
                break;
            case R.id.tv_reset:
                //重置
                tvMatchAddress.setText("");
                etMatchTime.setText("");
                // Empty strings rather than null, so the later TextUtils.isEmpty checks treat the
                // filter as unset.
                companyData.setCityIds("");
                companyData.setCityNames("");
                companyData.setYear("");
                companyData.setYearName("");
                ToastUtils.showToast(activity, "已重置！");
                break;
        }
    }

    private void showYearDialog() {
        // Names go to the dialog and keys go to the bean. Both share indexes, so position p takes
        // yearNames[p] and years.get(p).getKey().
        final ArrayList<KeyValueBean> years = CategoryManager.getInstance().getYearOptions();
        // With no options loaded, a tap on the year row does nothing.
        if (years == null || years.size() <= 0) return;
        final String[] yearNames = new String[years.size()];
        for (int i = 0; i < years.size(); i++) {
            yearNames[i] = years.get(i).getValue();
        }
        BottomListDialog listDialog = new BottomListDialog();
        listDialog.setTitle("选择年份");
        listDialog.setDataList(yearNames);
        listDialog.show(getFragmentManager());
        // The listener is attached after show; it is only needed once the user taps a row.
        listDialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                etMatchTime.setText(yearNames[position]);
                companyData.setYear(years.get(position).getKey());
                companyData.setYearName(yearNames[position]);
            }
        });
    }

    private void showAddressPicker() {
        AddressPicker picker = new AddressPicker(activity, CityManager.getInstance().getPickerProvinces());
        picker.setHideProvince(false);
        picker.setHideCounty(true);
        // Picker height is 40% of the screen, e.g. 0.4 × 1920 = 768 px, truncated to int.
        picker.setHeight((int) (0.4 * DensityUtil.getScreenHeigth(getContext())));
        picker.setLabelTextColor(Color.parseColor("#ffffff"));
        picker.setTextColor(Color.parseColor("#000000"));
        picker.setTopLineColor(Color.parseColor("#757474"));
        picker.setTopLineHeight(1);
        picker.setSubmitTextColor(Color.parseColor("#F05846"));
        picker.setCancelTextColor(Color.parseColor("#757474"));
        picker.setDividerColor(Color.parseColor("#757474"));
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // A city entry named "全部" stands for its whole province.
                if (city != null && !TextUtils.isEmpty(city.getAreaId()) && !"全部".equals(city.getAreaName())) {
                    // The label shows province plus city, while the bean stores the city name
                    // alone.
                    tvMatchAddress.setText(province.getAreaName() + city.getAreaName());
                    companyData.setCityIds(city.getAreaId());
                    companyData.setCityNames(city.getAreaName());
                } else if (province != null && !TextUtils.isEmpty(province.getAreaId())) {
                    // Province fallback; if neither the city nor the province has an id, nothing
                    // changes.
                    tvMatchAddress.setText(province.getAreaName());
                    companyData.setCityIds(province.getAreaId());
                    companyData.setCityNames(province.getAreaName());
                }
            }
        });
        picker.show();
    }

    /**
     * Stamps the company product code (data type 8, like 20001 policy and 50001 project) and either
     * opens the data screen or hands the bean back under "COMPANY_DATA".
     */
    private void submitConditions() {
        // The label decides, not the bean: an empty year label clears any year still stored in the
        // bean.
        if (TextUtils.isEmpty(etMatchTime.getText().toString())) {
            companyData.setYear("");
            companyData.setYearName("");
        }
        companyData.setProductCode(80001);
        companyData.setProductName("企业信息");
        // Normally the data screen opens with the bean. When the host is in refresh mode, the bean
        // goes back under the same key and the host closes.
        if (!activity.isRefresh()) {
            startActivity(new Intent(activity, CustomDataActivity.class).putExtra("COMPANY_DATA", companyData));
        } else {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("COMPANY_DATA", companyData));
            activity.finish();
        }
    }
}
