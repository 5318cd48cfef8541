/*
 * Shows one company's detail screen. It looks the company up by credit code or by id, both taken
 * from the launching Intent, and fills the header and profile views from the response. It then
 * starts further requests for the honour summary, the prize summary and, when the company has a
 * city id, a short declare list. Each request is posted through OkHttpUtils, tagged with this
 * activity, and answered in a JsonResponseCallback subclass that writes straight into the
 * ButterKnife-bound views. bindCompanyDetail first backfills whichever of creditCode and companyId
 * was missing, so the follow-up loads and the "more" buttons can use both keys.
 */
package cn.jalmerel.policyexpress.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import okhttp3.Request;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.adapter.project.CompanyApprovalAdapter;
import cn.jalmerel.policyexpress.model.adapter.project.DeclareAdapter;
import cn.jalmerel.policyexpress.model.bean.home.CompanyDetailBean;
import cn.jalmerel.policyexpress.model.bean.home.CompanyDetailRoot;
import cn.jalmerel.policyexpress.model.bean.home.HonorBean;
import cn.jalmerel.policyexpress.model.bean.home.HonorRoot;
import cn.jalmerel.policyexpress.model.bean.project.DeclareBean;
import cn.jalmerel.policyexpress.model.bean.project.DeclareRoot;
import cn.jalmerel.policyexpress.model.bean.project.ProjectApprovalBean;
import cn.jalmerel.policyexpress.ui.mine.pay.MemberPayActivity;
import cn.jalmerel.policyexpress.ui.project.CompanyProjectActivity;
import cn.jalmerel.policyexpress.ui.project.ProjectApprovalActivity;
import cn.jalmerel.policyexpress.ui.project.declare.DeclareDetailActivity;
import cn.jalmerel.policyexpress.utils.DensityUtil;
import cn.jalmerel.policyexpress.utils.ToastUtils;
import cn.jalmerel.policyexpress.views.ExpandListView;
import cn.jalmerel.policyexpress.views.ExpandTextView;
import cn.jalmerel.policyexpress.views.bottomdialog.CenterDialog;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Layout, view setup and data loading are supplied through the getLayoutId, initView and initData
 * overrides of BaseActivity.
 */
