/*
 * Wires PolicyDetailsActivity's four view fields from the inflated source tree and sends clicks on
 * five views to its single onViewClicked(View), which tells them apart by id. The constructor
 * needs the layout to be in place already, and unbind reverses everything exactly once. After
 * unbind the activity no longer points at its views, and the views no longer point at the activity
 * through their listeners.
 */
package cn.jalmerel.policyexpress.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

/**
 * Connects the views and the click handler to PolicyDetailsActivity fields. unbind releases them
 * again.
 */
public class PolicyDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the binding as already released.
     */
    private PolicyDetailsActivity target;

    /**
     * Kept only so unbind can detach the listeners installed below.
     */
    private View[] clickViews;

    public PolicyDetailsActivity_ViewBinding(final PolicyDetailsActivity target, View source) {
        this.target = target;

        target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload' and method 'onViewClicked'", Button.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.wvProject = Utils.findRequiredViewAsType(source, R.id.wv_project, "field 'wvProject'", WebView.class);
        target.tvProjectFollow = Utils.findRequiredViewAsType(source, R.id.tv_project_follow, "field 'tvProjectFollow' and method 'onViewClicked'", TextView.class);
        // tv_project_follow and btn_download also appear above as fields, so each of those views
        // is both stored and listened to.
        int[] ids = {R.id.btn_back, R.id.ib_project_share, R.id.tv_project_service, R.id.tv_project_follow, R.id.btn_download};
        clickViews = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
            // Debouncing collapses quick repeat taps into one onViewClicked call; each listener
            // captures the activity.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
    }

    @Override
    public void unbind() {
        PolicyDetailsActivity target = this.target;
        // A second unbind fails here instead of touching views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnDownload = null;
        target.tvTitle = null;
        target.wvProject = null;
        target.tvProjectFollow = null;

        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
