/*
 * Binds DataShopActivity's refresh layout, recycler view and keyword field by id. It routes clicks
 * on the custom-condition icon, back button and search text to onViewClicked through debouncing
 * listeners. The three clickable views are held only so that unbind can detach their listeners
 * after clearing the activity's fields. unbind throws if it runs a second time.
 */
package cn.jalmerel.policyexpress.ui.home.shop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class DataShopActivity_ViewBinding implements Unbinder {
  private DataShopActivity target;

  private View viewCustom;

  private View viewBack;

  private View viewSearch;

  public DataShopActivity_ViewBinding(final DataShopActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with an error naming the field from the description string.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.etDataKeyword = Utils.findRequiredViewAsType(source, R.id.et_data_keyword, "field 'etDataKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_custom, "method 'onViewClicked'");
    viewCustom = view;
    // All three listeners call the same onViewClicked, which switches on the view id. Debouncing
    // drops a repeated tap that arrives before the previous one is handled.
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
    view = Utils.findRequiredView(source, R.id.tv_data_search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DataShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.etDataKeyword = null;

    // Detaching the listeners stops released views from calling back into the activity.
    viewCustom.setOnClickListener(null);
    viewCustom = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