public class CompanyDetailsActivity extends BaseActivity {
    /**
     * Two groups of views repeat the same data. The tvCompany* header and the tvEnterprise*
     * profile block both get name, legal representative, start date, capital and industry from the
     * same response.
     */
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_capital)
    TextView tvCompanyCapital;
    @BindView(R.id.tv_company_legal)
    TextView tvCompanyLegal;
    @BindView(R.id.tv_company_time)
    TextView tvCompanyTime;
    @BindView(R.id.tv_company_see)
    TextView tvCompanySee;
    @BindView(R.id.tv_company_update)
    TextView tvCompanyUpdate;
    @BindView(R.id.tv_company_status)
    TextView tvCompanyStatus;
    @BindView(R.id.tv_company_type)
    TextView tvCompanyType;
    @BindView(R.id.tv_company_scope)
    TextView tvCompanyScope;
    @BindView(R.id.tv_company_industry)
    TextView tvCompanyIndustry;
    @BindView(R.id.tv_enterprise_name)
    TextView tvEnterpriseName;
    @BindView(R.id.tv_enterprise_corp)
    TextView tvEnterpriseCorp;
    @BindView(R.id.tv_enterprise_start)
    TextView tvEnterpriseStart;
    @BindView(R.id.tv_enterprise_money)
    TextView tvEnterpriseMoney;
    @BindView(R.id.tv_enterprise_industry)
    TextView tvEnterpriseIndustry;
    @BindView(R.id.tv_enterprise_address)
    TextView tvEnterpriseAddress;
    @BindView(R.id.tv_enterprise_scope)
    ExpandTextView tvEnterpriseScope;
    /**
     * llHighEnterprise and llSmallEnterprise are the containers that certificate rows are appended
     * to. The ll*Layout fields further down are the whole sections that are shown or hidden.
     */
    @BindView(R.id.ll_high_enterprise)
    LinearLayout llHighEnterprise;
    @BindView(R.id.ll_small_enterprise)
    LinearLayout llSmallEnterprise;
    @BindView(R.id.lv_approved_enterprise)
    ExpandListView lvApprovedEnterprise;
    @BindView(R.id.ll_approved_enterprise)
    LinearLayout llApprovedEnterprise;
    @BindView(R.id.ll_honor_layout)
    LinearLayout llHonorLayout;
    @BindView(R.id.tv_honor_enterprise)
    TextView tvHonorEnterprise;
    @BindView(R.id.tv_honor_name)
    TextView tvHonorName;
    @BindView(R.id.tv_honor_title)
    TextView tvHonorTitle;
    @BindView(R.id.tv_honor_depart)
    TextView tvHonorDepart;
    @BindView(R.id.tv_honor_date)
    TextView tvHonorDate;
    /**
     * Holds the declare list. Its adapter is created only once loadDeclareList succeeds.
     */
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.ll_prize_layout)
    LinearLayout llPrizeLayout;
    @BindView(R.id.tv_prize_enterprise)
    TextView tvPrizeEnterprise;
    @BindView(R.id.tv_prize_title)
    TextView tvPrizeTitle;
    @BindView(R.id.tv_prize_department)
    TextView tvPrizeDepartment;
    @BindView(R.id.tv_prize_date)
    TextView tvPrizeDate;
    @BindView(R.id.tv_prize_name)
    TextView tvPrizeName;
    @BindView(R.id.ll_prize_enterprise)
    LinearLayout llPrizeEnterprise;
    @BindView(R.id.ll_high_layout)
    LinearLayout llHighLayout;
    @BindView(R.id.ll_small_layout)
    LinearLayout llSmallLayout;
    @BindView(R.id.ll_approved_layout)
    LinearLayout llApprovedLayout;
    @BindView(R.id.tv_high_enterprise)
    TextView tvHighEnterprise;
    @BindView(R.id.tv_small_enterprise)
    TextView tvSmallEnterprise;
    @BindView(R.id.tv_approved_enterprise)
    TextView tvApprovedEnterprise;
    /**
     * Either creditCode or companyId can arrive empty from the Intent; bindCompanyDetail fills the
     * missing one from the response. companyName is set on every bind.
     */
    private String companyId, creditCode, companyName;
    /**
     * Stays null until a declare list response arrives, so onActivityResult must null-check it.
     */
    private DeclareAdapter declareAdapter;
    /**
     * Index of the last tapped declare row, kept so the returned result can mark that row as read.
     */
    private int clickedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company;
    }

    @Override
    protected void initView() {
        super.initView();
        // Only the back button is wired here. The other clicks go through the @OnClick handler.
        setBackListener();
    }

    private void setBackListener() {
        // Back just finishes the activity, so no result is passed back to the caller.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The two extras are keyed by this class's simple name (credit code) and canonical name
        // (company id). A caller must use exactly these keys.
        creditCode = getIntent().getStringExtra(CompanyDetailsActivity.class.getSimpleName());
        companyId = getIntent().getStringExtra(CompanyDetailsActivity.class.getCanonicalName());
        // The credit code takes priority. When both extras are present, only the credit-code
        // lookup runs, and companyId keeps the caller's value because bindCompanyDetail backfills
        // only empty keys.
        if (!TextUtils.isEmpty(creditCode)) {
            loadCompanyByCreditCode(creditCode);
        } else if (!TextUtils.isEmpty(companyId)) {
            loadCompanyById(companyId);
        }
        // With neither key no request has been sent, so the screen simply closes. The
        // ExpandTextView setup below still runs on the finishing activity.
        if (TextUtils.isEmpty(companyId) && TextUtils.isEmpty(creditCode)) {
            finish();
        }
        // The scope text is sized to half the screen width (for example 540 px on a 1080 px
        // screen), shows at most three lines, and uses "收起" ("collapse") as its close label.
        tvEnterpriseScope.initWidth((int) (DensityUtil.getScreenWidth(this) * 0.5));
        tvEnterpriseScope.setMaxLines(3);
        tvEnterpriseScope.setAppendText(true);
        tvEnterpriseScope.setCloseText("收起");
    }

    private void loadCompanyById(String companyId) {
        // POSTs to the detail endpoint with the company id as the single body field; ApiRequest
        // builds the url and body.
        ApiRequest request = new ApiRequest("https://api.example:19082/enterprise/app/enterprise/getEnterpriseDtl", new String[][]{{"id", companyId}});
        // Tagging the call with this activity ties it to the activity for OkHttpUtils' tag-based
        // handling.
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .tag(this)
                .build()
                .execute(new JsonResponseCallback<CompanyDetailRoot>() {
                    @Override
                    public void onSuccess(CompanyDetailRoot obj, int id) {
                        // Unwraps getJsonContent and fills every view. All follow-up requests
                        // start from there.
                        handleDetail(obj, id);
                    }

                    // Failures are dropped here. The loading dialog is still closed by onAfter.
                    @Override
                    public void onFail(String msg) {
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // onBefore and onAfter bracket the request, so the loading dialog opened
                        // here is closed whether the call succeeds or fails.
                        showLoadingDialog();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        dimissLoadingDialog();
                    }

                    private void handleDetail(CompanyDetailRoot obj, int id) {
                        CompanyDetailBean detail = obj.getJsonContent();
                        bindCompanyDetail(detail);
                    }

                });
    }

    private void loadDeclareList(String cityId) {
        // Requests only the first page, at five items, of declare entries for the company's city.
        ApiRequest request = new ApiRequest("https://api.example:19082/project/projectDeclare/app/getProjectDeclareList", new String[][]{{"pageSize", "5"}, {"curPage", "1"}, {"cityId", cityId}});
        // Sent only from bindCompanyDetail, and only when the detail carries a non-empty city id.
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .tag(this)
                .build()
                .execute(new JsonResponseCallback<DeclareRoot>() {
                    @Override
                    public void onSuccess(DeclareRoot obj, int id) {
                        handleDeclareList(obj, id);
                    }

                    @Override
                    public void onFail(String msg) {
                    }

                    private void handleDeclareList(DeclareRoot obj, int id) {
                        // A fresh adapter is built on every success and replaces the previous one,
                        // so declareAdapter always refers to the list currently shown.
                        declareAdapter = new DeclareAdapter(CompanyDetailsActivity.this);
                        // setLately(true) is passed to DeclareAdapter before the data is set.
                        declareAdapter.setLately(true);
                        listView.setAdapter(declareAdapter);
                        declareAdapter.setData(obj.getPageContent());
                    }

                    @Override
                    public void onFail(String msg, int id) {
                        super.onFail(msg, id);
                        // Failure id 100 opens the blocking dialog that can lead to the membership
                        // payment page. The dialog is posted to the UI thread because this
                        // callback is not assumed to run there.
                        if (id == 100) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showVipDialog(msg);
                                }
                            });
                        }
                    }
                });
        // The click listener is attached even before the response arrives, and it reads
        // declareAdapter on each tap. This works because the rows that can be tapped exist only
        // after the adapter has been set.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Saved before launching, because onActivityResult receives no position and must
                // find the row again through this field.
                clickedPosition = i;
                // Opens the declare detail with the bean's id under DeclareDetailActivity's
                // simple-name key. Request code 18 marks the launch so the result can be matched.
                startActivityForResult(new Intent(CompanyDetailsActivity.this, DeclareDetailActivity.class)
                                .putExtra(DeclareDetailActivity.class.getSimpleName(), ((DeclareBean) declareAdapter.getData().get(i)).getId())
                , 18);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 18 counts; any other result leaves the list
        // untouched.
        if (resultCode == RESULT_OK && requestCode == 18) {
            // The bounds check protects against the list being replaced by a shorter one while the
            // detail screen was open. For example, with clickedPosition 4 and a new list of 3
            // items, nothing is changed.
            if (declareAdapter != null && declareAdapter.getData() != null && declareAdapter.getData().size() > clickedPosition) {
                ((DeclareBean) declareAdapter.getData().get(clickedPosition)).setRead(true);
                // Refreshes the rows so the entry is redrawn as read.
                declareAdapter.notifyDataSetChanged();
            }
        }
    }

    private void loadCompanyByCreditCode(String creditCode) {
        // Same detail endpoint as loadCompanyById, but the body carries the creditCode field
        // instead of id.
        ApiRequest request = new ApiRequest("https://api.example:19082/enterprise/app/enterprise/getEnterpriseDtl", new String[][]{{"creditCode", creditCode}});
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .tag(this)
                .build()
                .execute(new JsonResponseCallback<CompanyDetailRoot>() {
                    @Override
                    public void onSuccess(CompanyDetailRoot obj, int id) {
                        // Follows the same success path as the id lookup: the unwrapped detail
                        // goes to bindCompanyDetail.
                        handleDetail(obj, id);
                    }

                    @Override
                    public void onFail(String msg) {
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        showLoadingDialog();
                    }


                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        dimissLoadingDialog();
                    }

                    private void handleDetail(CompanyDetailRoot obj, int id) {
                        CompanyDetailBean detail = obj.getJsonContent();
                        bindCompanyDetail(detail);
                    }

                    @Override
                    public void onFail(String msg, int id) {
                        super.onFail(msg, id);
                        // Failure id 100 shows the membership dialog, posted to the UI thread as
                        // in loadDeclareList.
                        if (id == 100) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showVipDialog(msg);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * The message from the failed request becomes the dialog title.
     */
    private void showVipDialog(String msg) {
        CenterDialog dialog = new CenterDialog();
        dialog.setTitle(msg);
        // Not cancelable, so the user must press one of the two buttons. Both buttons close this
        // screen.
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager());
        dialog.setmOnOkClickListener(new CenterDialog.OnOkClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the membership payment page and closes this screen, so returning from
                // payment does not come back here.
                openActivity(MemberPayActivity.class);
                finish();
            }
        });
        dialog.setmOnCancelClickListener(new CenterDialog.OnCancelClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves the screen without showing any company data.
                finish();
            }
        });
    }

    /**
     * The three "more" links reuse the keys that bindCompanyDetail may have backfilled, so they
     * work even when the screen was opened with only one key.
     */
    @OnClick({R.id.tv_honor_more, R.id.tv_approve_more, R.id.tv_prize_more})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_honor_more:
                // The honour list needs the credit code. Without it a toast says "无法查看更多！"
                // ("cannot view more").
                if (!TextUtils.isEmpty(creditCode)) {
                    startActivity(new Intent(CompanyDetailsActivity.this, CompanyHonorActivity.class)
                            .putExtra(CompanyDetailsActivity.class.getSimpleName(), creditCode)
                    );
                } else {
                    ToastUtils.showToast(this, "无法查看更多！");
                }
                break;
            case R.id.tv_approve_more:
                // The approved-project list needs the company id. If it is empty the tap silently
                // does nothing.
                if (!TextUtils.isEmpty(companyId)) {
                    startActivity(new Intent(CompanyDetailsActivity.this, ProjectApprovalActivity.class)
                            .putExtra(ProjectApprovalActivity.class.getSimpleName(), companyId)
                    );
                }
                break;
            case R.id.tv_prize_more:
                if (!TextUtils.isEmpty(creditCode)) {
                    // Prize uses the same CompanyHonorActivity as honour, and adds a true boolean
                    // under this class's canonical-name key to pick the prize list.
                    startActivity(new Intent(CompanyDetailsActivity.this, CompanyHonorActivity.class)
                            .putExtra(CompanyDetailsActivity.class.getSimpleName(), creditCode)
                            .putExtra(CompanyDetailsActivity.class.getCanonicalName(), true)
                    );
                } else {
                    ToastUtils.showToast(this, "无法查看更多！");
                }
                break;
        }
    }

    /** Fills the honour or prize block with the total and the newest entry, or hides it. */
    private void loadHonorSummary(final boolean prize) {
        // The prize flag picks the list endpoint. pageSize 1 fetches only the first entry; the
        // count shown comes from the response total.
        ApiRequest request = new ApiRequest("https://service.example:19082/enterprise/app/enterprise/" + (prize ? "getEnterprisePrizeList" : "getEnterpriseHonorList"),
                new String[][]{{"pageSize", "1"}, {"curPage", "1"}, {"creditCode", creditCode}});
        // Not tagged with a loading dialog, so the honour and prize requests fill their sections
        // quietly in the background.
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new JsonResponseCallback<HonorRoot>() {
            @Override
            public void onSuccess(HonorRoot root, int id) {
                // A null or empty page hides the whole section with GONE, so it takes no layout
                // space.
                boolean has = root.getPageContent() != null && root.getPageContent().size() > 0;
                (prize ? llPrizeLayout : llHonorLayout).setVisibility(has ? View.VISIBLE : View.GONE);
                // The same five slots are filled for both kinds, but with different fields. For a
                // prize, the name line gets getPrizeName and the title gets getProjectName. For an
                // honour, the name line gets getProjectName and the title gets getFieldName. A
                // total of 7 shows as "(7)".
                if (has) {
                    HonorBean bean = root.getPageContent().get(0);
                    (prize ? tvPrizeEnterprise : tvHonorEnterprise).setText("(" + root.getTotal() + ")");
                    (prize ? tvPrizeName : tvHonorName).setText(prize ? bean.getPrizeName() : bean.getProjectName());
                    (prize ? tvPrizeTitle : tvHonorTitle).setText(prize ? bean.getProjectName() : bean.getFieldName());
                    (prize ? tvPrizeDepartment : tvHonorDepart).setText("发文部门：" + bean.getPostDep());
                    (prize ? tvPrizeDate : tvHonorDate).setText("年      份：" + bean.getYear());
                }
            }

            // A failed request leaves the section as it was in the layout.
            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * Called from both detail lookups on success. It fills every section, then starts the honour,
     * prize and declare requests that depend on the keys it backfills.
     */
    private void bindCompanyDetail(CompanyDetailBean callApiContent) {
        companyName = callApiContent.getName();
        tvCompanyName.setText(companyName);
        // Backfill happens before any follow-up request, because loadHonorSummary posts creditCode
        // and the approval click handler checks companyId.
        if (TextUtils.isEmpty(creditCode)) {
            creditCode = callApiContent.getCreditCode();
        }
        if (TextUtils.isEmpty(companyId)) {
            companyId = callApiContent.getId();
        }
        // Each optional text falls back to "-", so an empty field shows a dash rather than a
        // blank.
        if (!TextUtils.isEmpty(callApiContent.getRegistCapiStr())) {
            tvCompanyCapital.setText(callApiContent.getRegistCapiStr());
        } else {
            tvCompanyCapital.setText("-");
        }
        if (!TextUtils.isEmpty(callApiContent.getOperName())) {
            tvCompanyLegal.setText(callApiContent.getOperName());
        } else {
            tvCompanyLegal.setText("-");
        }
        if (!TextUtils.isEmpty(callApiContent.getStartDate())) {
            tvCompanyTime.setText(callApiContent.getStartDate());
        } else {
            tvCompanyTime.setText("-");
        }
        // A view count of zero or less hides the label with INVISIBLE, which keeps its space in
        // the layout.
        if (callApiContent.getViewsCount() > 0) {
            tvCompanySee.setVisibility(View.VISIBLE);
            tvCompanySee.setText("浏览：" + callApiContent.getViewsCount());
        } else {
            tvCompanySee.setVisibility(View.INVISIBLE);
        }
        // The update date is shown without an empty check, so the label always appears.
        tvCompanyUpdate.setText("更新时间：" + callApiContent.getUpdateDate());
        // Status and type tags use INVISIBLE when empty, which keeps the header row's layout
        // stable.
        if (!TextUtils.isEmpty(callApiContent.getEnterpriseStatus())) {
            tvCompanyStatus.setText(callApiContent.getEnterpriseStatus());
            tvCompanyStatus.setVisibility(View.VISIBLE);
        } else {
            tvCompanyStatus.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(callApiContent.getEntType())) {
            tvCompanyType.setText(callApiContent.getEntType());
            tvCompanyType.setVisibility(View.VISIBLE);
        } else {
            tvCompanyType.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(callApiContent.getScope())) {
            tvCompanyScope.setText(callApiContent.getScope());
        } else {
            tvCompanyScope.setText("-");
        }
        if (!TextUtils.isEmpty(callApiContent.getIndustry())) {
            tvCompanyIndustry.setText(callApiContent.getIndustry());
        } else {
            tvCompanyIndustry.setText("-");
        }
        tvEnterpriseName.setText(companyName);
        if (!TextUtils.isEmpty(callApiContent.getOperName())) {
            tvEnterpriseCorp.setText(callApiContent.getOperName());
        } else {
            tvEnterpriseCorp.setText("-");
        }
        if (!TextUtils.isEmpty(callApiContent.getStartDate())) {
            tvEnterpriseStart.setText(callApiContent.getStartDate());
        } else {
            tvEnterpriseStart.setText("-");
        }
        if (!TextUtils.isEmpty(callApiContent.getRegistCapiStr())) {
            tvEnterpriseMoney.setText(callApiContent.getRegistCapiStr());
        } else {
            tvEnterpriseMoney.setText("-");
        }
        if (!TextUtils.isEmpty(callApiContent.getIndustry())) {
            tvEnterpriseIndustry.setText(callApiContent.getIndustry());
        } else {
            tvEnterpriseIndustry.setText("-");
        }
        if (!TextUtils.isEmpty(callApiContent.getAddress())) {
            tvEnterpriseAddress.setText(callApiContent.getAddress());
        } else {
            tvEnterpriseAddress.setText("-");
        }
        // A non-empty scope goes through setCloseText on the ExpandTextView, while an empty scope
        // falls back to setText("-").
        if (!TextUtils.isEmpty(callApiContent.getScope())) {
            tvEnterpriseScope.setCloseText(callApiContent.getScope());
        } else {
            tvEnterpriseScope.setText("-");
        }
        // The section shows only when the total is positive and the list is non-empty. A positive
        // total with a null or empty list still hides it.
        if ((callApiContent.getHighEnterpriseTotal() > 0 && callApiContent.getListHighEnterpriseVO() != null && callApiContent.getListHighEnterpriseVO().size() > 0)) {
            llHighLayout.setVisibility(View.VISIBLE);
            tvHighEnterprise.setText("(" + callApiContent.getHighEnterpriseTotal() + ")");
            // Each certificate year becomes one row inflated from tv_high_enterprise, for example
            // "2019年获得高新技术企业证书". Rows are appended, and nothing here removes rows from an earlier
            // bind.
            for (int i = 0; i < callApiContent.getListHighEnterpriseVO().size(); i++) {
                TextView textView = (TextView) LayoutInflater.from(CompanyDetailsActivity.this).inflate(R.layout.tv_high_enterprise, null);
                textView.setText(callApiContent.getListHighEnterpriseVO().get(i).getYear() + "年获得高新技术企业证书");
                llHighEnterprise.addView(textView);
            }
        } else {
            llHighLayout.setVisibility(View.GONE);
        }
        // Uses the same rule and the same row layout as the high-tech block, but reads the
        // tech-enterprise total and list.
        if ((callApiContent.getTechEnterpriseTotal() > 0 && callApiContent.getListTechEnterpriseVO() != null && callApiContent.getListTechEnterpriseVO().size() > 0)) {
            llSmallLayout.setVisibility(View.VISIBLE);
            tvSmallEnterprise.setText("(" + callApiContent.getTechEnterpriseTotal() + ")");
            for (int i = 0; i < callApiContent.getListTechEnterpriseVO().size(); i++) {
                TextView textView = (TextView) LayoutInflater.from(CompanyDetailsActivity.this).inflate(R.layout.tv_high_enterprise, null);
                textView.setText(callApiContent.getListTechEnterpriseVO().get(i).getYear() + "年获得科技型中小企业证书");
                llSmallEnterprise.addView(textView);
            }
        } else {
            llSmallLayout.setVisibility(View.GONE);
        }

        if (callApiContent.getEnterpriseProjectTotal() > 0 && callApiContent.getListEnterpriseProjectVO() != null && callApiContent.getListEnterpriseProjectVO().size() > 0) {
            llApprovedLayout.setVisibility(View.VISIBLE);
            tvApprovedEnterprise.setText("(" + callApiContent.getEnterpriseProjectTotal() + ")");
            // The adapter is final so the click listener below can read the bean at the tapped
            // position.
            final CompanyApprovalAdapter approvalAdapter = new CompanyApprovalAdapter(CompanyDetailsActivity.this);
            approvalAdapter.notifyDataChanged(callApiContent.getListEnterpriseProjectVO(), false);
            lvApprovedEnterprise.setAdapter(approvalAdapter);
            lvApprovedEnterprise.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // companyId has been backfilled above, so this check fails only when neither
                    // the Intent nor the response supplied an id.
                    if (!TextUtils.isEmpty(companyId)) {
                        // Opens the project with request code 18, the same code the declare list
                        // uses.
                        startActivityForResult(new Intent(CompanyDetailsActivity.this, CompanyProjectActivity.class)
                                        .putExtra(CompanyProjectActivity.class.getSimpleName(), ((ProjectApprovalBean) approvalAdapter.getData().get(i)).getId())
                                , 18);
                    }
                }
            });
        } else {
            llApprovedLayout.setVisibility(View.GONE);
        }
        // Starts two separate requests, one for honours and one for prizes. Each fills only its
        // own section, in whichever order the responses arrive.
        loadHonorSummary(false);
        loadHonorSummary(true);
        String cityCode = callApiContent.getCityId();
        // Without a city id the declare request is skipped, and the list stays without an adapter.
        if (!TextUtils.isEmpty(cityCode)) {
            loadDeclareList(cityCode);
        }
    }
}
