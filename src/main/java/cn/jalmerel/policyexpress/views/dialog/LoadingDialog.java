/*
 * Shows a dialog with a transparent window and an optional message. The text may be set before or
 * after creation: setLoadingText stores it, and showText pushes it to the label only after
 * onCreate has found that view. onCreate then replays any stored text.
 */
package cn.jalmerel.policyexpress.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;

/**
 * Modal spinner with a message, kept on screen until close().
 */
public class LoadingDialog extends Dialog {

    private String loadingText;
    private TextView tvLoading;

    public LoadingDialog(Context context) {
        super(context);
        // Back presses and touches outside cannot close it, so only close() or dismiss() remove
        // it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        tvLoading = (TextView) findViewById(R.id.tv_loading_text);
        showText();
    }

    public void setLoadingText(String text) {
        loadingText = text;
        showText();
    }

    private void showText() {
        if (tvLoading != null) {
            tvLoading.setText(loadingText);
            // A null or empty message hides the label instead of leaving a blank line under the
            // spinner.
            tvLoading.setVisibility(TextUtils.isEmpty(loadingText) ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }

    public void close() {
        // The guard makes close() do nothing on a dialog that is not showing.
        if (isShowing()) {
            dismiss();
        }
    }
}
