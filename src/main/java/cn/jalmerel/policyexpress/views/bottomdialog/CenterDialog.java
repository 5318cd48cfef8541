package cn.jalmerel.policyexpress.views.bottomdialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;

/**
 * Centred message with cancel and OK buttons. Either button closes the dialog and then calls its
 * listener, as in ProjectDialog.
 */
public class CenterDialog extends ProjectDialog {

    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_center;
    }

    @Override
    public void bindView(View v) {
        if (!TextUtils.isEmpty(title)) {
            ((TextView) v.findViewById(R.id.tv_dialog_title)).setText(title);
        }
        super.bindView(v);
    }

    public void setmOnOkClickListener(OnOkClickListener mOnOkClickListener) {
        setOnOkClickListener(mOnOkClickListener);
    }

    public void setmOnCancelClickListener(OnCancelClickListener mOnCancelClickListener) {
        setOnCancelClickListener(mOnCancelClickListener);
    }
}
