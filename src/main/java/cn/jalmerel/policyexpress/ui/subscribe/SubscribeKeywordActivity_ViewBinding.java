/*
 * Connects SubscribeKeywordActivity's view fields to views found under the given root and routes
 * clicks on the back button and the second title to its onViewClicked; unbind undoes both.
 */
package cn.jalmerel.policyexpress.ui.subscribe;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.views.ExpandListView;

import me.next.tagview.TagCloudView;

public class SubscribeKeywordActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the bindings as released.
     */
    private SubscribeKeywordActivity target;

    /**
     * Views kept only so unbind can remove their click listeners.
     */
    private View viewSecondTitle;

    private View viewBack;

    public SubscribeKeywordActivity_ViewBinding(final SubscribeKeywordActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // A missing id makes the lookup fail with an exception naming the field and method given
        // in the description string.
        view = Utils.findRequiredView(source, R.id.tv_second_title, "field 'tvSecondTitle' and method 'onViewClicked'");
        target.tvSecondTitle = Utils.castView(view, R.id.tv_second_title, "field 'tvSecondTitle'", TextView.class);
        viewSecondTitle = view;
        // The debouncing listener ignores repeat clicks until it re-enables itself, so a fast
        // double tap on Save does not run saveKeywords twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tagHotKeyword = Utils.findRequiredViewAsType(source, R.id.tag_hot_keyword, "field 'tagHotKeyword'", TagCloudView.class);
        target.listViewWord = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listViewWord'", ExpandListView.class);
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
        SubscribeKeywordActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSecondTitle = null;
        target.tagHotKeyword = null;
        target.listViewWord = null;

        // Each listener captures target, so the listeners are removed to stop the views keeping
        // the activity reachable.
        viewSecondTitle.setOnClickListener(null);
        viewSecondTitle = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
