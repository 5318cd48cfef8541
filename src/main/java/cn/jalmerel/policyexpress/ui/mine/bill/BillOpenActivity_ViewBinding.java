/*
 * Routes BillOpenActivity's back-button taps to onViewClicked(). With no view fields, unbind only
 * drops the target and the listener.
 */
package cn.jalmerel.policyexpress.ui.mine.bill;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

/**
 * Sends back-button clicks to onViewClicked.
 */
public class BillOpenActivity_ViewBinding implements Unbinder {
    private BillOpenActivity target;
    private View backButton;

    public BillOpenActivity_ViewBinding(final BillOpenActivity target, View source) {
        this.target = target;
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
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        // Clearing the listener ends the button's reference to the activity.
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
