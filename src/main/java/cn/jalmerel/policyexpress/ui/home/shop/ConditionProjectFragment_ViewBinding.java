/*
 * Binds ConditionProjectFragment's five labels and seven clickable views from an inflated view
 * tree, and routes each of those clicks to onViewClicked. The constructor needs every listed id in
 * the source tree, because the required-view lookups fail when an id is missing. unbind may run
 * once; it nulls the fragment's label fields and detaches the listeners, which is why the fragment
 * null-checks etMatchKeyword before using it in onActivityResult.
 */
package cn.jalmerel.policyexpress.ui.home.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class ConditionProjectFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind and used to detect a second unbind call.
     */
    private ConditionProjectFragment target;

    /**
     * Each clickable view is kept so that unbind can remove its listener.
     */
    private View matchIndustryView;
    private View matchFileView;
    private View matchTimeView;
    private View matchAddressView;
    private View sureView;
    private View subscribeKeywordView;
    private View resetView;

    public ConditionProjectFragment_ViewBinding(final ConditionProjectFragment target, View source) {
        this.target = target;

        View view;
        // The five label fields are assigned directly on the fragment, so they must not be
        // private.
        target.etMatchIndustry = Utils.findRequiredViewAsType(source, R.id.et_match_industry, "field 'etMatchIndustry'", TextView.class);
        target.etMatchFile = Utils.findRequiredViewAsType(source, R.id.et_match_file, "field 'etMatchFile'", TextView.class);
        target.etMatchKeyword = Utils.findRequiredViewAsType(source, R.id.et_match_keyword, "field 'etMatchKeyword'", TextView.class);
        target.tvMatchAddress = Utils.findRequiredViewAsType(source, R.id.tv_match_address, "field 'tvMatchAddress'", TextView.class);
        target.etMatchTime = Utils.findRequiredViewAsType(source, R.id.et_match_time, "field 'etMatchTime'", TextView.class);
        // The string names the method for the error message raised if the view is missing.
        view = Utils.findRequiredView(source, R.id.ll_match_industry, "method 'onViewClicked'");
        matchIndustryView = view;
        // ButterKnife's debouncing listener ignores further clicks until it re-enables itself, so
        // a fast double tap triggers one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_match_file, "method 'onViewClicked'");
        matchFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_match_time, "method 'onViewClicked'");
        matchTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_match_address, "method 'onViewClicked'");
        matchAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_subscribe_keyword, "method 'onViewClicked'");
        subscribeKeywordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ConditionProjectFragment target = this.target;
        // A second call throws instead of detaching listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment holds no views, so code that runs later must check these fields
        // for null.
        target.etMatchIndustry = null;
        target.etMatchFile = null;
        target.etMatchKeyword = null;
        target.tvMatchAddress = null;
        target.etMatchTime = null;

        // Listeners are removed first, then the view references are dropped, so no click can reach
        // the fragment after unbind.
        matchIndustryView.setOnClickListener(null);
        matchIndustryView = null;
        matchFileView.setOnClickListener(null);
        matchFileView = null;
        matchTimeView.setOnClickListener(null);
        matchTimeView = null;
        matchAddressView.setOnClickListener(null);
        matchAddressView = null;
        sureView.setOnClickListener(null);
        sureView = null;
        subscribeKeywordView.setOnClickListener(null);
        subscribeKeywordView = null;
        resetView.setOnClickListener(null);
        resetView = null;
    }
}
