package cn.jalmerel.policyexpress.views.bottomdialog;

import android.view.View;

/**
 * Plain bottom sheet: subclasses give the layout and call super.bindView before wiring their own
 * views. Tapping outside closes it.
 */
public abstract class BottomDialog extends BaseBottomDialog {

    @Override
    public void bindView(View v) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
    }
}
