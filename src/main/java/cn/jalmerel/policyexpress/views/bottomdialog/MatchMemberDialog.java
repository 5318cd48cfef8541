package cn.jalmerel.policyexpress.views.bottomdialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;

/**
 * Centred prompt to become a member before matching, with cancel and "open membership" buttons.
 * Either button closes the dialog and then calls its listener.
 */
public class MatchMemberDialog extends BaseBottomDialog implements View.OnClickListener {

    private String title;
    private OnOkClickListener mOnOkClickListener;
    private OnCancelClickListener mOnCancelClickListener;

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_match_member;
    }

    @Override
    public void bindView(View v) {
        if (!TextUtils.isEmpty(title)) {
            ((TextView) v.findViewById(R.id.tv_dialog_title)).setText(title);
        }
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
        if (view.getId() == R.id.btn_dialog_ok) {
            if (mOnOkClickListener != null) mOnOkClickListener.onClick(view);
        } else if (mOnCancelClickListener != null) {
            mOnCancelClickListener.onClick(view);
        }
    }

    public void setmOnOkClickListener(OnOkClickListener mOnOkClickListener) {
        this.mOnOkClickListener = mOnOkClickListener;
    }

    public void setmOnCancelClickListener(OnCancelClickListener mOnCancelClickListener) {
        this.mOnCancelClickListener = mOnCancelClickListener;
    }

    public interface OnOkClickListener {
        void onClick(View v);
    }

    public interface OnCancelClickListener {
        void onClick(View v);
    }
}
