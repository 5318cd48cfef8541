/*
 * Collects the criteria for a project subscription (ministry, file levels, region and keyword) and
 * posts them to create a new subscription or update an existing one. initData decides the mode: if
 * the host activity hands over an existing bean, its ids and names fill the fields and labels;
 * otherwise the region defaults to the user's city. The picker callbacks and the keyword activity
 * result overwrite the shared id fields and labels, and submitSubscription later reads those
 * fields when building the request. A successful request sets the activity result, posts an event
 * and finishes the activity, and failures open a dialog.
 */
package cn.jalmerel.policyexpress.ui.subscribe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import okhttp3.Request;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseFragment;
import cn.jalmerel.policyexpress.city.CategoryManager;
import cn.jalmerel.policyexpress.city.CityManager;
import cn.jalmerel.policyexpress.model.bean.RootBean;
import cn.jalmerel.policyexpress.model.bean.project.SubscribeBean;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.ui.mine.pay.MemberPayActivity;
import cn.jalmerel.policyexpress.utils.DensityUtil;
import cn.jalmerel.policyexpress.utils.DialogUtils;
import cn.jalmerel.policyexpress.utils.StringUtils;
import cn.jalmerel.policyexpress.utils.ToastUtils;
import cn.jalmerel.policyexpress.views.bottomdialog.BottomListDialog;
import cn.jalmerel.policyexpress.views.bottomdialog.BottomMultipleDialog;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import java.util.ArrayList;
import java.util.HashMap;
import com.zhy.http.okhttp.OkHttpUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 描述：项目订阅
 */
public class SubscribeByProjectFragment extends BaseFragment {

    @BindView(R.id.et_match_industry)
    TextView etMatchIndustry;
    @BindView(R.id.et_match_file)
    TextView etMatchFile;
    @BindView(R.id.et_match_keyword)
    TextView etMatchKeyword;
    @BindView(R.id.tv_match_address)
    TextView tvMatchAddress;
    /**
     * Set in onCreate by casting getActivity(), so the host must be a SubscribeAddActivity or the
     * cast throws; it supplies the bean to edit, shows the loading dialog and is finished after
     * success.
     */
    private SubscribeAddActivity activity;

