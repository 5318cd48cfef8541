/*
 * A form fragment hosted by SubscribeAddActivity that gathers policy subscription filters and
 * posts them to the server, either to create a subscription or to update one. initData checks the
 * host for an existing SubscribeBean. If one is present, it switches to edit mode and prefills the
 * id strings and labels; otherwise it only defaults the region to the user's city. Each picker
 * dialog writes its chosen ids into a String field and its display names into the matching
 * TextView. submitSubscribe later reads those fields and the keyword text. The keyword is edited
 * in SubscribeKeywordActivity and comes back through onActivityResult.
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
import cn.jalmerel.policyexpress.city.CityManager;
import cn.jalmerel.policyexpress.city.CategoryManager;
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

public class SubscribeByPolicyFragment extends BaseFragment {

    @BindView(R.id.et_match_industry)
    TextView etMatchIndustry;
    @BindView(R.id.et_match_info)
    TextView etMatchInfo;
    @BindView(R.id.et_match_file)
    TextView etMatchFile;
    @BindView(R.id.et_match_keyword)
    TextView etMatchKeyword;
    @BindView(R.id.tv_match_address)
    TextView tvMatchAddress;
    /**
     * Host activity, set in onCreate; used for the picker's context, loading dialogs, alert
     * dialogs, the request tag, setResult and finish.
     */
    private SubscribeAddActivity activity;
    /**
     * Chooses the update request (with id) over the add request (with type) in submitSubscribe.
     */
    private boolean editMode = false;
    /**
     * Id strings sent as request fields; each starts empty and is sent unchanged unless edit-mode
     * prefill or a picker assigns it.
     */
    private String policyTypes = "";
    private String ministrys = "";
    private String fileLevels = "";
    private String cityIds = "";
    /**
     * Request code for the keyword screen, matched again in onActivityResult to recognise its
     * result.
     */
    private int keywordRequestCode = 0x111;
    /**
     * Set only in edit mode; sent as "id" by the update request.
     */
    private String subscribeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast means this fragment only works inside SubscribeAddActivity; any other host
        // throws ClassCastException here.
        activity = (SubscribeAddActivity) getActivity();
    }


    @Override
    protected void initData() {
        // Picker and category data are requested up front because the address picker and category
        // dialogs later read them from these managers.
        CityManager.getInstance().fetchPickerData();
        CategoryManager.getInstance().refresh();
        // A non-null bean from the host means an existing subscription is being edited.
        SubscribeBean projectMatchBean = activity.getProjectMatchBean();
        if (projectMatchBean != null) {
            editMode = true;
            policyTypes = projectMatchBean.getPolicyTypes();
            ministrys = projectMatchBean.getMinistrys();
            fileLevels = projectMatchBean.getFileLevels();
            cityIds = projectMatchBean.getCityIds();
            subscribeId = projectMatchBean.getId();
            // An empty names string is shown as "全部"; the region label below falls back to "全国"
            // instead.
            if (TextUtils.isEmpty(projectMatchBean.getFileLevelNames()))
                etMatchFile.setText("全部");
            else
                etMatchFile.setText(projectMatchBean.getFileLevelNames());

            if (TextUtils.isEmpty(projectMatchBean.getIndustryNames()))
                etMatchIndustry.setText("全部");
            else
                etMatchIndustry.setText(projectMatchBean.getIndustryNames());

            if (TextUtils.isEmpty(projectMatchBean.getPolicyTypeNames()))
                etMatchInfo.setText("全部");
            else
                etMatchInfo.setText(projectMatchBean.getPolicyTypeNames());

            if (TextUtils.isEmpty(projectMatchBean.getCityNames()))
                tvMatchAddress.setText("全国");
            else
                tvMatchAddress.setText(projectMatchBean.getCityNames());

            etMatchKeyword.setText(projectMatchBean.getKeyword());
        } else {
            // New subscription: only the region gets a default, while the other filters keep their
            // empty id strings.
            setDefaultCity();
        }
    }

    /**
     * Runs only when user info exists. cityIds takes the user's city id even when the name lookup
     * comes back empty; in that case the label keeps its layout text.
     */
    private void setDefaultCity() {
        if (PbApplication.instance.getUserInfo() != null) {
            cityIds = String.valueOf(PbApplication.instance.getCityId());
            String cityName = CityManager.getInstance().getCityNameById(PbApplication.instance.getCityId());
            if (!TextUtils.isEmpty(cityName)) {
                tvMatchAddress.setText(cityName);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subscribe_by_policy;
    }

    @OnClick({R.id.ll_match_industry, R.id.ll_match_info, R.id.ll_match_file, R.id.ll_match_address, R.id.btn_project_match, R.id.ll_subscribe_keyword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_match_industry:
                showMinistryDialog();
                break;
            case R.id.ll_match_info:
                showPolicyTypeDialog();
                break;
            case R.id.ll_match_file:
                showFileLevelDialog();
                break;
            case R.id.ll_match_address:
                showAddressPicker();
                break;
            case R.id.btn_project_match:
                submitSubscribe();
                break;
            case R.id.ll_subscribe_keyword:
                // The current keyword is passed under the activity's simple class name;
                // onActivityResult reads the result back under the same key.
                startActivityForResult(new Intent(getContext(), SubscribeKeywordActivity.class).putExtra(SubscribeKeywordActivity.class.getSimpleName(), etMatchKeyword.getText().toString()), keywordRequestCode);
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
     * Builds a three-column province/city/county picker over the CityManager data. It is 40% of
     * screen height, with column weights 0.25/0.375/0.375 summing to 1.
     */
    private void showAddressPicker() {
        AddressPicker picker = new AddressPicker(activity, CityManager.getInstance().getPickerProvinces());
        picker.setHideProvince(false);
        picker.setHideCounty(false);
        picker.setLabelTextColor(Color.parseColor("#ffffff"));
        picker.setTextColor(Color.parseColor("#000000"));
        picker.setTopLineColor(Color.parseColor("#757474"));
        picker.setTopLineHeight(1);
        picker.setHeight((int) (DensityUtil.getScreenHeigth(getContext()) * 0.4));
        picker.setSubmitTextColor(Color.parseColor("#F05846"));
        picker.setCancelTextColor(Color.parseColor("#757474"));
        picker.setDividerColor(Color.parseColor("#757474"));
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        picker.setColumnWeight(0.25F, 0.375F, 0.375F);
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, cn.qqtheme.framework.entity.City city, cn.qqtheme.framework.entity.County county) {
                // The deepest level with a non-empty area id wins: county, then city, then
                // province. For example, a county with an id but named "全部" sets cityIds to that
                // county id, yet the label shows only province plus city. If no level has an id,
                // nothing changes.
                if (county != null && !TextUtils.isEmpty(county.getAreaId())) {
                    cityIds = county.getAreaId();
                    if (!TextUtils.isEmpty(county.getAreaName()) && county.getAreaName().equals("全部"))
                        tvMatchAddress.setText(province.getAreaName() + city.getAreaName());
                    else
                        tvMatchAddress.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                } else if (city != null && !TextUtils.isEmpty(city.getAreaId())) {
                    cityIds = city.getAreaId();
                    if (!TextUtils.isEmpty(city.getAreaName()) && city.getAreaName().equals("全部"))
                        tvMatchAddress.setText(province.getAreaName());
                    else
                        tvMatchAddress.setText(province.getAreaName() + city.getAreaName());
                } else if (province != null && !TextUtils.isEmpty(province.getAreaId())) {
                    cityIds = province.getAreaId();
                    tvMatchAddress.setText(province.getAreaName());
                }

            }
        });
        picker.show();
    }

    /**
     * Both requests carry the same four id fields and the keyword, read from the TextView at
     * submit time. Edit adds the subscription id; add sends type "1" instead.
     */
    private void submitSubscribe() {
        ApiRequest request = null;
        if (editMode) {
            request = new ApiRequest("https://api.example:19082/subscribe/subscribe/app/updateSubscribe", new String[][]{
                    {"policyTypes", "" + policyTypes},
                    {"ministrys", "" + ministrys},
                    {"fileLevels", "" + fileLevels},
                    {"cityIds", "" + cityIds},
                    {"id", "" + subscribeId},
                    {"keyword", etMatchKeyword.getText().toString()}
            });
        } else {
            request = new ApiRequest("https://api.example:19082/subscribe/subscribe/app/addSubscribe", new String[][]{
                    {"policyTypes", "" + policyTypes},
                    {"ministrys", "" + ministrys},
                    {"fileLevels", "" + fileLevels},
                    {"cityIds", "" + cityIds},
                    {"type", "1"},
                    {"keyword", etMatchKeyword.getText().toString()}
            });
        }

        // Posted as a string body and tagged with the host activity. onBefore shows the loading
        // dialog and onAfter hides it, bracketing the call.
        OkHttpUtils.postString().url(request.url).content(request.body).tag(activity).build().execute(new JsonResponseCallback<RootBean>() {
            @Override
            public void onSuccess(RootBean result, int id) {
                // On success the host reports RESULT_OK, an integer 22 is posted on the default
                // EventBus, the server's message is toasted, and the host closes.
                activity.setResult(Activity.RESULT_OK);
                EventBus.getDefault().post(22);
                ToastUtils.showToast(getContext(), result.getMsgBox());
                activity.finish();
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                activity.showLoadingDialog();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                activity.dimissLoadingDialog();
            }

            @Override
            public void onFail(String se, int id) {
                super.onFail(se, id);
                // Failure id 100 shows the message with a "开通会员" button that opens
                // MemberPayActivity; any other id shows a plain confirm dialog.
                if (id == 100) {
                    DialogUtils.getInstance().showDialog(se, "开通会员", activity, new DialogUtils.ClickOkListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(activity, MemberPayActivity.class));
                        }
                    });
                } else
                    DialogUtils.getInstance().showConfirmDialog(se, activity);
            }

            // This overload is left empty, so failures reported through it show nothing here.
            @Override
            public void onFail(String message) {
            }
        });
    }

    /**
     * Multi-select file-level dialog; an empty or null selection, or a null map, leaves the
     * previous ids and label untouched.
     */
    private void showFileLevelDialog() {
        BottomMultipleDialog fileLevelDialog = new BottomMultipleDialog();
        fileLevelDialog.setTitle("选择级别（可多选）");
        fileLevelDialog.setDataList(CategoryManager.getInstance().getFileLevels());
        fileLevelDialog.setOnOkClickListener(new BottomMultipleDialog.OnOkClickListener() {
            @Override
            public void onClick(ArrayList<com.warmtel.expandtab.KeyValueBean> items) {
                if (items != null && items.size() > 0) {
                    // The map's "KEY" entry holds the joined ids for the request field and its
                    // "VALUE" entry holds the joined names for the label.
                    HashMap<String, String> fileLevelMap = StringUtils.getDivisionKey(items);
                    if (fileLevelMap != null) {
                        etMatchFile.setText(fileLevelMap.get("VALUE"));
                        fileLevels = fileLevelMap.get("KEY");
                    }
                }
            }
        });
        fileLevelDialog.show(getChildFragmentManager());
    }

    /**
     * Same multi-select flow as the file-level dialog, writing into policyTypes and the info
     * label.
     */
    private void showPolicyTypeDialog() {
        BottomMultipleDialog policyTypeDialog = new BottomMultipleDialog();
        policyTypeDialog.setTitle("选择类型（可多选）");
        policyTypeDialog.setDataList(CategoryManager.getInstance().getPolicyTypes());
        policyTypeDialog.setOnOkClickListener(new BottomMultipleDialog.OnOkClickListener() {
            @Override
            public void onClick(ArrayList<com.warmtel.expandtab.KeyValueBean> items) {
                if (items != null && items.size() > 0) {
                    HashMap<String, String> fileLevelMap = StringUtils.getDivisionKey(items);
                    if (fileLevelMap != null) {
                        etMatchInfo.setText(fileLevelMap.get("VALUE"));
                        policyTypes = fileLevelMap.get("KEY");
                    }
                }
            }
        });
        policyTypeDialog.show(getChildFragmentManager());
    }

    /**
     * Single-select ministry list. With null data it returns without showing anything. The labels
     * array is built in list order, so a clicked position indexes both the labels and the beans.
     */
    private void showMinistryDialog() {
        final ArrayList<com.warmtel.expandtab.KeyValueBean> ministries = CategoryManager.getInstance().getMinistries();
        if (ministries == null) return;
        String[] ministryList = new String[ministries.size()];
        for (int i = 0; i < ministries.size(); i++) {
            ministryList[i] = ministries.get(i).getValue();
        }
        BottomListDialog ministryDialog = new BottomListDialog();
        ministryDialog.setTitle("选择部委");
        ministryDialog.setDataList(ministryList);
        ministryDialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guards against a position beyond the list before reading the key and value.
                if (ministries.size() > position) {
                    ministrys = ministries.get(position).getKey();
                    etMatchIndustry.setText(ministries.get(position).getValue());
                }
            }
        });
        ministryDialog.show(getChildFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only a successful result for the keyword request code with data; an empty
        // returned keyword leaves the current text in place.
        if (resultCode == Activity.RESULT_OK && requestCode == keywordRequestCode && data != null) {
            String keyword = data.getStringExtra(SubscribeKeywordActivity.class.getSimpleName());
            if (!TextUtils.isEmpty(keyword)) {
                // The view can be null after the binding is cleared, so the result is dropped in
                // that case.
                if (etMatchKeyword != null)
                    etMatchKeyword.setText(keyword);
            }
        }
    }

}
