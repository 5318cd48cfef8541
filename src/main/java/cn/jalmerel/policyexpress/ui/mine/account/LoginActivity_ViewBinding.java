/*
 * ButterKnife binding for LoginActivity. The constructor looks up tv_second_title and btn_back in
 * the source view and fails if either is missing. It assigns the title view to tvSecondTitle and
 * routes clicks on both views to onViewClicked. unbind undoes all of this once.
 */
package cn.jalmerel.policyexpress.ui.mine.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View viewSecondTitle;
    private View viewBack;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_second_title, "field 'tvSecondTitle' and method 'onViewClicked'");
        target.tvSecondTitle = Utils.castView(view, R.id.tv_second_title, "field 'tvSecondTitle'", TextView.class);
        viewSecondTitle = view;
        // DebouncingOnClickListener drops repeated clicks in quick succession, so a double tap
        // opens registration only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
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
        LoginActivity target = this.target;
        // A second unbind throws rather than doing nothing. Clearing target first is what makes
        // that check work; the field and both listeners are then released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSecondTitle = null;

        viewSecondTitle.setOnClickListener(null);
        viewSecondTitle = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
