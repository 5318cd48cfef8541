/*
 * Offers two share targets in a bottom sheet and maps the tapped one to a platform constant for a
 * single listener. Every registered tap, cancel included, dismisses the sheet before the listener
 * is checked.
 */
package cn.jalmerel.policyexpress.views.bottomdialog;

import android.view.View;

import cn.jalmerel.policyexpress.R;

/**
 * Bottom share sheet. A platform tap closes the sheet and reports the ShareUtil platform number
 * (3 WeChat, 1 QQ); cancel only closes.
 */
public class ShareBottomDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * These numbers are what the listener receives, rather than a position in the menu.
     */
    public static final int PLATFORM_QQ = 1;
    public static final int PLATFORM_WX = 3;

    private OnMenuItemClickListener menuItemClickListener;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_share_bottom;
    }

    @Override
    public void bindView(View v) {
        v.findViewById(R.id.tv_share_weixin).setOnClickListener(this);
        v.findViewById(R.id.tv_share_qq).setOnClickListener(this);
        v.findViewById(R.id.btn_dialog_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Closing happens first, so the sheet goes away even when no listener is set.
        dismiss();
        if (menuItemClickListener == null) {
            return;
        }
        // The cancel button matches neither id, so it ends without any listener call.
        if (view.getId() == R.id.tv_share_weixin) {
            menuItemClickListener.onClick(PLATFORM_WX);
        } else if (view.getId() == R.id.tv_share_qq) {
            menuItemClickListener.onClick(PLATFORM_QQ);
        }
    }

    public void setMenuItemClickListener(OnMenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    public interface OnMenuItemClickListener {
        void onClick(int index);
    }
}
