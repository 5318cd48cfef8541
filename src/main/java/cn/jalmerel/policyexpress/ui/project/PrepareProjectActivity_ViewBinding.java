/*
 * Binds views and clicks for PrepareProjectActivity. The constructor looks up the WebView and the
 * title, then attaches debouncing listeners to the consult text and the completion-list button.
 * Both listeners forward to target.OnClick, which switches on the view id. The two clickable views
 * are kept so that unbind can detach their listeners.
 */
package cn.jalmerel.policyexpress.ui.project;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class PrepareProjectActivity_ViewBinding implements Unbinder {
    private PrepareProjectActivity target;

    private View detailConsultView;
    private View completeListView;

    public PrepareProjectActivity_ViewBinding(final PrepareProjectActivity target, View source) {
        this.target = target;

        View view;
        // Throws with the quoted description if the id is missing from the layout or has the wrong
        // type.
        target.webView = Utils.findRequiredViewAsType(source, R.id.wv_project, "field 'webView'", WebView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_detail_consult, "method 'OnClick'");
        detailConsultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_complete_list, "method 'OnClick'");
        completeListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PrepareProjectActivity target = this.target;
        // A second unbind throws, because the first unbind clears target. Fields and listeners are
        // nulled so the views no longer refer back to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.tvTitle = null;

        detailConsultView.setOnClickListener(null);
        detailConsultView = null;
        completeListView.setOnClickListener(null);
        completeListView = null;
    }
}
