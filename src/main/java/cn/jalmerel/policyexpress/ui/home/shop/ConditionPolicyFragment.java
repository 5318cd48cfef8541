/*
 * Lets the user build the search conditions for a policy query and then hands them on. The
 * conditions are ministry, policy type, publish time, keyword and region. Every picker writes into
 * one PolicyDataBean that is borrowed from the host CustomConditionActivity in initViews, and the
 * matching TextView is updated alongside it. initData and every later handler read that same
 * object. The keyword is edited in SubscribeKeywordActivity and comes back through
 * onActivityResult. Confirming either opens CustomDataActivity with the bean or returns it to the
 * host as the activity result, depending on the host's isRefresh flag.
 */
package cn.jalmerel.policyexpress.ui.home.shop;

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
import cn.jalmerel.policyexpress.city.CityManager;
import cn.jalmerel.policyexpress.city.CategoryManager;
import cn.jalmerel.policyexpress.model.bean.home.PolicyDataBean;
import cn.jalmerel.policyexpress.ui.subscribe.SubscribeKeywordActivity;
import cn.jalmerel.policyexpress.utils.DensityUtil;
import cn.jalmerel.policyexpress.utils.StringUtils;
import cn.jalmerel.policyexpress.utils.ToastUtils;
import cn.jalmerel.policyexpress.views.bottomdialog.BottomListDialog;
import cn.jalmerel.policyexpress.views.bottomdialog.BottomMultipleDialog;
import cn.qqtheme.framework.entity.Province;

import com.warmtel.expandtab.KeyValueBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Text fields are injected by the generated ConditionPolicyFragment_ViewBinding, so they are null
 * before binding and after unbinding.
 */
public class ConditionPolicyFragment extends BaseFragment {


