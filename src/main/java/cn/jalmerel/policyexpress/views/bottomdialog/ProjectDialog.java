/*
 * Centres a two-button dialog, closes it on a tap and then sends the tap to one of two listeners
 * that are set separately. Subclasses such as CenterDialog swap only the layout and reuse bindView
 * and onClick. Their layouts must therefore contain views with the btn_dialog_ok and
 * btn_dialog_cancel ids.
 */
package cn.jalmerel.policyexpress.views.bottomdialog;

import android.view.Gravity;
import android.view.View;

import cn.jalmerel.policyexpress.R;

/**
 * Centred notice that a project match was submitted, with buttons to close it or to look at the
 * match records. Either button closes the dialog and then calls its listener.
 */
public class ProjectDialog extends BaseBottomDialog implements View.OnClickListener {

    private OnOkClickListener onOkClickListener;
    private OnCancelClickListener onCancelClickListener;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_project;
    }

    @Override
    public void bindView(View v) {
        v.findViewById(R.id.btn_dialog_ok).setOnClickListener(this);
        v.findViewById(R.id.btn_dialog_cancel).setOnClickListener(this);
    }

    @Override
    protected int getGravity() {
        // Replaces the base class's bottom placement, so the window sits in the middle of the
        // screen.
        return Gravity.CENTER;
    }

    @Override
    public void onClick(View view) {
        // Dismisses first, so a tap closes the dialog whether or not a listener is set.
        dismiss();
        // Any clicked view that is not the OK button counts as cancel, and either listener may be
        // null on its own.
        if (view.getId() == R.id.btn_dialog_ok) {
            if (onOkClickListener != null) onOkClickListener.onClick(view);
        } else if (onCancelClickListener != null) {
            onCancelClickListener.onClick(view);
        }
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public interface OnOkClickListener {
        void onClick(View view);
    }

    public interface OnCancelClickListener {
        void onClick(View view);
    }
}
