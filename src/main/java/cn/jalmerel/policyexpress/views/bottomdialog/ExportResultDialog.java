package cn.jalmerel.policyexpress.views.bottomdialog;

import android.view.Gravity;
import android.view.View;

import cn.jalmerel.policyexpress.R;

/**
 * Centred notice that a data export was submitted, with buttons to view the export records or to
 * close. Either button closes the dialog and then calls the listener.
 */
public class ExportResultDialog extends BaseBottomDialog implements View.OnClickListener {

    private OnButtonClickListener onButtonClickListener;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_export_result;
    }

    @Override
    public void bindView(View v) {
        v.findViewById(R.id.btn_dialog_ok).setOnClickListener(this);
        v.findViewById(R.id.btn_dialog_cancel).setOnClickListener(this);
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (onButtonClickListener == null) {
            return;
        }
        if (view.getId() == R.id.btn_dialog_ok) {
            onButtonClickListener.onOkClick(view);
        } else {
            onButtonClickListener.onCloseClick(view);
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void onOkClick(View view);

        void onCloseClick(View view);
    }
}
