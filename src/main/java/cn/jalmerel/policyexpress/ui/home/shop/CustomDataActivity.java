/*
 * Lets the user choose how many rows of a data product to export, then starts a free or a paid
 * export. A policy, project or company condition bean arrives in the intent, and
 * updateConditionView shows its filters, picks the product code and fires two independent
 * requests. One request fetches product detail (price, free quota, export limit) and the other
 * fetches the number of matching rows. Both responses write into shared fields, and
 * updateExportCountRange fills the count box only once totalCount and exportLimit are both known,
 * so arrival order does not matter. Each change to the count box requests a new total price, and
 * returning from the condition screen replaces the beans and reruns the whole flow.
 */
package cn.jalmerel.policyexpress.ui.home.shop;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Request;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.adapter.home.ConditionAdapter;
import cn.jalmerel.policyexpress.model.bean.home.CompanyDataBean;
import cn.jalmerel.policyexpress.model.bean.home.DataDetailRoot;
import cn.jalmerel.policyexpress.model.bean.home.DataPriceRoot;
import cn.jalmerel.policyexpress.model.bean.home.PolicyDataBean;
import cn.jalmerel.policyexpress.model.bean.home.ProjectDataBean;
import cn.jalmerel.policyexpress.model.bean.home.ShopGoodsRoot;
import cn.jalmerel.policyexpress.utils.LogUtils;
import cn.jalmerel.policyexpress.utils.StringUtils;
import cn.jalmerel.policyexpress.utils.ToastUtils;
import cn.jalmerel.policyexpress.utils.helper.DataHelper;
import cn.jalmerel.policyexpress.views.ExpandGridView;

