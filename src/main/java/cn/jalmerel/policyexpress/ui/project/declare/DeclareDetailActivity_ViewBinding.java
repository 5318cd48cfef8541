/*
 * Connects DeclareDetailActivity to its inflated layout. The constructor looks up the WebView and
 * the follow TextView by id and writes them into the activity's fields. It also gives each of the
 * four clickable views a debouncing listener that forwards to onViewClicked. The views are kept so
 * unbind can detach those listeners and drop every reference; a second unbind throws.
 */
package cn.jalmerel.policyexpress.ui.project.declare;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class DeclareDetailActivity_ViewBinding implements Unbinder {

    private DeclareDetailActivity target;
    private View followView;
    private View backView;
    private View shareView;
    private View serviceView;

    public DeclareDetailActivity_ViewBinding(DeclareDetailActivity target, View source) {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        View view;

        // The follow view is both a bound field and a click target, so one lookup serves both. The
        // description string appears in the error if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_project_follow, "field 'tvProjectFollow' and method 'onViewClicked'");
        target.tvProjectFollow = Utils.castView(view, R.id.tv_project_follow, "field 'tvProjectFollow'", TextView.class);
        followView = view;
        // The debouncing listener ignores repeat taps in quick succession, so one tap sends one
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.ib_project_share, "method 'onViewClicked'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_project_service, "method 'onViewClicked'");
        serviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        DeclareDetailActivity target = this.target;
        // A second call throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.tvProjectFollow = null;

        followView.setOnClickListener(null);
        followView = null;
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        serviceView.setOnClickListener(null);
        serviceView = null;
    }
}
