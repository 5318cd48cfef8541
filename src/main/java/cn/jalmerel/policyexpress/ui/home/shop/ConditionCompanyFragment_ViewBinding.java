/*
 * Fills ConditionCompanyFragment's two label fields from the fragment view. Clicks on the four
 * condition views go to its onViewClicked(View), which switches on the view id. unbind releases
 * the fields and listeners once, and a second call throws IllegalStateException.
 */
package cn.jalmerel.policyexpress.ui.home.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

/**
 * Binds the region and year labels and routes the four clickable views to onViewClicked.
 */
public class ConditionCompanyFragment_ViewBinding implements Unbinder {
    private ConditionCompanyFragment target;
    /**
     * Remembered so unbind can remove the listeners, each of which holds the fragment.
     */
    private View[] clickViews;

    public ConditionCompanyFragment_ViewBinding(final ConditionCompanyFragment target, View source) {
        this.target = target;
        target.tvMatchAddress = Utils.findRequiredViewAsType(source, R.id.tv_match_address, "field 'tvMatchAddress'", TextView.class);
        target.etMatchTime = Utils.findRequiredViewAsType(source, R.id.et_match_time, "field 'etMatchTime'", TextView.class);
        int[] ids = {R.id.ll_match_address, R.id.ll_match_time, R.id.btn_sure, R.id.tv_reset};
        clickViews = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
            // Quick repeat taps are collapsed into a single onViewClicked call.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
    }

    @Override
    public void unbind() {
        ConditionCompanyFragment target = this.target;
        // A null target shows that unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvMatchAddress = null;
        target.etMatchTime = null;
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
