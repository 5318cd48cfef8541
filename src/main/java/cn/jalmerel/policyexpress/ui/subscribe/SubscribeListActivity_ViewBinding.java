/*
 * Connects SubscribeListActivity's five view fields to views under the given root, sends clicks on
 * the second title to onClick(View) and clicks on the back button to the no-argument
 * onViewClicked; unbind clears fields and listeners.
 */
package cn.jalmerel.policyexpress.ui.subscribe;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.views.BetterRecyclerView;

public class SubscribeListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private SubscribeListActivity target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View viewSecondTitle;

    private View viewBack;

    public SubscribeListActivity_ViewBinding(final SubscribeListActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The second title is both a field and a click source, so it is looked up once, cast, and
        // then given the listener.
        view = Utils.findRequiredView(source, R.id.tv_second_title, "field 'tvSecondTitle' and method 'onClick'");
        target.tvSecondTitle = Utils.castView(view, R.id.tv_second_title, "field 'tvSecondTitle'", TextView.class);
        viewSecondTitle = view;
        // Debounced so a double tap on Edit does not open SubscribeEditActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.recyclerViewSubscribe = Utils.findRequiredViewAsType(source, R.id.recyclerView_subscribe, "field 'recyclerViewSubscribe'", BetterRecyclerView.class);
        // The back button has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SubscribeListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSecondTitle = null;
        target.listView = null;
        target.swipeLayout = null;
        target.recyclerViewSubscribe = null;

        // Both listeners hold target, so they are cleared along with the fields to release the
        // activity.
        viewSecondTitle.setOnClickListener(null);
        viewSecondTitle = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