import com.google.gson.Gson;
import com.bumptech.glide.Glide;
import com.warmtel.expandtab.KeyValueBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomDataActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_condition_name)
    TextView tvConditionName;
    @BindView(R.id.tv_condition_count)
    TextView tvConditionCount;
    @BindView(R.id.tv_data_price)
    TextView tvDataPrice;
    @BindView(R.id.tv_data_price_old)
    TextView tvDataPriceOld;
    @BindView(R.id.et_data_count)
    EditText etDataCount;
    @BindView(R.id.tv_data_count_max)
    TextView tvDataCountMax;
    @BindView(R.id.tv_data_vip_count)
    TextView tvDataVipCount;
    @BindView(R.id.tv_data_user_count)
    TextView tvDataUserCount;
    @BindView(R.id.tv_data_vip_free)
    TextView tvDataVipFree;
    @BindView(R.id.tv_data_total_price)
    TextView tvDataTotal;
    @BindView(R.id.tv_data_total_price_old)
    TextView tvDataTotalOld;
    @BindView(R.id.ll_select_condition)
    View llSelectCondition;
    @BindView(R.id.ll_data_example)
    View llDataExample;
    @BindView(R.id.ll_data_vip)
    View llDataVIP;
    @BindView(R.id.ll_data_vip_free)
    View llDataVIPFree;
    @BindView(R.id.iv_data_example)
    ImageView ivDataExample;
    @BindView(R.id.gv_condition)
    ExpandGridView gvCondition;


    /**
     * Request code passed when launching the condition screen and matched in onActivityResult, so
     * only that screen's result reloads the conditions.
     */
    public static int CONDITION_CODE = 256;


    /**
     * Condition beans from the intent or from the condition screen. Every branch that picks one
     * checks policy first, then project, then company, and skips a bean whose product code is 0.
     */
    private ProjectDataBean projectData;
    private PolicyDataBean policyData;
    private CompanyDataBean companyData;

    /**
     * Set from product detail and sent with price requests and exports; it stays 0 until that
     * response arrives.
     */
    private int productId;
    /**
     * Remaining free quota from product detail; at download it is compared with exportCount to
     * choose between free and paid export.
     */
    private double freeCount;
    /**
     * Row count to export, kept in step with the count box; it is reset to 0 when the box holds 0
     * or no rows are available.
     */
    private int exportCount;

    /**
     * -1 means product detail has not arrived yet; a value caps the export only when it is
     * positive and below totalCount.
     */
    private int exportLimit = -1;
    /**
     * -1 until the matching-row total arrives; a value of 0 or less makes the count box show no
     * price.
     */
    private int totalCount = -1;
    /**
     * Product code of the chosen bean, sent in both the detail request and the total request.
     */
    int productCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_data;
    }

    @Override
    protected void initData() {
        super.initData();
        policyData = getIntent().getParcelableExtra("POLICY_DATA");
        companyData = getIntent().getParcelableExtra("COMPANY_DATA");
        projectData = getIntent().getParcelableExtra("PROJECT_DATA");

        // Besides drawing the filters, this starts the detail and total requests, so it must run
        // after the beans are read.
        updateConditionView();
    }

    @Override
    protected void initView() {
        super.initView();

        tvTitle.setText("自定义导出");

        etDataCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit, including the setText calls below and in
            // updateExportCountRange, so filling the box programmatically also triggers a price
            // lookup. An empty box is ignored and leaves exportCount at its previous value.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                } else {
                    // Covers both the not-yet-loaded value -1 and a search that matched nothing;
                    // no price is requested in either case.
                    if (totalCount <= 0) {
                        tvDataTotal.setText("--");
                        tvDataTotalOld.setText("--");
                        exportCount = 0;
                        return;
                    }
                    // parseInt throws for text that is not an int, such as a number too large for
                    // one; the exception is only printed and the labels keep their old values.
                    try {
                        int count = Integer.parseInt(s.toString());
                        if (count == 0) {
                            tvDataTotal.setText("--");
                            tvDataTotalOld.setText("--");
                            exportCount = 0;
                            return;
                        }
                        // The upper bound is the export limit when it is positive and below the
                        // total, otherwise the total. For example, limit 500 with total 1200 gives
                        // 500, and limit 0 or -1 with total 1200 gives 1200.
                        int maxCount = exportLimit > 0 && exportLimit < totalCount ? exportLimit : totalCount;
                        if (count <= maxCount) {
                            loadExportPrice(s.toString());
                        } else {
                            // Input above the bound is replaced by the bound; that setText
                            // re-enters this watcher with a value that passes the check, which
                            // then loads its price.
                            ToastUtils.showToast(CustomDataActivity.this, "导出条数，不能超过最大值！");
                            etDataCount.setText(maxCount + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Parses the count again, stores it in exportCount and asks the server for the total price of
     * that many rows of productId; the callback writes only the two total-price labels.
     */
    private void loadExportPrice(String s) {
        try {
            exportCount = Integer.parseInt(s);
            if (exportCount == 0) {
                tvDataTotal.setText("--");
                tvDataTotalOld.setText("--");
                return;
            }
            // ApiRequest turns the endpoint and the name/value pairs into the url and body fields
            // that are posted as a string below.
            ApiRequest apiRequest = new ApiRequest("https://api.example:19082/data-store/app/export/getExportPrice", new String[][]{
                    {"productId", productId + ""},
                    {"exportCount", exportCount + ""}
            });
            OkHttpUtils.postString()
                    .url(apiRequest.url).content(apiRequest.body).build().execute(new JsonResponseCallback<DataPriceRoot>() {
                @Override
                public void onSuccess(DataPriceRoot responseBody, int id) {

                    DataPriceRoot.JsonContentDTO jsonContent = responseBody.getJsonContent();
                    // A price of 0 or less is shown as free, and the old price is hidden rather
                    // than cleared.
                    if (jsonContent.getPrice() <= 0) {
                        tvDataTotal.setText("免费");
                        tvDataTotalOld.setVisibility(View.INVISIBLE);
                    } else {
                        // The first character is the currency sign; the span draws it at 12dp (the
                        // true flag selects density-independent units) while the amount keeps the
                        // label's size.
                        SpannableString spStr = new SpannableString("¥" + jsonContent.getPrice());
                        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
                        spStr.setSpan(absoluteSizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvDataTotal.setText(spStr);
                        tvDataTotalOld.setText("¥" + jsonContent.getOldPrice());
                        // Draws the old total struck through next to the current one.
                        tvDataTotalOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tvDataTotalOld.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                }

                @Override
                public void onFail(String msg) {
                    // Server failure messages are shown as a toast, and the labels keep their
                    // previous totals.
                    showToast(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //更新条件
    private void updateConditionView() {
        // Four cases are tried in order. A policy bean without an id, then a project bean, then a
        // company bean are each shown as editable filter rows, while a policy bean with an id
        // skips the filters and disables the count box. Because the first and fourth cases split
        // only on the id, any policy bean with a product code is chosen ahead of project and
        // company.
        if (policyData != null && policyData.getProductCode() != 0
                && TextUtils.isEmpty(policyData.getId())) {
            llSelectCondition.setVisibility(View.VISIBLE);
            tvConditionName.setText("去修改");

            // Blank filters are filled with a display name and an id of 0, and these values stay
            // in the bean that fetchCanExportTotal serializes and the condition screen receives.
            if (TextUtils.isEmpty(policyData.getMinistryNames())) {
                policyData.setMinistryNames("不限");
                policyData.setMinistryIds("0");
            }
            if (TextUtils.isEmpty(policyData.getPolicyTypeNames())) {
                policyData.setPolicyTypeNames("不限");
                policyData.setPolicyTypes("0");
            }
            if (TextUtils.isEmpty(policyData.getTimeName())) {
                policyData.setTimeName("不限");
                policyData.setPubTime1("");
                policyData.setPubTime2("");
            }

            // The keyword row is added only when a keyword is present; the other four rows always
            // appear.
            List<KeyValueBean> conditions = new ArrayList<>();
            //关键词 地区 政策类型 部委 发布时间
            if (!TextUtils.isEmpty(policyData.getKeyword())) {
                conditions.add(new KeyValueBean("关键词：", policyData.getKeyword()));
            }
            conditions.add(new KeyValueBean("地区：", policyData.getCityNames()));
            conditions.add(new KeyValueBean("政策类型：", policyData.getPolicyTypeNames()));
            conditions.add(new KeyValueBean("部委：", policyData.getMinistryNames()));
            conditions.add(new KeyValueBean("时间：", policyData.getTimeName()));

            ConditionAdapter conditionAdapter = new ConditionAdapter(this, conditions);
            gvCondition.setAdapter(conditionAdapter);
            productCode = policyData.getProductCode();
        } else if (projectData != null && projectData.getProductCode() != 0) {
            llSelectCondition.setVisibility(View.VISIBLE);
            tvConditionName.setText("去修改");

            if (TextUtils.isEmpty(projectData.getDepTypeName())) {
                projectData.setDepTypeName("不限");
                projectData.setDepType("0");
            }
            if (TextUtils.isEmpty(projectData.getFileLevelNames())) {
                projectData.setFileLevelNames("不限");
                projectData.setFileLevel("0");
            }
            // Here the emptiness of the year value decides, and both the year name and the year
            // value are reset.
            if (TextUtils.isEmpty(projectData.getYear())) {
                projectData.setYearName("不限");
                projectData.setYear("0");
            }

            List<KeyValueBean> conditions = new ArrayList<>();
            //关键词 地区 年份 部门类型 文件级别
            if (!TextUtils.isEmpty(projectData.getKeyword())) {
                conditions.add(new KeyValueBean("关键词：", projectData.getKeyword()));
            }
            conditions.add(new KeyValueBean("地区：", projectData.getCityNames()));
            conditions.add(new KeyValueBean("部委：", projectData.getDepTypeName()));
            conditions.add(new KeyValueBean("文件级别：", projectData.getFileLevelNames()));
            conditions.add(new KeyValueBean("年份：", projectData.getYearName()));

            ConditionAdapter conditionAdapter = new ConditionAdapter(this, conditions);
            gvCondition.setAdapter(conditionAdapter);
            productCode = projectData.getProductCode();
        } else if (companyData != null && companyData.getProductCode() != 0) {
            llSelectCondition.setVisibility(View.VISIBLE);
            tvConditionName.setText("去修改");

            if (TextUtils.isEmpty(companyData.getYear())) {
                companyData.setYearName("不限");
                companyData.setYear("0");
            }

            List<KeyValueBean> conditions = new ArrayList<>();
            //地区 年份
            conditions.add(new KeyValueBean("地区：", companyData.getCityNames()));
            conditions.add(new KeyValueBean("年份：", companyData.getYearName()));

            ConditionAdapter conditionAdapter = new ConditionAdapter(this, conditions);
            gvCondition.setAdapter(conditionAdapter);
            productCode = companyData.getProductCode();
        } else if (policyData != null && policyData.getProductCode() != 0
                && !TextUtils.isEmpty(policyData.getId())) {
            // With an id the count box is disabled, so the count comes only from
            // updateExportCountRange.
            productCode = policyData.getProductCode();
            etDataCount.setEnabled(false);
            llSelectCondition.setVisibility(View.GONE);
        } else {
            // When no bean has a product code, productCode keeps its previous value (0 on the
            // first run) and both requests are still sent.
            llSelectCondition.setVisibility(View.GONE);
        }

        //获取产品信息
        loadProductDetail();
        //可导出最大值
        fetchCanExportTotal();
    }

    //可导出最大值
    private void fetchCanExportTotal() {
        // Sends productCode with the chosen bean serialized by Gson as exportCondition, which
        // stays null when no bean has a product code. A policy bean with an id also matches the
        // first branch here.
        HashMap<String, String> values = new HashMap<>();
        values.put("productCode", productCode + "");
        String exportCondition = null;
        if (policyData != null && policyData.getProductCode() != 0) {
            exportCondition = new Gson().toJson(policyData);
        } else if (projectData != null && projectData.getProductCode() != 0) {
            exportCondition = new Gson().toJson(projectData);
        } else if (companyData != null && companyData.getProductCode() != 0) {
            exportCondition = new Gson().toJson(companyData);
        }
        values.put("exportCondition", exportCondition);
        LogUtils.e("exportCondition " + exportCondition);
        // StringUtils.mapToStringArrys converts the map into the pair array that ApiRequest takes.
        ApiRequest apiRequest = new ApiRequest("https://api.example:19082/data-store/app/export/getCanExportTotal",
                StringUtils.mapToStringArrys(values));
        OkHttpUtils.postString()
                .url(apiRequest.url).content(apiRequest.body)
                .tag(this)
                .build().execute(new JsonResponseCallback<ShopGoodsRoot>() {
            @Override
            public void onSuccess(ShopGoodsRoot responseBody, int id) {

                // The total is stored before the range update, which needs it together with
                // exportLimit.
                totalCount = responseBody.getTotal();
                // Html.fromHtml renders the count in red inside the sentence.
                tvConditionCount.setText(Html.fromHtml("已为您筛选出<font color='#FF3E32'>" + totalCount + "</font>条数据"));

                updateExportCountRange();

            }

            // Errors and failures are ignored, so totalCount keeps its previous value (-1 on the
            // first load) and this response never fills the count box.
            @Override
            public void onError(okhttp3.Call request, Exception e, int id) {

            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    //更新导出范围
    private void updateExportCountRange() {
        // Called from both response callbacks; it returns until both values have arrived, so
        // whichever response comes second fills the box. Limit 500 with total 1200 gives 500, and
        // limit 2000 or 0 with total 1200 gives 1200. The setText fires the count watcher, which
        // requests the price.
        if (totalCount == -1 || exportLimit == -1) return;
        if (exportLimit < totalCount && exportLimit > 0) {
            etDataCount.setText(exportLimit + "");
            exportCount = exportLimit;
            tvDataCountMax.setText("导出最大值：" + exportLimit);
        } else {
            exportCount = totalCount;
            etDataCount.setText(totalCount + "");
            tvDataCountMax.setText("导出最大值：" + totalCount);
        }

    }

    //加载产品详情
    private void loadProductDetail() {
        // Asks the server for the product detail of productCode and hands the response content to
        // showDataDetail.
        ApiRequest apiRequest = new ApiRequest("https://api.example:19082/data-store/app/dataProduct/getDataProductDtl",
                new String[][]{
                        {"productCode", productCode + ""},
                });

        OkHttpUtils.postString()
                .url(apiRequest.url).content(apiRequest.body)
                .build()
                .execute(new JsonResponseCallback<DataDetailRoot>() {
                    @Override
                    public void onSuccess(DataDetailRoot responseBody, int id) {

                        showDataDetail(responseBody.getJsonContent());
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    // The one-argument failure handler does nothing, so a failed detail load
                    // leaves exportLimit at -1 and the count box unfilled.
                    @Override
                    public void onFail(String msg) {
                    }

                    @Override
                    public void onFail(String errMsg, int id) {
                        super.onFail(errMsg, id);
                    }

                });
    }

    //数据详情
    private void showDataDetail(DataDetailRoot.JsonContentDTO dataDetail) {
        // The price is shown as a bare number, and the old price is shown with a currency sign and
        // a per-row suffix, struck through.
        tvDataPrice.setText(dataDetail.getPrice() + "");
        tvDataPriceOld.setText("¥" + dataDetail.getOldPrice() + "/条");
        tvDataPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Each quota note is set only when its object exists, and the row is hidden only when both
        // objects are missing.
        if (dataDetail.getVipFreeQuotaVO() != null) {
            tvDataVipCount.setText(dataDetail.getVipFreeQuotaVO().getFreeQuotaNote());
        }
        if (dataDetail.getNormalUserFreeQuotaVO() != null) {
            tvDataUserCount.setText("(" + dataDetail.getNormalUserFreeQuotaVO().getFreeQuotaNote() + ")");
        }

        if (dataDetail.getVipFreeQuotaVO() == null && dataDetail.getNormalUserFreeQuotaVO() == null) {
            llDataVIP.setVisibility(View.GONE);
        } else {
            llDataVIP.setVisibility(View.VISIBLE);
        }

        // The wording depends on whether the application instance reports a member; both versions
        // show the remaining free count from the detail.
        if (PbApplication.instance.isUserMember()) {
            tvDataVipFree.setText(Html.fromHtml("您是会员，今日剩余免费额度<font color='#EB4936'>"
                    + dataDetail.getFreeCount() + "</font>条"));
        } else {
            tvDataVipFree.setText(Html.fromHtml("您是普通用户，今日剩余免费额度<font color='#EB4936'>"
                    + dataDetail.getFreeCount() + "</font>条"));
        }
        // These fields feed price requests, the download decision and the range cap;
        // updateExportCountRange then applies the limit if the total is already known.
        productId = dataDetail.getProductId();
        freeCount = dataDetail.getFreeCount();
        exportLimit = dataDetail.getExportLimit();
        updateExportCountRange();

        // Glide loads the example picture with a placeholder and no animation; without a URL both
        // the container and the image are hidden.
        if (!TextUtils.isEmpty(dataDetail.getDataExampleUrl())) {
            llDataExample.setVisibility(View.VISIBLE);
            ivDataExample.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(dataDetail.getDataExampleUrl())
                    .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.image_place_holder).dontAnimate())
                    .into(ivDataExample);
        } else {
            llDataExample.setVisibility(View.GONE);
            ivDataExample.setVisibility(View.GONE);
        }

    }

    /**
     * Back closes the screen, the condition row opens CustomConditionActivity for a result, and
     * download starts the export.
     */
    @OnClick({R.id.btn_back, R.id.ll_select_condition, R.id.btn_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_select_condition:
                //跳转到 自定义条件
                if (policyData != null && policyData.getProductCode() != 0) {
                    startActivityForResult(new Intent(this, CustomConditionActivity.class)
                                    .putExtra(CustomDataActivity.class.getSimpleName(), true)
                                    .putExtra("POLICY_DATA", policyData)
                            , CONDITION_CODE);
                } else if (projectData != null && projectData.getProductCode() != 0) {
                    startActivityForResult(new Intent(this, CustomConditionActivity.class)
                                    .putExtra(CustomDataActivity.class.getSimpleName(), true)
                                    .putExtra("PROJECT_DATA", projectData)
                            , CONDITION_CODE);
                } else if (companyData != null && companyData.getProductCode() != 0) {
                    startActivityForResult(new Intent(this, CustomConditionActivity.class)
                                    .putExtra(CustomDataActivity.class.getSimpleName(), true)
                                    .putExtra("COMPANY_DATA", companyData)
                            , CONDITION_CODE);
                }
                break;
            case R.id.btn_download:
                // The condition JSON is built the same way as in fetchCanExportTotal, so the
                // export uses the same filters that produced the shown total.
                String exportCondition = null;
                if (policyData != null && policyData.getProductCode() != 0) {
                    exportCondition = new Gson().toJson(policyData);
                } else if (projectData != null && projectData.getProductCode() != 0) {
                    exportCondition = new Gson().toJson(projectData);
                } else if (companyData != null && companyData.getProductCode() != 0) {
                    exportCondition = new Gson().toJson(companyData);
                }
                // Blocks the export while the count is 0, which includes the case where no total
                // has loaded or the box showed no price.
                if (exportCount <= 0) {
                    ToastUtils.showToast(this, "数据导出数量应该大于0！");
                    return;
                }
                // Export is free when the remaining quota is strictly larger than the count or
                // equals -100. For example, quota 100 with 50 rows is free, but quota 100 with 100
                // rows goes to payment.
                if (freeCount > exportCount || freeCount == -100) {
                    //免费导出
                    DataHelper.exportData(this, String.valueOf(productId),
                            exportCount, exportCondition);

                } else {
                    //付费导出
                    DataHelper.getPayPrice(this, String.valueOf(productId),
                            exportCount, exportCondition);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the condition screen is used. All three beans are replaced,
        // so a bean missing from the result becomes null, and updateConditionView then redraws the
        // filters and resends both requests.
        if (requestCode == CONDITION_CODE && resultCode == RESULT_OK) {
            projectData = data.getParcelableExtra("PROJECT_DATA");

            policyData = data.getParcelableExtra("POLICY_DATA");

            companyData = data.getParcelableExtra("COMPANY_DATA");

            updateConditionView();
        }
    }
}