    /**
     * True only when initData received a bean; submitSubscription uses it to choose between the
     * update request (which sends subscribeId) and the add request.
     */
    private boolean isEditMode = false;
    /**
     * The id strings below start empty and are sent as they stand; no picker in this fragment
     * changes policyTypes, so it keeps either the bean's value or "".
     */
    private String policyTypes = "";
    private String ministries = "";
    private String fileLevels = "";
    private String cityIds = "";
    private String subscribeId; //订阅Id ，更新时需要


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (SubscribeAddActivity) getActivity();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subscribe_by_project;
    }

    @Override
    protected void initData() {
        // Loads region and category data up front because showAreaPicker, showFileLevelPicker and
        // showIndustryPicker all read their lists from these managers.
        CityManager.getInstance().fetchPickerData();
        CategoryManager.getInstance().refresh();
        SubscribeBean bean = activity.getProjectMatchBean();
        if (bean != null) {

            isEditMode = true;
            policyTypes = bean.getPolicyTypes();
            ministries = bean.getMinistrys();
            fileLevels = bean.getFileLevels();
            cityIds = bean.getCityIds();
            subscribeId = bean.getId();

            // An empty name shows a placeholder label while the matching id field keeps the bean's
            // value, so the request still sends the stored ids.
            if (TextUtils.isEmpty(bean.getFileLevelNames())) {
                etMatchFile.setText("全部");
            } else {
                etMatchFile.setText(bean.getFileLevelNames());
            }

            if (TextUtils.isEmpty(bean.getIndustryNames())) {
                etMatchIndustry.setText("全部");
            } else {
                etMatchIndustry.setText(bean.getIndustryNames());
            }
            if (TextUtils.isEmpty(bean.getCityNames())) {
                tvMatchAddress.setText("全国");
            } else {
                tvMatchAddress.setText(bean.getCityNames());
            }

            etMatchKeyword.setText(bean.getKeyword());

        } else {
            // A new subscription starts with the user's own city as its region.
            applyUserCity();
        }
    }

    //初始化城市
    private void applyUserCity() {
        // Without user info, cityIds stays "" and the address label keeps its layout text.
        if (PbApplication.instance.getUserInfo() != null) {
            // cityIds is set even when the name lookup below comes back empty; in that case only
            // the label stays unchanged.
            cityIds = String.valueOf(PbApplication.instance.getCityId());
            String name = CityManager.getInstance().getCityNameById(PbApplication.instance.getCityId());
            if (!TextUtils.isEmpty(name))
                tvMatchAddress.setText(name);
        }
    }


    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the keyword screen's result is handled; any other request code or a cancelled
        // result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == keywordRequestCode) {
            if (data != null) {
                String keyword = data.getStringExtra(SubscribeKeywordActivity.class.getSimpleName());
                // An empty keyword never clears the current one, and the null check skips the
                // update when the view reference has been cleared by unbinding.
                if (!TextUtils.isEmpty(keyword) && etMatchKeyword != null) {
                    etMatchKeyword.setText(keyword);
                }
            }

        }
    }

    @OnClick({R.id.ll_match_industry, R.id.ll_match_file, R.id.ll_match_address, R.id.btn_project_match, R.id.ll_subscribe_keyword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_match_industry:
                showIndustryPicker();
                break;
            case R.id.ll_match_file:
                showFileLevelPicker();
                break;
            case R.id.ll_match_address:
                showAreaPicker();
                break;
            case R.id.btn_project_match:
                submitSubscription();
                break;
            case R.id.ll_subscribe_keyword:
                // The current keyword is passed under the class's simple name, and
                // onActivityResult reads the returned keyword under that same key.
                startActivityForResult(new Intent(getContext(), SubscribeKeywordActivity.class)
                                .putExtra(SubscribeKeywordActivity.class.getSimpleName(), etMatchKeyword.getText().toString())
                                .putExtra("HOT_TYPE", 5),
                        keywordRequestCode);
                break;
        }
    }

    /**
     * 城市选择
     */
    private void showAreaPicker() {
        // Offers provinces and cities from CityManager; the county column is hidden below.
        AddressPicker picker = new AddressPicker(activity, CityManager.getInstance().getPickerProvinces());
        picker.setHideProvince(false);
        picker.setHideCounty(true);
        // The picker takes 40% of the screen height, e.g. 1920 px gives 768 px.
        picker.setHeight((int) (DensityUtil.getScreenHeigth(getContext()) * 0.4));
        picker.setLabelTextColor(Color.parseColor("#ffffff"));
        picker.setTextColor(Color.parseColor("#000000"));
        picker.setTopLineColor(Color.parseColor("#757474"));
        picker.setTopLineHeight(1);
        picker.setSubmitTextColor(Color.parseColor("#F05846"));
        picker.setCancelTextColor(Color.parseColor("#757474"));
        picker.setDividerColor(Color.parseColor("#757474"));


        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        // Column weights 1/4, 3/8 and 3/8 add up to 1.
        picker.setColumnWeight((float) 1 / 4, (float) 3 / 8, (float) 3 / 8);
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, cn.qqtheme.framework.entity.City city, cn.qqtheme.framework.entity.County county) {
                // 取最细一级已选的地区作为订阅城市
                if (county != null && !TextUtils.isEmpty(county.getAreaId())) {
                    cityIds = county.getAreaId();
                    // When the finest level picked is the "all" entry, its id still becomes
                    // cityIds but the label leaves out its name: province A, city B and county
                    // "all" show "AB".
                    if (!TextUtils.isEmpty(county.getAreaName()) && county.getAreaName().equals("全部")) {
                        tvMatchAddress.setText(province.getAreaName() + city.getAreaName());
                    } else {
                        tvMatchAddress.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                    }

                } else if (city != null && !TextUtils.isEmpty(city.getAreaId())) {
                    cityIds = city.getAreaId();
                    if (!TextUtils.isEmpty(city.getAreaName()) && city.getAreaName().equals("全部")) {
                        tvMatchAddress.setText(province.getAreaName());
                    } else {
                        tvMatchAddress.setText(province.getAreaName() + city.getAreaName());
                    }
                } else if (province != null && !TextUtils.isEmpty(province.getAreaId())) {
                    // If no level carries an id, cityIds and the label keep their previous values.
                    cityIds = province.getAreaId();
                    tvMatchAddress.setText(province.getAreaName());
                }

            }
        });
        picker.show();
    }

    //创建或更新订阅
    private void submitSubscription() {
        ApiRequest apiRequest;
        // An update sends id=subscribeId, while an add sends type=2 in that slot; the other fields
        // are the same in both requests.
        if (isEditMode) {
            // Each value is joined to "", so a null field becomes the text "null" in the body.
            apiRequest = new ApiRequest("https://api.subscribe.example:19082/subscribe/subscribe/app/updateSubscribe", new String[][]{
                    {"policyTypes", "" + policyTypes}, {"ministrys", "" + ministries}, {"fileLevels", "" + fileLevels},
                    {"cityIds", "" + cityIds}, {"id", "" + subscribeId}, {"keyword", etMatchKeyword.getText().toString()}});
        } else {
            apiRequest = new ApiRequest("https://api.subscribe.example:19082/subscribe/subscribe/app/addSubscribe", new String[][]{
                    {"policyTypes", "" + policyTypes}, {"ministrys", "" + ministries}, {"fileLevels", "" + fileLevels},
                    {"cityIds", "" + cityIds}, {"type", "" + 2}, {"keyword", etMatchKeyword.getText().toString()}});
        }

        // The body built by ApiRequest is posted as a string, and the request is tagged with the
        // host activity.
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body)
                .tag(activity).build().execute(new JsonResponseCallback<RootBean>() {
            @Override
            public void onSuccess(RootBean response, int id) {
                RootBean base = response;
                // The order is: mark the result OK, post the integer 22 on the default EventBus,
                // show the server's message, then close the activity.
                activity.setResult(Activity.RESULT_OK);
                EventBus.getDefault().post(22);
                ToastUtils.showToast(getContext(), base.getMsgBox());
                activity.finish();
            }


            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // Shown here and dismissed in onAfter, so the loading dialog brackets the request.
                activity.showLoadingDialog();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                activity.dimissLoadingDialog();
            }


            @Override
            public void onFail(String message) {
            }

            @Override
            public void onFail(String message, int id) {
                // An id of 100 opens a dialog whose button starts MemberPayActivity; any other id
                // shows the message in a plain confirm dialog.
                super.onFail(message, id);
                // 100：需要开通会员
                if (id == 100) {
                    DialogUtils.getInstance().showDialog(message, "开通会员", activity, new DialogUtils.ClickOkListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(activity, MemberPayActivity.class));
                        }
                    });
                } else {
                    DialogUtils.getInstance().showConfirmDialog(message, activity);
                }

            }
        });
    }

    /**
     * 文件  可多选
     */
    private void showFileLevelPicker() {
        BottomMultipleDialog mBottomMultipleDialog = new BottomMultipleDialog();
        mBottomMultipleDialog.setTitle("选择级别（可多选）");
        mBottomMultipleDialog.setDataList(CategoryManager.getInstance().getFileLevels()); //设置对应的文件级别
        mBottomMultipleDialog.setOnOkClickListener(new BottomMultipleDialog.OnOkClickListener() {
            @Override
            public void onClick(ArrayList<com.warmtel.expandtab.KeyValueBean> result) {
                // A null or empty selection keeps the previous file levels and label.
                if (null != result && result.size() > 0) {
                    // getDivisionKey returns the text to display under "VALUE" and the id string
                    // to send under "KEY"; if it returns null, nothing changes.
                    HashMap<String, String> divisionData = StringUtils.getDivisionKey(result);
                    if (divisionData != null) {
                        etMatchFile.setText(divisionData.get("VALUE"));
                        fileLevels = divisionData.get("KEY");
                    }
                }
            }
        });
        mBottomMultipleDialog.show(getChildFragmentManager());
    }

    /**
     * 部委  单选
     */
    private void showIndustryPicker() {
        // A null list means no dialog opens and the ministry stays unchanged.
        final ArrayList<com.warmtel.expandtab.KeyValueBean> departments = CategoryManager.getInstance().getDepartments();
        if (departments == null) return;

        // The labels keep the list's order, so the clicked index points back to the same
        // department below.
        String itemArrs[] = new String[departments.size()];
        for (int i = 0; i < departments.size(); i++) {
            itemArrs[i] = departments.get(i).getValue();
        }


        BottomListDialog mBottomSingleDialog = new BottomListDialog();
        mBottomSingleDialog.setTitle("选择部委");
        mBottomSingleDialog.setDataList(itemArrs);
        mBottomSingleDialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // An index beyond the list is ignored.
                if (departments.size() > index) {
                    // A single choice replaces ministries completely.
                    ministries = departments.get(index).getKey(); // 部门ID
                    etMatchIndustry.setText(departments.get(index).getValue());
                }
            }
        });
        mBottomSingleDialog.show(getChildFragmentManager());
    }

    /**
     * Request code for the keyword screen, checked in onActivityResult; it is initialised when the
     * fragment is constructed, before any click can use it.
     */
    private int keywordRequestCode = 0x111;

}
