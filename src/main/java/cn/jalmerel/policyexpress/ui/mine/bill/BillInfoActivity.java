/*
 * Collects the invoice details for a set of orders and submits the invoice request. When the
 * screen opens it starts two requests: one loads the previous invoice record to pre-fill the form,
 * and the other loads the invoice type list. Both responses can set the shared invoiceType field,
 * and lastInvoiceTypeSet decides which one wins. The user's edits and the picked address stay in
 * the views and in receiveAddress. commitInvoice checks these values in order, builds the request
 * parameters from them, and on success broadcasts event 200, which BillNoFragment uses to reset
 * and reload its list.
 */
package cn.jalmerel.policyexpress.ui.mine.bill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import okhttp3.Request;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.city.CityManager;
import cn.jalmerel.policyexpress.model.bean.mine.InvioceTypeRoot;
import cn.jalmerel.policyexpress.model.bean.mine.LastBillRecordRoot;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.net.StringResponseCallback;
import cn.jalmerel.policyexpress.utils.DialogUtils;
import cn.jalmerel.policyexpress.utils.LogUtils;
import cn.jalmerel.policyexpress.utils.StringUtils;
import cn.jalmerel.policyexpress.views.AutoCompleteEmail;
import cn.jalmerel.policyexpress.views.ClearEditText;
import cn.jalmerel.policyexpress.views.bottomdialog.BillDescriptionDialog;

