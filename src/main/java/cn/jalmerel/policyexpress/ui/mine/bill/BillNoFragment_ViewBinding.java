/*
 * Assigns BillNoFragment's swipe layout, list, select-all box, count label, next button and bottom
 * bar from the fragment view, and sends next-button taps to onViewClicked(). unbind clears all six
 * fields and the listener once, and a second call throws IllegalStateException.
 */
package cn.jalmerel.policyexpress.ui.mine.bill;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

/**
 * Binds the fragment's list, select-all bar and next button; the button calls onViewClicked.
 */
public class BillNoFragment_ViewBinding implements Unbinder {
    private BillNoFragment target;
    /**
     * The next button as a plain View, kept so unbind can remove its listener.
     */
    private View viewNext;

    public BillNoFragment_ViewBinding(final BillNoFragment target, View source) {
        this.target = target;

        View view;
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
        target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", AppCompatCheckBox.class);
        target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
        // Looked up once as a View, then checked by castView as a Button, so one view serves as
        // both the field and the listener's host.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // Bound after the listener; each lookup is independent, so this order has no effect.
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BillNoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeLayout = null;
        target.listView = null;
        target.cbSelectAll = null;
        target.tvSelectCount = null;
        target.btnNext = null;
        target.layoutBottom = null;

        // Removing the listener drops the button's reference to the fragment, which the anonymous
        // listener captured.
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
