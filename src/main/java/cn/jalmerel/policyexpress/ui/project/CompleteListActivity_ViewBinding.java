/*
 * Connects a CompleteListActivity to its inflated views: the constructor finds the required swipe
 * layout, list view and back button, stores the first two on the activity and wires the button so
 * a click calls onViewClicked. unbind nulls all of them and detaches the listener.
 */
package cn.jalmerel.policyexpress.ui.project;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

/**
 * Binds the list and the swipe layout, and sends back-button clicks to onViewClicked.
 */
public class CompleteListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind clears it and uses that to detect a second call.
     */
    private CompleteListActivity target;
    private View backButton;

    public CompleteListActivity_ViewBinding(final CompleteListActivity target, View source) {
        this.target = target;
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        backButton = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CompleteListActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.swipeLayout = null;
        target.listView = null;
        // Removing the listener drops the anonymous class's reference to the activity held by the
        // button.
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
