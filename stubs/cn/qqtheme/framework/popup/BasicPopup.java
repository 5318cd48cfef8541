// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework, not served on Maven Central): only the members this app calls.
package cn.qqtheme.framework.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/** A dialog at the bottom of the screen, full width. */
public abstract class BasicPopup {
    protected final Activity activity;
    private Dialog dialog;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int animationStyle;
    private boolean canceledOnTouchOutside = true;

    public BasicPopup(Activity activity) {
        this.activity = activity;
    }

    protected abstract View makeContentView();

    public void setAnimationStyle(int animRes) {
        animationStyle = animRes;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    public void show() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        View content = makeContentView();
        content.setBackgroundColor(Color.WHITE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
            if (animationStyle != 0) window.setWindowAnimations(animationStyle);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
