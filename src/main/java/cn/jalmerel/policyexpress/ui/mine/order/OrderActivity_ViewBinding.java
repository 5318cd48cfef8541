/*
 * Connects an OrderActivity to its inflated views: the constructor finds the required swipe layout
 * and back button, stores the layout on the activity and wires the button so a click calls
 * onViewClicked; unbind undoes both exactly once.
 */
package cn.jalmerel.policyexpress.ui.mine.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

/**
 * Binds the swipe layout and sends back-button clicks to onViewClicked.
 */
public class OrderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind clears it and uses that to detect a second call.
     */
    private OrderActivity target;
    private View backButton;

    public OrderActivity_ViewBinding(final OrderActivity target, View source) {
        this.target = target;
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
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
        OrderActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.swipeLayout = null;
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