import com.zhy.http.okhttp.OkHttpUtils;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BillInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_second_title)
    TextView tvSecondTitle;
    //个人、单位
    @BindView(R.id.rb_left)
    AppCompatRadioButton rbLeft;
    @BindView(R.id.rb_right)
    AppCompatRadioButton rbRight;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    //发票内容区域
    @BindView(R.id.tv_unite_name)
    ClearEditText tvUniteName;
    @BindView(R.id.layout_bill_header)
    LinearLayout layoutBillHeader;
    @BindView(R.id.et_shui_num)
    ClearEditText etShuiNum;
    @BindView(R.id.layout_bill_num)
    LinearLayout layoutBillNum;
    @BindView(R.id.tv_bill_type)
    TextView tvBillType;
    @BindView(R.id.layout_select_bill_type)
    LinearLayout layoutSelectBillType;
    //收件信息区域
    @BindView(R.id.et_receive_phone)
    ClearEditText etReceivePhone;
    @BindView(R.id.et_receive_email)
    AutoCompleteEmail etReceiveEmail;
    @BindView(R.id.layout_email)
    LinearLayout layoutEmail;
    @BindView(R.id.et_receive_name)
    ClearEditText etReceiveName;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.layout_select_address)
    LinearLayout layoutSelectAddress;
    @BindView(R.id.et_address_detail)
    ClearEditText etAddressDetail;

    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Comma-separated order ids passed in the "strRechargeIds" extra by BillNoFragment, sent
     * unchanged as the "recharges" parameter.
     */
    private String rechargeIds;
    /**
     * Stays 2 unless the last-record response or the first entry of the type list replaces it;
     * sent as "invoiceType".
     */
    private int invoiceType = 2;//发票类型
    /**
     * Set only when the last record supplied a type name, so handleInvoiceTypes leaves that choice
     * in place whichever response arrives last.
     */
    private boolean lastInvoiceTypeSet;
    /**
     * Region text built from the picker, kept apart from the detail field so the two can be joined
     * at submit time.
     */
    private String receiveAddress = "";//收件地区

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initData runs so the id string is ready for commitInvoice.
        rechargeIds = getIntent().getStringExtra("strRechargeIds");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_info;
    }

    @Override
    protected void initData() {
        super.initData();
        // Both requests run at once, and both can set tvBillType and invoiceType. A type from the
        // last invoice record takes precedence over the first entry of the type list.
        loadLastInvoice();//上次开票记录
        loadInvoiceTypes();//发票类型列表
    }

    /**
     * 上次开票记录
     */
    private void loadLastInvoice() {
        // An empty parameter array, so the request body carries no user fields.
        ApiRequest apiRequest = new ApiRequest("https://invoice.example:19082/invoice/invoice/app/getLastInvoice", new String[0][]);
        // Tagging with this activity groups the request under the screen; the success path only
        // touches views, so it assumes the activity is still bound.
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(this).build().execute(new JsonResponseCallback<LastBillRecordRoot>() {
            @Override
            public void onSuccess(LastBillRecordRoot strResult, int id) {
                handleLastBillRecord(strResult, id);
            }

            public void handleLastBillRecord(LastBillRecordRoot result, int id) {
                // Only non-empty fields overwrite the form, so an earlier value or the user's own
                // entry survives a blank field in the record.
                if (result.getJsonContent() != null) {
                    LastBillRecordRoot.JsonContentBean contentBean = result.getJsonContent();
                    if (contentBean == null) return;
                    if (!TextUtils.isEmpty(contentBean.getCompanyName())) {
                        tvUniteName.setText(contentBean.getCompanyName());
                        // Moves the cursor to the end of the pre-filled text; the same is done for
                        // the tax code and the receiver name.
                        tvUniteName.setSelection(tvUniteName.getText().length());
                    }
                    if (!TextUtils.isEmpty(contentBean.getTaxCode())) {
                        etShuiNum.setText(contentBean.getTaxCode());
                        etShuiNum.setSelection(etShuiNum.getText().length());
                    }
                    //收件人
                    if (!TextUtils.isEmpty(contentBean.getReceiver())) {
                        etReceiveName.setText(contentBean.getReceiver());
                        etReceiveName.setSelection(etReceiveName.getText().length());
                    }
                    if (!TextUtils.isEmpty(contentBean.getTel())) {
                        etReceivePhone.setText(contentBean.getTel());
                    }
                    //发票类型
                    if (!TextUtils.isEmpty(contentBean.getInvoiceTypeName())) {
                        tvBillType.setText(contentBean.getInvoiceTypeName());
                        // The name and the numeric type are copied together, so the label and the
                        // submitted value always match.
                        invoiceType = contentBean.getInvoiceType();
                        lastInvoiceTypeSet = true;
                    }
                }
            }

            @Override
            public void onFail(String strErrorInfo) {
                LogUtils.e("上次开票记录获取失败");
            }
        });
    }

    /**
     * 发票类型列表
     */
    private void loadInvoiceTypes() {
        ApiRequest apiRequest = new ApiRequest("https://invoice.example:19082/invoice/invoice/app/getInvoiceTypeList", new String[0][]);
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(this).build().execute(new JsonResponseCallback<InvioceTypeRoot>() {
            // Belongs to this one callback and is read by the delayed runnable scheduled in
            // onBefore.
            private boolean loadingFinished;

            @Override
            public void onSuccess(InvioceTypeRoot strResult, int id) {
                handleInvoiceTypes(strResult, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The loading dialog appears only if the response has not arrived 300 ms after the
                // request started, so fast replies show no dialog at all.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!loadingFinished) {//如果超过300ms，没有加载完毕，就显示提示框
                            showLoadingDialog();
                        }
                    }
                }, 300);

            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Set before dismissing, so a delayed check that runs after this point does not
                // open the dialog.
                loadingFinished = true;//加载完毕，不显示提示框
                dimissLoadingDialog();
            }

            public void handleInvoiceTypes(InvioceTypeRoot result, int id) {
                if (result == null) return;
                List<InvioceTypeRoot.PageContentBean> contentBeans = result.getPageContent();
                // A null or empty list leaves the earlier label and invoiceType untouched.
                if (contentBeans == null || contentBeans.size() <= 0) return;
                // The first entry of the list becomes the selected type, unless the last record set one.
                if (lastInvoiceTypeSet) return;
                tvBillType.setText(contentBeans.get(0).getInvoiceTypeName());
                invoiceType = contentBeans.get(0).getInvoiceType();

            }

            @Override
            public void onFail(String strErrorInfo) {
                showToast("发票类型获取失败");
                // Losing the type list closes the screen 300 ms after the toast. A failed
                // last-record load only writes a log entry.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 300);
            }
        });
    }


    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("开票信息");
        tvSecondTitle.setText("开票说明");
        tvSecondTitle.setVisibility(View.VISIBLE);
        // Loads the province and city data that the address picker in onViewClicked reads through
        // getPickerProvinces.
        CityManager.getInstance().fetchPickerData();
        // rb_left shows the tax-number row and rb_right hides it. This matches commitInvoice,
        // which asks for a tax number only when rb_left is checked.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_left:
                        layoutBillNum.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_right:
                        layoutBillNum.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }


    @OnClick({R.id.btn_back, R.id.btn_commit, R.id.tv_second_title, R.id.tv_receive_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_commit:
                commitInvoice();

                break;
            case R.id.tv_receive_address:
                // Builds a new picker on each tap from the provinces that CityManager holds.
                AddressPicker picker = new AddressPicker(this, CityManager.getInstance().getPickerProvinces());
                picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // The text is rebuilt on each pick. For province "A", city "B" and county
                        // "全部", null and "全部" levels are skipped, so the result is "AB".
                        receiveAddress = "";
                        for (Area area : new Area[]{province, city, county}) {
                            if (area != null && !"全部".equals(area.getAreaName())) receiveAddress += area.getAreaName();
                        }
                        tvReceiveAddress.setText(receiveAddress);
                    }
                });
                picker.show();
                break;
            case R.id.tv_second_title:
                // Opens the description sheet from the secondary title in the header.
                new BillDescriptionDialog().show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * 提交发票申请
     */
    private void commitInvoice() {

        //--------------------------验证------------------------------------
        if (TextUtils.isEmpty(tvUniteName.getText())) {
            // The checks run top to bottom, and the first failure shows its toast and stops, so no
            // request is sent.
            showToast("请填写单位名称");
            return;
        }

        // The tax number is required only while rb_left is checked; with rb_right an empty tax
        // number passes.
        if (TextUtils.isEmpty(etShuiNum.getText()) && rbLeft.isChecked()) {
            showToast("请填写税号");
            return;
        }

        if (TextUtils.isEmpty(etReceiveName.getText())) {
            showToast("请填写收件人姓名");
            return;
        }

        if (!StringUtils.isMobile(etReceivePhone.getText().toString())) {
            showToast("请填写正确手机电话");
            return;
        }
        //判断是否需要邮箱验证
        if (layoutEmail.getVisibility() == View.VISIBLE) {
            //需要邮箱验证
            if (TextUtils.isEmpty(etReceiveEmail.getText())) {
                showToast("请填写电子邮箱");
                return;
            }

            if (!StringUtils.isEmail(etReceiveEmail.getText().toString())) {
                showToast("邮箱格式不正确");
                return;
            }
        }

        //组织参数
        Map<String, String> map = new HashMap<>();
        map.put("recharges", rechargeIds);
        // "1" for rb_left, "2" for any other checked state, including none.
        map.put("institutionType", radiogroup.getCheckedRadioButtonId() == R.id.rb_left ? "1" : "2");
        if (!TextUtils.isEmpty(tvUniteName.getText())) {
            // Always added, because validation has already rejected an empty unit name.
            map.put("companyName", tvUniteName.getText().toString());
        }
        if (!TextUtils.isEmpty(etShuiNum.getText())) {
            // Added whenever it is filled in, even with rb_right selected and the row hidden.
            map.put("taxCode", etShuiNum.getText().toString());
        }
        map.put("invoiceType", invoiceType + "");
        map.put("receiver", etReceiveName.getText().toString());
        if (!TextUtils.isEmpty(etReceivePhone.getText())) {
            map.put("receiverTel", etReceivePhone.getText().toString());
        }
        if (!TextUtils.isEmpty(etReceiveEmail.getText())) {
            map.put("email", etReceiveEmail.getText().toString());
        }
        // The region and the detail text are joined with no separator; for "AB" and "Road 5" the
        // value is "ABRoad 5". The key is left out only when both are empty.
        if (!TextUtils.isEmpty(receiveAddress + etAddressDetail.getText())) {
            map.put("address", receiveAddress + etAddressDetail.getText());
        }
        // mapToStringArrys turns the map into the parameter array that ApiRequest turns into the
        // body.
        ApiRequest apiRequest = new ApiRequest("https://invoice.example:19082/invoice/invoice/app/commitInvoice", StringUtils.mapToStringArrys(map));
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(this).build().execute(new StringResponseCallback() {
            @Override
            public void onSuccess(Object strResult, int id) {
                // StringResponseCallback hands over an Object, which is cast to String here.
                onCommitSuccess((String) strResult, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // Unlike the type-list load, the dialog is shown at once, and onAfter removes it
                // whether the request succeeds or fails.
                showLoadingDialog();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                dimissLoadingDialog();
            }

            public void onCommitSuccess(String s, int id) {
                // The dialog cannot be cancelled, so the only way out is OK, which runs the
                // broadcast, the navigation and the finish in that order.
                DialogUtils.getInstance().showConfirmDialog("发票申请成功！", BillInfoActivity.this, new DialogUtils.ClickOkListener() {
                    @Override
                    public void onClick(View view) {
                        // Event 200 makes BillNoFragment clear its selection and reload, so orders
                        // just invoiced drop out of its list.
                        EventBus.getDefault().post(200);
                        startActivity(new Intent(getApplicationContext(), BillRecordActivity.class));
                        finish();
                    }
                }).setCancelable(false);

            }

            @Override
            public void onFail(String strErrorInfo) {
                // Shows the error text from the callback unchanged, and the form stays filled for
                // a retry.
                showToast(strErrorInfo);
            }
        });
    }
}
