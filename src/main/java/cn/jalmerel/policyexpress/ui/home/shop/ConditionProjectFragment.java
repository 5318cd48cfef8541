/*
 * Lets the user set region, department, file level, year and keyword filters for project data.
 * Each choice is written into a ProjectDataBean shared with the host CustomConditionActivity and
 * is also shown in the matching TextView. onCreate caches the host, initViews takes the host's
 * bean and restores any saved labels, and initData fills in a default city when no region is
 * saved. Dialogs, the address picker and the keyword activity each update the bean and its label
 * when a selection arrives. submitConditions tidies cleared fields, then either opens
 * CustomDataActivity with the bean or returns the bean to the caller, depending on the host's
 * isRefresh flag.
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
import cn.jalmerel.policyexpress.model.bean.home.ProjectDataBean;
import cn.jalmerel.policyexpress.ui.subscribe.SubscribeKeywordActivity;
import cn.jalmerel.policyexpress.utils.DensityUtil;
import cn.jalmerel.policyexpress.utils.StringUtils;
import cn.jalmerel.policyexpress.utils.ToastUtils;
import cn.jalmerel.policyexpress.views.bottomdialog.BottomListDialog;
import cn.jalmerel.policyexpress.views.bottomdialog.BottomMultipleDialog;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.warmtel.expandtab.KeyValueBean;

import java.util.ArrayList;
import java.util.HashMap;

public class ConditionProjectFragment extends BaseFragment {
    @BindView(R.id.tv_match_address)
    TextView tvMatchAddress;
    @BindView(R.id.et_match_industry)
    TextView etMatchIndustry;
    @BindView(R.id.et_match_file)
    TextView etMatchFile;
    @BindView(R.id.et_match_time)
    TextView etMatchTime;
    @BindView(R.id.et_match_keyword)
    TextView etMatchKeyword;
    /**
     * Key of the last department picked in showIndustryDialog; it is also copied into the bean's
     * depType.
     */
    private String industryCode = "";
    /**
     * KEY entry of the last confirmed file-level multi-selection, as built by
     * StringUtils.getDivisionKey.
     */
    private String fileLevel = "";
    /**
     * Region id set by loadDefaultCity and by some address-picker branches.
     */
    private String cityId = "";
    private String cityName = "";
    /**
     * Host activity; it supplies the shared bean and the refresh flag and is the target of the
     * toast, the picker and setResult.
     */
    private CustomConditionActivity activity;
    /**
     * Same instance the host returns from getProjectDataBean, so every edit made here is seen by
     * the host and by whatever screen receives the bean.
     */
    private ProjectDataBean projectData;
    /**
     * Sent with the keyword activity request and matched again in onActivityResult to recognise
     * its reply.
     */
    private int keywordRequestCode = 0x111;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast means this fragment can only be hosted by CustomConditionActivity; any other
        // host throws ClassCastException here.
        activity = (CustomConditionActivity) getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_condition_project;
    }

    @Override
    protected void initData() {
        // projectData is used here without a null check, so initViews must already have taken it
        // from the host. An empty city name means no region is set yet, so the default city is
        // loaded; otherwise the saved names are shown.
        if (TextUtils.isEmpty(projectData.getCityNames())) {
            // Picker and category data are requested before the default city name is looked up
            // through the same CityManager.
            CityManager.getInstance().fetchPickerData();
            CategoryManager.getInstance().refresh();
            loadDefaultCity();
        } else {
            tvMatchAddress.setText(projectData.getCityNames());
        }
    }

    private void loadDefaultCity() {
        // The default region is applied only when the application holds user info; otherwise the
        // bean keeps its empty city.
        if (PbApplication.instance.getUserInfo() != null) {
            // The numeric city id is turned into text, e.g. 110 becomes "110".
            cityId = PbApplication.instance.getCityId() + "";
            cityName = CityManager.getInstance().getCityNameById(PbApplication.instance.getCityId());
            projectData.setCityId(cityId);
            projectData.setCityNames(cityName);
            // The bean receives the looked-up name even when it is empty, but the label changes
            // only when the lookup returned text.
            if (!TextUtils.isEmpty(cityName)) {
                tvMatchAddress.setText(cityName);
            }
        }
    }

    @OnClick({R.id.ll_match_industry, R.id.ll_match_file, R.id.ll_match_time, R.id.ll_match_address, R.id.btn_sure,
            R.id.ll_subscribe_keyword, R.id.tv_reset})
    public void onViewClicked(View view) {
        // Each id listed in @OnClick is wired to this method by the generated ViewBinding class.
        switch (view.getId()) {
            case R.id.ll_match_industry:
                //行业
                showIndustryDialog();
                break;
            case R.id.ll_match_file:
                //级别
                showFileLevelDialog();
                break;
            case R.id.ll_match_time:
                showTimeDialog();
                break;
            case R.id.ll_match_address:
                //地区
                showAddressPicker();
                break;
            case R.id.btn_sure:
                //下一步
                submitConditions();
                break;
            case R.id.ll_subscribe_keyword:
                //订阅关键词
                startActivityForResult(new Intent(getContext(), SubscribeKeywordActivity.class)
                                .putExtra(SubscribeKeywordActivity.class.getSimpleName(), etMatchKeyword.getText().toString())
                                .putExtra("HOT_TYPE", 5)
                                .putExtra(SubscribeKeywordActivity.class.getCanonicalName(), true),
                        keywordRequestCode);
                break;
            case R.id.tv_reset:
                //重置
                resetConditions();
                break;
        }
    }

    private void showTimeDialog() {
        final ArrayList<KeyValueBean> years = CategoryManager.getInstance().getYearOptions();
        // When there are no year options, no dialog is shown.
        if (years == null || years.size() <= 0) return;
        // yearNames runs parallel to years, so one click position indexes both lists.
        final String[] yearNames = new String[years.size()];
        for (int i = 0; i < years.size(); i++) {
            yearNames[i] = years.get(i).getValue();
        }
        BottomListDialog listDialog = new BottomListDialog();
        listDialog.setTitle("选择时间");
        listDialog.setDataList(yearNames);
        listDialog.show(getFragmentManager());
        listDialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // For the clicked position, the option's value becomes the label and yearName, and
                // its key becomes the bean's year.
                etMatchTime.setText(yearNames[position]);
                projectData.setYear(years.get(position).getKey());
                projectData.setYearName(yearNames[position]);
            }
        });
    }

    private void resetConditions() {
        // Clears each label and sets the bean fields behind them to empty strings; the fields
        // cached on this fragment are left as they are.
        tvMatchAddress.setText("");
        etMatchFile.setText("");
        etMatchIndustry.setText("");
        etMatchKeyword.setText("");
        etMatchTime.setText("");
        projectData.setCityNames("");
        projectData.setCityId("");
        projectData.setFileLevelNames("");
        projectData.setFileLevel("");
        projectData.setDepType("");
        projectData.setDepTypeName("");
        projectData.setKeyword("");
        projectData.setYear("");
        ToastUtils.showToast(activity, "已重置！");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The bean is taken from the host here; each non-empty saved field restores its label, so
        // reopening the screen shows earlier choices.
        projectData = activity.getProjectDataBean();
        if (!TextUtils.isEmpty(projectData.getKeyword())) {
            etMatchKeyword.setText(projectData.getKeyword());
        }
        if (!TextUtils.isEmpty(projectData.getCityNames())) {
            tvMatchAddress.setText(projectData.getCityNames());
        }
        if (!TextUtils.isEmpty(projectData.getDepTypeName())) {
            etMatchIndustry.setText(projectData.getDepTypeName());
        }
        if (!TextUtils.isEmpty(projectData.getFileLevelNames())) {
            etMatchFile.setText(projectData.getFileLevelNames());
        }
        if (!TextUtils.isEmpty(projectData.getYearName())) {
            etMatchTime.setText(projectData.getYearName());
        }
    }

    private void showAddressPicker() {
        // The picker is filled with CityManager's province list and configured with the county
        // column hidden.
        AddressPicker picker = new AddressPicker(activity, CityManager.getInstance().getPickerProvinces());
        picker.setHideProvince(false);
        picker.setHideCounty(true);
        //设置选择高度占屏幕40%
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
        // Column weights add up to 1, giving the province column a quarter of the width and the
        // other two columns three eighths each.
        picker.setColumnWeight(0.25f, 0.375f, 0.375f);
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // The most specific level with a non-empty id decides the result: county first,
                // then city, then province.
                if (county != null && !TextUtils.isEmpty(county.getAreaId())) {
                    cityId = county.getAreaId();
                    // A "全部" county stands for the whole city, so the city's id is stored via
                    // setCityIds and the label shows province plus city.
                    if (!TextUtils.isEmpty(county.getAreaName()) && county.getAreaName().equals("全部")) {
                        tvMatchAddress.setText(province.getAreaName() + city.getAreaName());
                        projectData.setCityIds(city.getAreaId());
                        projectData.setCityNames(province.getAreaName() + city.getAreaName());
                    } else {
                        // The label includes the province but the stored name does not, e.g.
                        // province A, city B, county C gives the label "ABC" and the bean name
                        // "BC".
                        tvMatchAddress.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                        projectData.setCityIds(county.getAreaId());
                        projectData.setCityNames(city.getAreaName() + county.getAreaName());
                    }
                } else if (city != null && !TextUtils.isEmpty(city.getAreaId())) {
                    // A "全部" city stands for the whole province, so the province's id and name are
                    // stored via setCityId.
                    if (!TextUtils.isEmpty(city.getAreaName()) && city.getAreaName().equals("全部")) {
                        tvMatchAddress.setText(province.getAreaName());
                        projectData.setCityId(province.getAreaId());
                        projectData.setCityNames(province.getAreaName());
                    } else {
                        tvMatchAddress.setText(province.getAreaName() + city.getAreaName());
                        projectData.setCityId(city.getAreaId());
                        projectData.setCityNames(city.getAreaName());
                    }
                } else if (province != null && !TextUtils.isEmpty(province.getAreaId())) {
                    // Only the province is set, so its id and name are stored via setCityIds.
                    cityId = province.getAreaId();
                    tvMatchAddress.setText(province.getAreaName());
                    projectData.setCityIds(province.getAreaId());
                    projectData.setCityNames(province.getAreaName());
                }
            }
        });
        picker.show();
    }

    private void submitConditions() {
        // Empty labels clear the bean fields they stand for. An empty department label resets
        // depType to "0", not to an empty string.
        if (TextUtils.isEmpty(etMatchKeyword.getText().toString())) {
            projectData.setKeyword("");
        }
        if (TextUtils.isEmpty(etMatchIndustry.getText().toString())) {
            projectData.setDepType("0");
            projectData.setDepTypeName("");
        }
        if (TextUtils.isEmpty(etMatchTime.getText().toString())) {
            projectData.setYear("");
            projectData.setYearName("");
        }
        // When the host is not in refresh mode, the results screen is opened on top; otherwise the
        // bean is returned to the caller as RESULT_OK and the host is closed.
        if (!activity.isRefresh()) {
            Intent intent = new Intent(activity, CustomDataActivity.class);
            // Both paths stamp the same product code and name on the bean before it is sent.
            projectData.setProductCode(50001);
            projectData.setProductName("项目申报");
            // "PROJECT_DATA" is the same extra key the host reads in its initData.
            intent.putExtra("PROJECT_DATA", projectData);
            startActivity(intent);
        } else {
            Intent data = new Intent();
            projectData.setProductCode(50001);
            projectData.setProductName("项目申报");
            data.putExtra("PROJECT_DATA", projectData);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }

    private void showFileLevelDialog() {
        BottomMultipleDialog multipleDialog = new BottomMultipleDialog();
        multipleDialog.setTitle("选择级别（可多选）");
        // File levels come from CategoryManager and may be multi-selected.
        multipleDialog.setDataList(CategoryManager.getInstance().getFileLevels());
        multipleDialog.setOnOkClickListener(new BottomMultipleDialog.OnOkClickListener() {
            @Override
            public void onClick(ArrayList<KeyValueBean> list) {
                // An empty or null confirmation leaves the previous file level unchanged.
                if (list != null && list.size() > 0) {
                    // getDivisionKey gives a map whose "KEY" entry is stored as the level code and
                    // whose "VALUE" entry is shown and stored as the level names.
                    HashMap<String, String> keys = StringUtils.getDivisionKey(list);
                    if (keys != null) {
                        etMatchFile.setText(keys.get("VALUE"));
                        fileLevel = keys.get("KEY");
                        projectData.setFileLevel(fileLevel);
                        projectData.setFileLevelNames(keys.get("VALUE"));
                    }
                }
            }
        });
        multipleDialog.show(getChildFragmentManager());
    }

    private void showIndustryDialog() {
        final ArrayList<KeyValueBean> industries = CategoryManager.getInstance().getDepartments();
        // A null list shows nothing; an empty list still opens an empty dialog.
        if (industries == null) return;
        final String[] industryStr = new String[industries.size()];
        for (int i = 0; i < industries.size(); i++) {
            industryStr[i] = industries.get(i).getValue();
        }
        BottomListDialog listDialog = new BottomListDialog();
        listDialog.setTitle("选择部委");
        listDialog.setDataList(industryStr);
        listDialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guards the position against the list size before reading the chosen department.
                if (industries.size() > position) {
                    industryCode = industries.get(position).getKey();
                    etMatchIndustry.setText(industries.get(position).getValue());
                    projectData.setDepType(industryCode);
                    projectData.setDepTypeName(industries.get(position).getValue());
                }
            }
        });
        listDialog.show(getChildFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful replies to the keyword request are handled; other results and a null
        // intent are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == keywordRequestCode) {
            if (data != null) {
                String keyword = data.getStringExtra(SubscribeKeywordActivity
                        .class.getSimpleName());
                // etMatchKeyword is null once the view binding has been unbound, so a late reply
                // updates neither the label nor the bean.
                if (etMatchKeyword != null) {
                    etMatchKeyword.setText(keyword);
                    projectData.setKeyword(keyword);
                }
            }
        }
    }
}
