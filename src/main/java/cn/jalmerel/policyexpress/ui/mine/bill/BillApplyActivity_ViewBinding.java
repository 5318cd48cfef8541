/*
 * Binds the invoice-application screen's views into BillApplyActivity's fields. Clicks on the
 * second title, the next button and the back button are routed to the activity's
 * onViewClicked(View) handler. The three clickable views are kept here so unbind() can remove
 * their listeners after clearing the activity's eight bound fields. One instance supports one
 * unbind.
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

public class BillApplyActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(); that null is what makes a second unbind() throw.
     */
    private BillApplyActivity target;

    /**
     * Kept separately because unbind() must detach listeners, and btn_back has no activity field
     * to reach it through.
     */
    private View viewSecondTitle;
    private View viewNext;
    private View viewBack;

    public BillApplyActivity_ViewBinding(final BillApplyActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // A single lookup feeds both the cast field and the click listener, so they share the same
        // view instance.
        view = Utils.findRequiredView(source, R.id.tv_second_title, "field 'tvSecondTitle' and method 'onViewClicked'");
        target.tvSecondTitle = Utils.castView(view, R.id.tv_second_title, "field 'tvSecondTitle'", TextView.class);
        viewSecondTitle = view;
        // The debouncing listener ignores a repeat click that comes too quickly, so a fast double
        // tap cannot open the description dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", AppCompatCheckBox.class);
        target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
        // The next button is bound both as a field, because the activity enables and disables it,
        // and as a click source for opening the invoice info screen.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
        // The back button is bound for its click only, since the activity never references it as a
        // field.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BillApplyActivity target = this.target;
        // A second unbind is rejected here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSecondTitle = null;
        target.listView = null;
        target.swipeLayout = null;
        target.cbSelectAll = null;
        target.tvSelectCount = null;
        target.btnNext = null;
        target.layoutBottom = null;

        // Detaching each listener releases the anonymous class's hold on the activity.
        viewSecondTitle.setOnClickListener(null);
        viewSecondTitle = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
