/*
 * Lets a user edit one existing subscription, then save or delete it. initData fills the labels
 * and the id strings from a SubscribeBean passed in the Intent. The picker methods and the keyword
 * screen then overwrite those strings and their labels. updateSubscribe sends the current ids and
 * keyword to the server, while deleteSubscribe sends only subscribeId; on success each one posts
 * an integer on EventBus, shows the server message, sets RESULT_OK and finishes. subscribeType,
 * read from the bean, switches variants: type 2 hides the policy-type row, lists departments
 * instead of ministries and passes an extra to the keyword screen.
 */
package cn.jalmerel.policyexpress.ui.subscribe;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import okhttp3.Request;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.city.CategoryManager;
import cn.jalmerel.policyexpress.city.CityManager;
import cn.jalmerel.policyexpress.model.bean.RootBean;
import cn.jalmerel.policyexpress.model.bean.project.SubscribeBean;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.ui.mine.pay.MemberPayActivity;
import cn.jalmerel.policyexpress.utils.DialogUtils;
import cn.jalmerel.policyexpress.utils.StringUtils;
import cn.jalmerel.policyexpress.utils.ToastUtils;
import cn.jalmerel.policyexpress.views.bottomdialog.BottomListDialog;
import cn.jalmerel.policyexpress.views.bottomdialog.BottomMultipleDialog;
import cn.qqtheme.framework.entity.Province;

import com.warmtel.expandtab.KeyValueBean;

import java.util.ArrayList;
import java.util.HashMap;
import com.zhy.http.okhttp.OkHttpUtils;
import org.greenrobot.eventbus.EventBus;

