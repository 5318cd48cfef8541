package cn.jalmerel.policyexpress.ui.mine.bill;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

/**
 * Sends clicks on the back button and the records link to onViewClicked.
 */
public class BillOpenActivity_ViewBinding implements Unbinder {
    private BillOpenActivity target;
    private View backButton;
    private View recordButton;

    public BillOpenActivity_ViewBinding(final BillOpenActivity target, View source) {
        this.target = target;
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        };
        backButton = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        backButton.setOnClickListener(listener);
        recordButton = Utils.findRequiredView(source, R.id.tv_bill_record, "method 'onViewClicked'");
        recordButton.setOnClickListener(listener);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        backButton.setOnClickListener(null);
        backButton = null;
        recordButton.setOnClickListener(null);
        recordButton = null;
    }
}
