/*
 * Connects a CompanyProjectActivity to its inflated views: the constructor finds the required
 * WebView and back button, stores the WebView on the activity and wires the button so a click
 * calls onViewClicked; unbind undoes both exactly once.
 */
package cn.jalmerel.policyexpress.ui.project;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

/**
 * Binds the web view and sends back-button clicks to onViewClicked.
 */
public class CompanyProjectActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind clears it and uses that to detect a second call.
     */
    private CompanyProjectActivity target;
    private View backButton;

    public CompanyProjectActivity_ViewBinding(final CompanyProjectActivity target, View source) {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.wv_company_project, "field 'webView'", WebView.class);
        backButton = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CompanyProjectActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.webView = null;
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
