package cn.jalmerel.policyexpress.views.bottomdialog;

import cn.jalmerel.policyexpress.R;

/**
 * Centred prompt to become a member before matching, with cancel and "open membership" buttons;
 * it behaves as CenterDialog.
 */
public class MatchMemberDialog extends CenterDialog {

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_match_member;
    }
}
