/*
 * Links MemberPayActivity's annotated fields and back-button handler to views found under a source
 * view, and undoes that on unbind. The constructor fails if a required id is missing. unbind nulls
 * target and throws on a second call, so it can run only once.
 */
package cn.jalmerel.policyexpress.ui.mine.pay;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.views.tablayout.XTabLayout;

public class MemberPayActivity_ViewBinding implements Unbinder {
    private MemberPayActivity target;

    /**
     * This reference is kept so that unbind can remove the click listener.
     */
    private View btnBackView;

    public MemberPayActivity_ViewBinding(final MemberPayActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tabLayoutPay = Utils.findRequiredViewAsType(source, R.id.tab_layout_pay, "field 'tabLayoutPay'", XTabLayout.class);
        target.viewPagerPay = Utils.findRequiredViewAsType(source, R.id.view_pager_pay, "field 'viewPagerPay'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
        // The debouncing listener drops immediate repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MemberPayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.tvTitle = null;
        target.tabLayoutPay = null;
        target.viewPagerPay = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