public class SubscribeEditActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_second_title)
    TextView tvSecondTitle;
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
    @BindView(R.id.ll_match_info)
    View llMatchInfo;

    /**
     * Kept as a field so the item-click listener in showMinistryPicker indexes the same list the
     * dialog labels were built from; it is replaced each time that picker opens.
     */
    private ArrayList<KeyValueBean> industryList;
    //政策类型id
    private String policyTypeIds = "";
    //部委id
    private String ministryIds = "";
    //文件级别id
    private String fileLevelIds = "";
    //城市id
    private String cityIds = "";
    /**
     * Set only from the bean; it is the sole parameter of deleteSubscribe and is also sent by
     * updateSubscribe. The id strings above stay empty when no bean is passed and no picker is
     * used.
     */
    private String subscribeId;
    /**
     * Passed to startActivityForResult for the keyword screen; onActivityResult does not compare
     * it.
     */
    private int requestCode = 0x111;
    /**
     * Stays 1 unless the bean supplies a type; any value other than 1 makes showMinistryPicker use
     * departments, and 2 also hides the policy-type row and adds HOT_TYPE 5 to the keyword Intent.
     */
    private int subscribeType = 1;

    @Override
    protected void initData() {
        super.initData();
        // The pickers read provinces from CityManager and category lists from CategoryManager, so
        // both are asked for their data here, before any row can be tapped.
        CityManager.getInstance().fetchPickerData();
        CategoryManager.getInstance().refresh();
        // The extra key is this class's simple name, so a caller must use that same key; with no
        // bean the ids stay empty and the labels keep what the layout shows.
        SubscribeBean subscribBean = getIntent().getParcelableExtra(SubscribeEditActivity.class.getSimpleName());
        if (null != subscribBean) {
            policyTypeIds = subscribBean.getPolicyTypes();
            ministryIds = subscribBean.getMinistrys();
            fileLevelIds = subscribBean.getFileLevels();
            cityIds = subscribBean.getCityIds();
            subscribeId = subscribBean.getId();
            // Each empty name falls back to a placeholder label, "全部" for the category rows and
            // "全国" for the address, while the id fields copied above keep the bean's values.
            // Example: fileLevelNames "" shows "全部" in etMatchFile.
            if (TextUtils.isEmpty(subscribBean.getFileLevelNames()))
                etMatchFile.setText("全部");
            else
                etMatchFile.setText(subscribBean.getFileLevelNames());
            if (TextUtils.isEmpty(subscribBean.getIndustryNames()))
                etMatchIndustry.setText("全部");
            else
                etMatchIndustry.setText(subscribBean.getIndustryNames());
            if (TextUtils.isEmpty(subscribBean.getPolicyTypeNames()))
                etMatchInfo.setText("全部");
            else
                etMatchInfo.setText(subscribBean.getPolicyTypeNames());
            if (TextUtils.isEmpty(subscribBean.getCityNames()))
                tvMatchAddress.setText("全国");
            else
                tvMatchAddress.setText(subscribBean.getCityNames());
            etMatchKeyword.setText(subscribBean.getKeyword());
            subscribeType=subscribBean.getType();
            // Hiding llMatchInfo also removes the only way to open showPolicyTypePicker, so for
            // type 2 policyTypeIds keeps the bean's value.
            if (2==subscribeType)
                llMatchInfo.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_match_industry, R.id.ll_match_info, R.id.ll_match_file, R.id
            .ll_match_address, R.id.btn_project_match,R.id.ll_subscribe_keyword,R.id.btn_back,R.id.tv_second_title})
    public void onViewClicked(View view) {
        // The back button is handled before the switch, which has no case for it; every other id
        // in the annotation maps to one case below.
        if(view.getId()==R.id.btn_back)
            finish();
        switch (view.getId()) {
            // The industry row opens the ministry or department picker, and its choice is stored
            // in ministryIds.
            case R.id.ll_match_industry:
                showMinistryPicker();
                break;
            case R.id.ll_match_info:
                showPolicyTypePicker();
                break;
            case R.id.ll_match_file:
                showFileLevelPicker();
                break;
            case R.id.ll_match_address:
                showAddressPicker();
                break;
            case R.id.btn_project_match:
                updateSubscribe();
                break;
            case R.id.tv_second_title:
                showDeleteConfirm();
                break;
            case R.id.ll_subscribe_keyword:
                // The keyword screen receives the current text under its simple class name and a
                // true flag under its canonical name; type 2 adds HOT_TYPE 5. The edited keyword
                // comes back through onActivityResult.
                String keyword=etMatchKeyword.getText().toString();
                if (subscribeType==2) {
                    startActivityForResult(new Intent(this, SubscribeKeywordActivity.class).putExtra(SubscribeKeywordActivity.class.getSimpleName(),keyword).putExtra("HOT_TYPE",5).putExtra(SubscribeKeywordActivity.class.getCanonicalName(),true),requestCode);
                }else
                    startActivityForResult(new Intent(this, SubscribeKeywordActivity.class).putExtra(SubscribeKeywordActivity.class.getSimpleName(),keyword).putExtra(SubscribeKeywordActivity.class.getCanonicalName(),true),requestCode);
                break;
        }

    }

    private void showDeleteConfirm() {
        // The delete request is sent only when the user confirms this dialog.
        DialogUtils.getInstance().showDialog("您确定要删除该订阅信息吗?", this, new DialogUtils.ClickOkListener() {
            @Override
            public void onClick(View view) {
                deleteSubscribe();
            }
        });
    }

    private void deleteSubscribe() {
        // The only parameter is the subscription id; the request's url and body are posted as
        // string content.
        ApiRequest request=new ApiRequest("https://service.example:19082/subscribe/subscribe/app/deleteSubscribe",new String[][]{{"id",subscribeId}});
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new JsonResponseCallback<RootBean>() {
            // Set in onAfter, so the delayed loading dialog from onBefore is skipped when the
            // request completes within 300 ms.
            private boolean finished;
            @Override
            public void onSuccess(RootBean response, int id) {
                RootBean rootBean = response;
                handleSuccess(rootBean, id);
            }
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The dialog opens only if the request is still running 300 ms later; a faster
                // response sets finished first and no dialog appears, and a slower one is
                // dismissed in onAfter.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!finished) {
                            showLoadingDialog("正在取消订阅");
                        }
                    }
                }, 300);
            }

            private void handleSuccess(RootBean rootBean, int cod) {
                // Posts the integer 20 on the default EventBus for subscribers elsewhere; the
                // update path posts 22 instead.
                EventBus.getDefault().post(20);
                ToastUtils.showToast(SubscribeEditActivity.this, rootBean.getMsgBox());
                // RESULT_OK tells an opener that used startActivityForResult that the subscription
                // changed, before this screen finishes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(SubscribeEditActivity.this,msg);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Runs after success or failure, marking the request done before dismissing any
                // dialog that was shown.
                finished = true;
                dimissLoadingDialog();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * 城市选择器
     */
    private void showAddressPicker() {
        // The picker is built from whatever province tree CityManager returns at this moment; the
        // calls below only style and label the dialog.
        cn.qqtheme.framework.picker.AddressPicker picker = new cn.qqtheme.framework.picker.AddressPicker(this, CityManager.getInstance().getPickerProvinces());
        picker.setLabelTextColor(Color.parseColor("#ffffff"));
        picker.setTextColor(Color.parseColor("#000000"));
        picker.setTopLineColor(Color.parseColor("#757474"));
        picker.setTopLineHeight(1);
        picker.setSubmitTextColor(Color.parseColor("#F05846"));
        picker.setCancelTextColor(Color.parseColor("#757474"));
        picker.setDividerColor(Color.parseColor("#757474"));
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        // The weights sum to 1: the province column takes a quarter, and the city and district
        // columns take three-eighths each.
        picker.setColumnWeight(0.25f, 0.375f, 0.375f);
        picker.setOnAddressPickListener(new cn.qqtheme.framework.picker.AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, cn.qqtheme.framework.entity.City city, cn.qqtheme.framework.entity.County district) {
                // The most specific level with a non-empty area id wins, district then city then
                // province, and cityIds keeps only that one id; if none has an id, nothing
                // changes. Example: a city with an id and no district id stores the city id and
                // shows province plus city, or only the province when the city is "全部".
                if (district != null && !TextUtils.isEmpty(district.getAreaId())) {
                    cityIds = district.getAreaId();
                    tvMatchAddress.setText(province.getAreaName() + city.getAreaName() + district.getAreaName());
                } else if (city != null && !TextUtils.isEmpty(city.getAreaId())) {
                    cityIds = city.getAreaId();
                    if (!TextUtils.isEmpty(city.getAreaName())&&city.getAreaName().equals("全部"))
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

    private void updateSubscribe() {
        // Sends each id string, subscribeId and the current keyword text; "" + turns each value
        // into a String. Rows the user never touched send the bean's original ids.
        ApiRequest request = new ApiRequest("https://service.example:19082/subscribe/subscribe/app/updateSubscribe", new String[][]{{"policyTypes", "" + policyTypeIds}, {"ministrys", "" + ministryIds}, {"fileLevels", "" + fileLevelIds}, {"cityIds", "" + cityIds}, {"id", "" + subscribeId},{"keyword",etMatchKeyword.getText().toString()}});
        // tag(this) marks the call with this activity so OkHttpUtils can find it by tag; the
        // delete call carries no tag.
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new JsonResponseCallback<RootBean>() {
            @Override
            public void onSuccess(RootBean response, int id) {
                RootBean rootBean = response;
                handleSuccess(rootBean, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The loading dialog opens at once here, unlike the delayed one in
                // deleteSubscribe.
                showLoadingDialog();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                dimissLoadingDialog();
            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onFail(String msg, int cod) {
                super.onFail(msg, cod);
                // Code 100 gets a dialog whose button opens MemberPayActivity; every other code
                // shows the message in a plain confirm dialog.
                if (cod == 100) {
                    DialogUtils.getInstance().showDialog(msg, "开通会员", SubscribeEditActivity.this, new DialogUtils.ClickOkListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(SubscribeEditActivity.this, MemberPayActivity.class));
                        }
                    });
                } else
                    DialogUtils.getInstance().showConfirmDialog(msg, SubscribeEditActivity.this);
            }

            // Sets RESULT_OK, posts the integer 22 on the default EventBus, shows the server
            // message and closes the screen.
            private void handleSuccess(RootBean rootBean, int cod) {
                setResult(RESULT_OK);
                EventBus.getDefault().post(22);
                ToastUtils.showToast(SubscribeEditActivity.this, rootBean.getMsgBox());
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    private void showFileLevelPicker() {
        // Multi-choice dialog over CategoryManager's file levels; on OK,
        // StringUtils.getDivisionKey gives a map whose "VALUE" entry becomes the label and whose
        // "KEY" entry replaces fileLevelIds.
        BottomMultipleDialog bottomDialog = new BottomMultipleDialog();
        bottomDialog.setTitle("选择级别（可多选）");
        bottomDialog.setDataList(CategoryManager.getInstance().getFileLevels());
        bottomDialog.setOnOkClickListener(new BottomMultipleDialog.OnOkClickListener() {
            @Override
            public void onClick(ArrayList<KeyValueBean> valueList) {
                // A null or empty selection returns early, so pressing OK with nothing ticked
                // leaves the label and the ids as they were.
                if (null == valueList || valueList.size() <= 0)
                    return;
                HashMap<String, String> hashMap = StringUtils.getDivisionKey(valueList);
                if (hashMap == null)
                    return;
                etMatchFile.setText(hashMap.get("VALUE"));
                fileLevelIds = hashMap.get("KEY");
            }
        });
        bottomDialog.show(getSupportFragmentManager());
    }

    /**
     * 显示政策类型
     */
    private void showPolicyTypePicker() {
        // Same flow as showFileLevelPicker, but over policy types, writing etMatchInfo and
        // policyTypeIds.
        BottomMultipleDialog bottomDialog = new BottomMultipleDialog();
        bottomDialog.setTitle("选择类型（可多选）");
        bottomDialog.setDataList(CategoryManager.getInstance().getPolicyTypes());
        bottomDialog.setOnOkClickListener(new BottomMultipleDialog.OnOkClickListener() {
            @Override
            public void onClick(ArrayList<KeyValueBean> valueList) {
                if (null == valueList || valueList.size() <= 0)
                    return;
                HashMap<String, String> hashMap = StringUtils.getDivisionKey(valueList);
                if (hashMap == null)
                    return;
                etMatchInfo.setText(hashMap.get("VALUE"));
                policyTypeIds = hashMap.get("KEY");
            }
        });
        bottomDialog.show(getSupportFragmentManager());
    }

    /**
     * 显示部委
     */
    private void showMinistryPicker() {
        // Type 1 lists ministries and any other type lists departments; both kinds store into
        // ministryIds, and the choice is single, so a pick leaves one key there.
        if (1==subscribeType) {
            industryList = CategoryManager.getInstance().getMinistries();
        }else {
            industryList = CategoryManager.getInstance().getDepartments();
        }
        // A null list from CategoryManager means no dialog opens.
        if (industryList == null)
            return;
        // Labels are copied in list order, so a dialog position maps to the same index in
        // industryList.
        String[] ind = new String[industryList.size()];
        for (int i = 0; i < industryList.size(); i++) {
            ind[i] = industryList.get(i).getValue();
        }
        BottomListDialog bottomDialog = new BottomListDialog();
        bottomDialog.setTitle("选择部委");
        bottomDialog.setDataList(ind);
        bottomDialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is checked against the list size before any read.
                if (industryList.size() > position) {
                    ministryIds = industryList.get(position).getKey();
                    etMatchIndustry.setText(industryList.get(position).getValue());
                }
            }
        });
        bottomDialog.show(getSupportFragmentManager());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent is read, whatever the request or result code; only a non-empty
        // keyword replaces the current text.
        if (data!=null) {
            String keyword=data.getStringExtra(SubscribeKeywordActivity.class.getSimpleName());
            if (!TextUtils.isEmpty(keyword))
                etMatchKeyword.setText(keyword);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_edit;
    }

}
