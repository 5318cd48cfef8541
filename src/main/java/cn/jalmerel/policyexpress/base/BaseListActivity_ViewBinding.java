/*
 * Binds the list screen's views to BaseListActivity's fields and sends clicks on the back, search
 * and voice views to onViewClicked; unbind reverses all of it. Every lookup is required, so a
 * layout missing any of these ids fails in the constructor, and every click listener is debounced.
 * unbind clears the fields and listeners and can run only once, because a second call throws
 * IllegalStateException.
 */
package cn.jalmerel.policyexpress.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.views.ClearEditText;

import com.warmtel.expandtab.ExpandPopTabView;

public class BaseListActivity_ViewBinding implements Unbinder {
  private BaseListActivity target;

  /**
   * The views that carry click listeners are kept here so unbind can detach those listeners.
   */
  private View ivSearchVoiceView;

  private View llBackView;

  private View tvDoSearchView;

  public BaseListActivity_ViewBinding(final BaseListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", ClearEditText.class);
    // The voice icon is both a field and a click target. It is looked up once, cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_search_voice, "field 'ivSearchVoice' and method 'onViewClicked'");
    target.ivSearchVoice = Utils.castView(view, R.id.iv_search_voice, "field 'ivSearchVoice'", ImageView.class);
    ivSearchVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.popTabView = Utils.findRequiredViewAsType(source, R.id.pop_tab_view, "field 'popTabView'", ExpandPopTabView.class);
    target.tvResultCount = Utils.findRequiredViewAsType(source, R.id.tv_result_count, "field 'tvResultCount'", TextView.class);
    target.tvPageSize = Utils.findRequiredViewAsType(source, R.id.tv_page_size, "field 'tvPageSize'", TextView.class);
    target.rlSearchTipBar = Utils.findRequiredViewAsType(source, R.id.rl_search_tip_bar, "field 'rlSearchTipBar'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // The back and search views have no field; only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_do_search, "method 'onViewClicked'");
    tvDoSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseListActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etSearchKeyword = null;
    target.ivSearchVoice = null;
    target.popTabView = null;
    target.tvResultCount = null;
    target.tvPageSize = null;
    target.rlSearchTipBar = null;
    target.listView = null;
    target.swipeLayout = null;

    // Removing the listeners stops the views from holding the anonymous listeners, each of which
    // keeps a reference to the activity.
    ivSearchVoiceView.setOnClickListener(null);
    ivSearchVoiceView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvDoSearchView.setOnClickListener(null);
    tvDoSearchView = null;
  }
}
