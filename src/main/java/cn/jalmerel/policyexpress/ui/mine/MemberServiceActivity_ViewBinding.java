/*
 * Connects MemberServiceActivity's title and list fields and its back handler to views found under
 * a source view. The constructor finds each required view and gives btn_back a debounced listener
 * that calls the no-argument onViewClicked, which finishes the activity. unbind clears both
 * fields, detaches that listener and throws IllegalStateException if called a second time.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class MemberServiceActivity_ViewBinding implements Unbinder {
    private MemberServiceActivity target;

    private View viewBack;

    public MemberServiceActivity_ViewBinding(final MemberServiceActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // No view is passed because this activity's onViewClicked takes no parameters.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MemberServiceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeat call to unbind fails at the check above.
        this.target = null;

        target.tvTitle = null;
        target.listView = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
