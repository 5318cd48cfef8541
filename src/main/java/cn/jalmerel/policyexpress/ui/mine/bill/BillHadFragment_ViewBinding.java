/*
 * Binds the invoice-record fragment's list view and swipe layout into its fields, and clears them
 * on unbind. No click listeners are set here, so unbind() only nulls the two fields. A second call
 * to unbind() throws because the target is already null.
 */
package cn.jalmerel.policyexpress.ui.mine.bill;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class BillHadFragment_ViewBinding implements Unbinder {
    private BillHadFragment target;

    public BillHadFragment_ViewBinding(BillHadFragment target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BillHadFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so a repeated call fails at the check above.
        this.target = null;

        target.listView = null;
        target.swipeLayout = null;
    }
}