    @BindView(R.id.et_match_ministry)
    TextView etMatchMinistry;
    @BindView(R.id.et_match_info)
    TextView etMatchInfo;
    @BindView(R.id.et_match_time)
    TextView etMatchTime;
    @BindView(R.id.et_match_keyword)
    TextView etMatchKeyword;
    @BindView(R.id.tv_match_address)
    TextView tvMatchAddress;
    @BindView(R.id.et_match_type)
    TextView etMatchType;
    /**
     * Holds the area id from the last region pick or from the user's stored city; the id that is
     * sent is the one written into policyDataBean.
     */
    private String cityIds = "";
    private CustomConditionActivity customConditionActivity;
    /**
     * Shared with the host activity rather than copied, so every setter here changes the
     * conditions the host will see.
     */
    private PolicyDataBean policyDataBean;
    private String cityName;
    /**
     * Tags the keyword request so onActivityResult can tell its reply apart from other results.
     */
    private int requestCode = 0x111;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast makes CustomConditionActivity a required host; any other activity makes
        // onCreate throw ClassCastException.
        customConditionActivity = (CustomConditionActivity) getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_condition_policy;
    }


    @Override
    protected void initData() {
        // Needs policyDataBean to have been set by initViews already, or this dereference throws
        // NullPointerException. With no region chosen yet, it loads the city and category data and
        // then falls back to the user's own city.
        if (TextUtils.isEmpty(policyDataBean.getCityNames())) {
            CityManager.getInstance().fetchPickerData();
            CategoryManager.getInstance().refresh();
            loadUserCity();
        } else {
            tvMatchAddress.setText(policyDataBean.getCityNames());
        }

    }


    private void loadUserCity() {

        // Only a logged-in user has a default city; otherwise the region stays empty and the bean
        // is left untouched.
        if (PbApplication.instance.getUserInfo() != null) {
            cityIds = String.valueOf(PbApplication.instance.getCityId());
            // The name comes from CityManager, whose data was requested just before in initData;
            // an empty result still gets stored, but the label is then left as it was.
            cityName = CityManager.getInstance().getCityNameById(PbApplication.instance.getCityId());
            policyDataBean.setCityIds(cityIds);
            policyDataBean.setCityNames(cityName);
            if (!TextUtils.isEmpty(cityName)) {
                tvMatchAddress.setText(cityName);
            }
        }
    }

    /**
     * Every clickable row on the form comes through here, and each view id is routed to its own
     * picker or action.
     */
    @OnClick({R.id.ll_match_ministry, R.id.ll_match_info, R.id.ll_match_time, R.id.ll_match_type, R.id.tv_reset, R.id.ll_match_address, R.id.btn_sure, R.id.ll_subscribe_keyword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_match_ministry:
                showMinistryDialog();
                break;
            case R.id.ll_match_info:
                showPolicyTypeMultiDialog();
                break;
            case R.id.ll_match_time:
                showTimeDialog();
                break;
            case R.id.ll_match_type:
                showPolicyTypeDialog();
                break;
            case R.id.tv_reset:
                resetConditions();
                break;
            case R.id.ll_match_address:
                showAddressPicker();
                break;
            case R.id.btn_sure:
                submitConditions();
                break;
            // The extra keyed by the simple class name carries the current keyword text, and the
            // extra keyed by the canonical name is set to true; the reply is read back under the
            // simple-name key.
            case R.id.ll_subscribe_keyword:
                //订阅关键词
                startActivityForResult(new Intent(getContext(), SubscribeKeywordActivity.class)
                        .putExtra(SubscribeKeywordActivity.class.getSimpleName(), etMatchKeyword.getText().toString())
                        .putExtra(SubscribeKeywordActivity.class.getCanonicalName(), true), requestCode);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled keyword screen leaves both the field and the
        // bean unchanged.
        if (resultCode == -1) {
            if (requestCode == this.requestCode) {
                if (data != null) {
                    String keyword = data.getStringExtra(SubscribeKeywordActivity.class.getSimpleName());
                    // The result can arrive after the views were unbound, in which case the
                    // keyword is dropped rather than written only to the bean.
                    if (etMatchKeyword != null) {
                        etMatchKeyword.setText(keyword);
                        policyDataBean.setKeyword(keyword);
                    }
                }
            }
        }
    }

    private void showPolicyTypeDialog() {
        final ArrayList types = CategoryManager.getInstance().getPolicyTypes();
        // With no policy types loaded yet, nothing is shown.
        if (types == null || types.size() <= 0) return;
        final String[] names = new String[types.size()];
        for (int i = 0; i < types.size(); i++) {
            names[i] = ((KeyValueBean) types.get(i)).getValue();
        }


        BottomListDialog dialog = new BottomListDialog();
        dialog.setTitle("选择时间");
        dialog.setDataList(names);
        dialog.show(getFragmentManager());
        // A single pick replaces any types chosen earlier, including a multi-selection from
        // showPolicyTypeMultiDialog, because both write the same two bean fields.
        dialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                etMatchType.setText(names[position]);
                policyDataBean.setPolicyTypes(((KeyValueBean) types.get(position)).getKey());
                policyDataBean.setPolicyTypeNames(names[position]);
            }
        });


    }

    /**
     * Clears every label and bean field back to empty, with null for the two publish-time bounds.
     * The ministry id becomes "" here, and submitConditions later turns that into "0".
     */
    private void resetConditions() {
        tvMatchAddress.setText("");
        etMatchTime.setText("");
        etMatchMinistry.setText("");
        etMatchKeyword.setText("");
        etMatchType.setText("");
        etMatchInfo.setText("");
        policyDataBean.setPolicyTypes("");
        policyDataBean.setTimeName("");
        policyDataBean.setPubTime1(null);
        policyDataBean.setPubTime2(null);
        policyDataBean.setCityNames("");
        policyDataBean.setCityIds("");
        policyDataBean.setMinistryIds("");
        policyDataBean.setMinistryNames("");
        policyDataBean.setKeyword("");
        policyDataBean.setPolicyTypeNames("");
        ToastUtils.showToast(customConditionActivity, "已重置！");


    }

    /**
     * Takes the host's bean and puts its saved values back into the labels, skipping empty ones so
     * the layout's defaults stay. The type label is shown only when type keys exist, even though
     * it displays the stored names.
     */
    @Override
    protected void initViews() {
        super.initViews();
        policyDataBean = customConditionActivity.getPolicyDataBean();
        //关键字
        if (!TextUtils.isEmpty(policyDataBean.getKeyword()))
            etMatchKeyword.setText(policyDataBean.getKeyword());

        //时间
        if (!TextUtils.isEmpty(policyDataBean.getTimeName()))
            etMatchTime.setText(policyDataBean.getTimeName());

        //地区
        if (!TextUtils.isEmpty(policyDataBean.getCityNames()))
            tvMatchAddress.setText(policyDataBean.getCityNames());

        //部委
        if (!TextUtils.isEmpty(policyDataBean.getMinistryNames()))
            etMatchMinistry.setText(policyDataBean.getMinistryNames());

        //政策类型
        if (!TextUtils.isEmpty(policyDataBean.getPolicyTypes()))
            etMatchType.setText(policyDataBean.getPolicyTypeNames());


    }

    //显示省市县联动选择器
    private void showAddressPicker() {
        // The picker is built fresh on each click from CityManager's province tree, so it reflects
        // whatever picker data has been loaded by then.
        cn.qqtheme.framework.picker.AddressPicker picker = new cn.qqtheme.framework.picker.AddressPicker(customConditionActivity, CityManager.getInstance().getPickerProvinces());
        picker.setHideProvince(false);
        picker.setHideCounty(false);
        picker.setLabelTextColor(Color.parseColor("#ffffff"));
        picker.setTextColor(Color.parseColor("#000000"));
        picker.setTopLineColor(Color.parseColor("#757474"));
        picker.setTopLineHeight(1);
        // Takes 40% of screen height, for example 800 px on a 2000 px tall screen.
        picker.setHeight((int) (0.4 * DensityUtil.getScreenHeigth(getContext())));
        picker.setSubmitTextColor(Color.parseColor("#F05846"));
        picker.setCancelTextColor(Color.parseColor("#757474"));
        picker.setDividerColor(Color.parseColor("#757474"));
        picker.setSubmitText("确定");
        picker.setCancelText("取消");

        // The three weights add up to 1, giving the province column a quarter of the width and the
        // city and county columns 37.5% each.
        picker.setColumnWeight(0.25f, 0.375f, 0.375f);
        picker.setOnAddressPickListener(new cn.qqtheme.framework.picker.AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, cn.qqtheme.framework.entity.City city, cn.qqtheme.framework.entity.County district) {
                // The checks run from the most specific level down, so a valid district wins over
                // city and province.
                if (district != null && !TextUtils.isEmpty(district.getAreaId())) {
                    //如果区是选中了全部，则适应城市ID
                    cityIds = district.getAreaId();
                    // A district named "全部" stands for the whole city, so the city id is stored,
                    // for example province P and city C give the label and name "PC".
                    if (!TextUtils.isEmpty(district.getAreaName()) && district.getAreaName().equals("全部")) {
                        tvMatchAddress.setText(province.getAreaName() + city.getAreaName());
                        policyDataBean.setCityIds(city.getAreaId());
                        policyDataBean.setCityNames(province.getAreaName() + city.getAreaName());
                    } else {
                        policyDataBean.setCityIds(district.getAreaId());
                        // The stored name is city plus district, while the label also puts the
                        // province in front.
                        policyDataBean.setCityNames(city.getAreaName() + district.getAreaName());
                        tvMatchAddress.setText(province.getAreaName() + city.getAreaName() + district.getAreaName());
                    }
                } else if (city != null && !TextUtils.isEmpty(city.getAreaId())) {
                    // A city named "全部" stands for the whole province, so the province id and name
                    // are used; a real city stores only its own name, while the label also shows
                    // the province.
                    if (!TextUtils.isEmpty(city.getAreaName()) && city.getAreaName().equals("全部")) {
                        tvMatchAddress.setText(province.getAreaName());
                        policyDataBean.setCityIds(province.getAreaId());
                        policyDataBean.setCityNames(province.getAreaName());
                    } else {
                        tvMatchAddress.setText(province.getAreaName() + city.getAreaName());
                        policyDataBean.setCityIds(city.getAreaId());
                        policyDataBean.setCityNames(city.getAreaName());
                    }

                } else if (province != null && !TextUtils.isEmpty(province.getAreaId())) {
                    // A province is used only when neither a district nor a city carries an id.
                    cityIds = province.getAreaId();
                    tvMatchAddress.setText(province.getAreaName());
                    policyDataBean.setCityIds(province.getAreaId());
                    policyDataBean.setCityNames(province.getAreaName());
                }
            }
        });
        picker.show();
    }

    /**
     * Normalises empty fields before sending: an empty keyword label clears the keyword, and an
     * empty ministry label sets the ministry id to "0".
     */
    private void submitConditions() {
        if (TextUtils.isEmpty(etMatchKeyword.getText().toString())) {
            policyDataBean.setKeyword("");
        }

        if (TextUtils.isEmpty(etMatchMinistry.getText().toString())) {
            policyDataBean.setMinistryIds("0");
            policyDataBean.setMinistryNames("");
        }

        // When the host was not opened for a refresh, a new CustomDataActivity is started with the
        // bean. Both paths stamp product code 20001 and pass the bean under "POLICY_DATA".
        if (!customConditionActivity.isRefresh()) {
            Intent intent = new Intent(customConditionActivity, CustomDataActivity.class);
            policyDataBean.setProductCode(20001);
            policyDataBean.setProductName("政策信息");
            intent.putExtra("POLICY_DATA", policyDataBean);
            startActivity(intent);

        } else {
            // In refresh mode the bean is returned as a RESULT_OK (-1) result and the host closes.
            Intent intent = new Intent();
            policyDataBean.setProductCode(20001);
            policyDataBean.setProductName("政策信息");
            intent.putExtra("POLICY_DATA", policyDataBean);
            customConditionActivity.setResult(-1, intent);
            customConditionActivity.finish();
        }


    }

    //获取时间
    private void showTimeDialog() {
        // Uses the search-time list from CategoryManager; an empty or missing list opens no
        // dialog.
        final ArrayList types = CategoryManager.getInstance().getSearchTimes();
        if (types == null || types.size() <= 0) return;
        final String[] names = new String[types.size()];
        for (int i = 0; i < types.size(); i++) {
            names[i] = ((KeyValueBean) types.get(i)).getValue();
        }

        BottomListDialog dialog = new BottomListDialog();
        dialog.setTitle("选择时间");
        dialog.setDataList(names);
        dialog.show(getFragmentManager());
        dialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                etMatchTime.setText(names[position]);
                // Stores the label and the option's start and end values as the two publish-time
                // bounds, which resetConditions later clears to null.
                policyDataBean.setTimeName(((KeyValueBean) types.get(position)).getValue());
                policyDataBean.setPubTime1(((KeyValueBean) types.get(position)).getStartValue());
                policyDataBean.setPubTime2(((KeyValueBean) types.get(position)).getEndValue());
            }
        });


    }

    //查询"类型"
    private void showPolicyTypeMultiDialog() {

        // The multi-select list is passed straight from CategoryManager; whether it is null or
        // empty is not checked here.
        BottomMultipleDialog dialog = new BottomMultipleDialog();
        dialog.setTitle("选择类型（可多选）");
        dialog.setDataList(CategoryManager.getInstance().getPolicyTypes());
        dialog.setOnOkClickListener(new BottomMultipleDialog.OnOkClickListener() {
            @Override
            public void onClick(ArrayList<KeyValueBean> selectCategory) {
                if (selectCategory != null && selectCategory.size() > 0) {
                    // The "KEY" and "VALUE" entries of the returned map become the type keys and
                    // the label text; an empty selection or a null map changes nothing.
                    HashMap<String, String> kv = StringUtils.getDivisionKey(selectCategory);
                    if (kv != null) {
                        etMatchInfo.setText(kv.get("VALUE"));
                        policyDataBean.setPolicyTypes(kv.get("KEY"));
                        policyDataBean.setPolicyTypeNames(kv.get("VALUE"));
                    }
                }
            }
        });
        dialog.show(getChildFragmentManager());
    }


    //查询"部门"
    private void showMinistryDialog() {
        final ArrayList ministries = CategoryManager.getInstance().getMinistries();
        // Only null is rejected, so an empty ministry list still opens a dialog with no rows.
        if (ministries == null) return;
        final String[] ss = new String[ministries.size()];
        for (int i = 0; i < ministries.size(); i++) {
            ss[i] = ((KeyValueBean) ministries.get(i)).getValue();
        }
        BottomListDialog dialog = new BottomListDialog();
        dialog.setTitle("选择部委");
        dialog.setDataList(ss);
        dialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guards against a position beyond the list, which then changes nothing.
                if (ministries.size() > position) {
                    String ministryIds = ((KeyValueBean) ministries.get(position)).getKey();
                    etMatchMinistry.setText(((KeyValueBean) ministries.get(position)).getValue());
                    policyDataBean.setMinistryIds(ministryIds);
                    policyDataBean.setMinistryNames(((KeyValueBean) ministries.get(position)).getValue());
                }
            }
        });
        // This dialog and the multi-select one use the child fragment manager, while the
        // single-choice type and time dialogs use getFragmentManager.
        dialog.show(getChildFragmentManager());
    }

}
