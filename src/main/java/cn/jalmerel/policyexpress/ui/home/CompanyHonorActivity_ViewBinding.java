/*
 * Binds the swipe layout and list view of CompanyHonorActivity by id, throwing at bind time if
 * either view is missing or has another type, and clears both fields on unbind.
 */
package cn.jalmerel.policyexpress.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class CompanyHonorActivity_ViewBinding implements Unbinder {

    private CompanyHonorActivity target;

    public CompanyHonorActivity_ViewBinding(CompanyHonorActivity activity, View view) {
        this.target = activity;

        activity.swipeLayout = Utils.findRequiredViewAsType(view, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        activity.listView = Utils.findRequiredViewAsType(view, R.id.list_view, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        CompanyHonorActivity target = this.target;
        // A second unbind call throws here, because the target was already cleared by the first
        // one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeLayout = null;
        target.listView = null;
    }
}
