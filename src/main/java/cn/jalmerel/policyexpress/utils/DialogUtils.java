/*
 * One shared instance builds AlertDialogs for any activity. All four public methods go through
 * show, passing fixed or given OK text, a flag for the 取消 button and an optional listener. OK
 * handling is attached to the button after the dialog is shown.
 */
package cn.jalmerel.policyexpress.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Message dialogs. showDialog asks (OK button text given or "确定", plus "取消"); showConfirmDialog
 * only informs (one "确定" button). The listener runs after OK closed the dialog.
 */
public class DialogUtils {
    /**
     * Holds no state, so one instance serves every caller.
     */
    private static final DialogUtils INSTANCE = new DialogUtils();

    public interface ClickOkListener {
        void onClick(View view);
    }

    public static DialogUtils getInstance() {
        return INSTANCE;
    }

    public void showDialog(String message, Activity activity, ClickOkListener listener) {
        show(activity, message, "确定", true, listener);
    }

    public void showDialog(String message, String okText, Activity activity, ClickOkListener listener) {
        show(activity, message, okText, true, listener);
    }

    /**
     * Only the confirm variants return the dialog, which is null when the activity is null.
     */
    public AlertDialog showConfirmDialog(String message, Activity activity) {
        return show(activity, message, "确定", false, null);
    }

    public AlertDialog showConfirmDialog(String message, Activity activity, ClickOkListener listener) {
        return show(activity, message, "确定", false, listener);
    }

    /** Null when there is no activity; a finishing activity gets the dialog without showing it. */
    private AlertDialog show(Activity activity, String message, String okText, boolean withCancel,
                             final ClickOkListener listener) {
        if (activity == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(okText, null);
        if (withCancel) {
            // The cancel button only closes the dialog; the listener is never called for it.
            builder.setNegativeButton("取消", null);
        }
        final AlertDialog dialog = builder.create();
        // Showing on a finishing activity can fail with a BadTokenException, so the dialog is
        // returned unshown and no OK handler is attached.
        if (activity.isFinishing()) {
            return dialog;
        }
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the listener runs, and the listener receives the OK
                // button view.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return dialog;
    }
}
