/*
 * Binds SubscribeFragment's tab layout and pager fields and routes clicks on the add view to
 * onViewClicked through a debouncing listener; unbind reverses this once and throws if called
 * again.
 */
package cn.jalmerel.policyexpress.ui.subscribe;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.views.tablayout.XTabLayout;

public class SubscribeFragment_ViewBinding implements Unbinder {
    private SubscribeFragment target;

    /**
     * Kept only so unbind can detach its click listener.
     */
    private View projectAddView;

    public SubscribeFragment_ViewBinding(final SubscribeFragment target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_project_add, "method 'onViewClicked'");
        projectAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SubscribeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind fail at the check above.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        projectAddView.setOnClickListener(null);
        projectAddView = null;
    }
}
