/*
 * Binds CustomConditionActivity's title, tab layout and pager, and routes back-button clicks to
 * its onViewClicked. unbind clears those fields and the listener, and throws if it is called a
 * second time.
 */
package cn.jalmerel.policyexpress.ui.home.shop;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.views.tablayout.XTabLayout;

public class CustomConditionActivity_ViewBinding implements Unbinder {
    private CustomConditionActivity target;

    /**
     * Kept so that unbind can remove the back button's listener.
     */
    private View backView;

    public CustomConditionActivity_ViewBinding(final CustomConditionActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener ignores repeat taps until it re-enables itself, so one back tap
        // finishes the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CustomConditionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the activity holds no views; later code must check these fields for null.
        target.tvTitle = null;
        target.tabLayout = null;
        target.viewPager = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
