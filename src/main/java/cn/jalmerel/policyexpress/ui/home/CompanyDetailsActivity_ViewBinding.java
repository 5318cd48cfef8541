/*
 * Binds the views and click handlers of CompanyDetailsActivity with ButterKnife and undoes that
 * binding later. The constructor looks up each view in the given root by id and stores it in the
 * matching activity field. It also sets a debouncing click listener on three "more" views, and
 * each listener forwards to the activity's OnClick. unbind must be called at most once, after
 * construction. It nulls every field it filled and detaches the three listeners, so neither side
 * keeps the other reachable.
 */
package cn.jalmerel.policyexpress.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.views.ExpandListView;
import cn.jalmerel.policyexpress.views.ExpandTextView;

/**
 * Holds the activity and the three clickable views so that unbind can undo exactly what the
 * constructor set up.
 */
public class CompanyDetailsActivity_ViewBinding implements Unbinder {

    private CompanyDetailsActivity target;
    private View honorMoreView;
    private View approveMoreView;
    private View prizeMoreView;

    /**
     * source must be the root that contains every id below. Each lookup is required, so if the
     * layout lacks any of these ids, or has one with a different view class, ButterKnife throws
     * here instead of leaving a field null.
     */
    public CompanyDetailsActivity_ViewBinding(final CompanyDetailsActivity target, View source) {
        this.target = target;

        // The quoted description is used only in the error message when a lookup fails; it has no
        // effect on the binding itself.
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.tvCompanyLegal = Utils.findRequiredViewAsType(source, R.id.tv_company_legal, "field 'tvCompanyLegal'", TextView.class);
        target.tvCompanyCapital = Utils.findRequiredViewAsType(source, R.id.tv_company_capital, "field 'tvCompanyCapital'", TextView.class);
        target.tvCompanyUpdate = Utils.findRequiredViewAsType(source, R.id.tv_company_update, "field 'tvCompanyUpdate'", TextView.class);
        target.tvCompanyTime = Utils.findRequiredViewAsType(source, R.id.tv_company_time, "field 'tvCompanyTime'", TextView.class);
        target.tvCompanySee = Utils.findRequiredViewAsType(source, R.id.tv_company_see, "field 'tvCompanySee'", TextView.class);
        target.tvCompanyType = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'tvCompanyType'", TextView.class);
        target.tvCompanyStatus = Utils.findRequiredViewAsType(source, R.id.tv_company_status, "field 'tvCompanyStatus'", TextView.class);
        target.tvCompanyScope = Utils.findRequiredViewAsType(source, R.id.tv_company_scope, "field 'tvCompanyScope'", TextView.class);
        target.tvCompanyIndustry = Utils.findRequiredViewAsType(source, R.id.tv_company_industry, "field 'tvCompanyIndustry'", TextView.class);
        target.tvEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_name, "field 'tvEnterpriseName'", TextView.class);
        target.tvEnterpriseCorp = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_corp, "field 'tvEnterpriseCorp'", TextView.class);
        target.tvEnterpriseStart = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_start, "field 'tvEnterpriseStart'", TextView.class);
        target.tvEnterpriseMoney = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_money, "field 'tvEnterpriseMoney'", TextView.class);
        target.tvEnterpriseAddress = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_address, "field 'tvEnterpriseAddress'", TextView.class);
        target.tvEnterpriseIndustry = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_industry, "field 'tvEnterpriseIndustry'", TextView.class);
        // tvEnterpriseScope and lvApprovedEnterprise are cast to the app's own ExpandTextView and
        // ExpandListView, so the layout must declare those classes rather than a plain TextView or
        // ListView.
        target.tvEnterpriseScope = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_scope, "field 'tvEnterpriseScope'", ExpandTextView.class);
        target.llHighEnterprise = Utils.findRequiredViewAsType(source, R.id.ll_high_enterprise, "field 'llHighEnterprise'", LinearLayout.class);
        target.llHighLayout = Utils.findRequiredViewAsType(source, R.id.ll_high_layout, "field 'llHighLayout'", LinearLayout.class);
        target.tvHighEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_high_enterprise, "field 'tvHighEnterprise'", TextView.class);
        target.llSmallEnterprise = Utils.findRequiredViewAsType(source, R.id.ll_small_enterprise, "field 'llSmallEnterprise'", LinearLayout.class);
        target.llSmallLayout = Utils.findRequiredViewAsType(source, R.id.ll_small_layout, "field 'llSmallLayout'", LinearLayout.class);
        target.tvSmallEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_small_enterprise, "field 'tvSmallEnterprise'", TextView.class);
        target.llApprovedEnterprise = Utils.findRequiredViewAsType(source, R.id.ll_approved_enterprise, "field 'llApprovedEnterprise'", LinearLayout.class);
        target.lvApprovedEnterprise = Utils.findRequiredViewAsType(source, R.id.lv_approved_enterprise, "field 'lvApprovedEnterprise'", ExpandListView.class);
        target.llApprovedLayout = Utils.findRequiredViewAsType(source, R.id.ll_approved_layout, "field 'llApprovedLayout'", LinearLayout.class);
        target.tvApprovedEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_approved_enterprise, "field 'tvApprovedEnterprise'", TextView.class);
        target.llPrizeEnterprise = Utils.findRequiredViewAsType(source, R.id.ll_prize_enterprise, "field 'llPrizeEnterprise'", LinearLayout.class);
        target.llPrizeLayout = Utils.findRequiredViewAsType(source, R.id.ll_prize_layout, "field 'llPrizeLayout'", LinearLayout.class);
        target.tvPrizeEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_prize_enterprise, "field 'tvPrizeEnterprise'", TextView.class);
        target.llHonorLayout = Utils.findRequiredViewAsType(source, R.id.ll_honor_layout, "field 'llHonorLayout'", LinearLayout.class);
        target.tvHonorEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_honor_enterprise, "field 'tvHonorEnterprise'", TextView.class);
        target.tvHonorName = Utils.findRequiredViewAsType(source, R.id.tv_honor_name, "field 'tvHonorName'", TextView.class);
        target.tvHonorTitle = Utils.findRequiredViewAsType(source, R.id.tv_honor_title, "field 'tvHonorTitle'", TextView.class);
        target.tvHonorDate = Utils.findRequiredViewAsType(source, R.id.tv_honor_date, "field 'tvHonorDate'", TextView.class);
        target.tvPrizeDepartment = Utils.findRequiredViewAsType(source, R.id.tv_prize_department, "field 'tvPrizeDepartment'", TextView.class);
        target.tvPrizeName = Utils.findRequiredViewAsType(source, R.id.tv_prize_name, "field 'tvPrizeName'", TextView.class);
        target.tvPrizeTitle = Utils.findRequiredViewAsType(source, R.id.tv_prize_title, "field 'tvPrizeTitle'", TextView.class);
        target.tvPrizeDate = Utils.findRequiredViewAsType(source, R.id.tv_prize_date, "field 'tvPrizeDate'", TextView.class);
        // The field name and the id differ here: tvHonorDepart is looked up under
        // tv_honor_department.
        target.tvHonorDepart = Utils.findRequiredViewAsType(source, R.id.tv_honor_department, "field 'tvHonorDepart'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        // The three "more" views are bound only as click sources, not to activity fields, and each
        // reference is kept so unbind can remove its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_honor_more, "method 'OnClick'");
        honorMoreView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a rapid double tap reaches OnClick once. All three views call the same
        // OnClick, which must tell them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_approve_more, "method 'OnClick'");
        approveMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Adding another clickable view follows this same pattern, and it also needs a new field
        // here plus matching lines in unbind.
        view = Utils.findRequiredView(source, R.id.tv_prize_more, "method 'OnClick'");
        prizeMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read into a local before the field is cleared. The rest of the method can
        // still use it, while a second unbind call sees null and throws.
        CompanyDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each bound field keeps the activity from holding views after unbind, so any
        // field added to the constructor needs a matching line here.
        target.tvCompanyName = null;
        target.tvCompanyLegal = null;
        target.tvCompanyCapital = null;
        target.tvCompanyUpdate = null;
        target.tvCompanyTime = null;
        target.tvCompanySee = null;
        target.tvCompanyType = null;
        target.tvCompanyStatus = null;
        target.tvCompanyScope = null;
        target.tvCompanyIndustry = null;
        target.tvEnterpriseName = null;
        target.tvEnterpriseCorp = null;
        target.tvEnterpriseStart = null;
        target.tvEnterpriseMoney = null;
        target.tvEnterpriseAddress = null;
        target.tvEnterpriseIndustry = null;
        target.tvEnterpriseScope = null;
        target.llHighEnterprise = null;
        target.llHighLayout = null;
        target.tvHighEnterprise = null;
        target.llSmallEnterprise = null;
        target.llSmallLayout = null;
        target.tvSmallEnterprise = null;
        target.llApprovedEnterprise = null;
        target.lvApprovedEnterprise = null;
        target.llApprovedLayout = null;
        target.tvApprovedEnterprise = null;
        target.llPrizeEnterprise = null;
        target.llPrizeLayout = null;
        target.tvPrizeEnterprise = null;
        target.llHonorLayout = null;
        target.tvHonorEnterprise = null;
        target.tvHonorName = null;
        target.tvHonorTitle = null;
        target.tvHonorDate = null;
        target.tvPrizeDepartment = null;
        target.tvPrizeName = null;
        target.tvPrizeTitle = null;
        target.tvPrizeDate = null;
        target.tvHonorDepart = null;
        target.listView = null;

        // Each anonymous listener captures target, so removing them stops the views from still
        // reaching the activity. A repeated unbind never gets this far, because the null check
        // above throws first.
        honorMoreView.setOnClickListener(null);
        honorMoreView = null;
        approveMoreView.setOnClickListener(null);
        approveMoreView = null;
        prizeMoreView.setOnClickListener(null);
        prizeMoreView = null;
    }
}
