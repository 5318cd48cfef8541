/*
 * Connects MemberPrivilegeActivity's annotated fields and click handler to views found under a
 * source view, and undoes that later. The constructor looks up each required view by id. Where the
 * activity declares a field, it casts the view to that type. The three clickable views get
 * debounced listeners that forward to onViewClicked, and they are kept so unbind can detach those
 * listeners. unbind clears the activity's fields and can run only once; a second call throws
 * IllegalStateException.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class MemberPrivilegeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses null here to mean the bindings are
     * already cleared.
     */
    private MemberPrivilegeActivity target;

    private View viewSecondTitle;

    private View viewGetMember;

    private View viewBack;

    public MemberPrivilegeActivity_ViewBinding(final MemberPrivilegeActivity target, View source) {
        this.target = target;

        // One local is reused for each clickable view so it can be both stored and given a
        // listener.
        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The description string names both the field and the method, so a missing id fails with a
        // message that points at them.
        view = Utils.findRequiredView(source, R.id.tv_second_title, "field 'tvSecondTitle' and method 'onViewClicked'");
        target.tvSecondTitle = Utils.castView(view, R.id.tv_second_title, "field 'tvSecondTitle'", TextView.class);
        viewSecondTitle = view;
        // The debouncing listener ignores a burst of repeated clicks, so a fast double tap does
        // not open the pay screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.btn_get_member, "field 'btnGetMember' and method 'onViewClicked'");
        target.btnGetMember = Utils.castView(view, R.id.btn_get_member, "field 'btnGetMember'", Button.class);
        viewGetMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The activity has no field for btn_back, so this view is only looked up to attach its
        // listener and is kept in viewBack.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MemberPrivilegeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are released, so any later call reaches the exception above.
        this.target = null;

        target.tvTitle = null;
        target.tvSecondTitle = null;
        target.webView = null;
        target.btnGetMember = null;

        // Removing the listeners stops the views from holding closures that point back at the
        // activity.
        viewSecondTitle.setOnClickListener(null);
        viewSecondTitle = null;
        viewGetMember.setOnClickListener(null);
        viewGetMember = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
