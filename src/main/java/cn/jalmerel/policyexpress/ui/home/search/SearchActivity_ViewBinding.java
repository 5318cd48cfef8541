/*
 * Connects the search activity's keyword field, fragment container and voice icon to its fields.
 * It also sends clicks on the voice icon, the back button and the search button to onViewClicked.
 * The voice icon is both a field and a click target, so it is found once as a plain view and then
 * cast. unbind clears the fields and detaches the three listeners, and calling it a second time
 * throws.
 */
package cn.jalmerel.policyexpress.ui.home.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.views.ClearEditText;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View searchBackView;

  private View searchVoiceView;

  private View doSearchView;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", ClearEditText.class);
    target.flSearchContainer = Utils.findRequiredViewAsType(source, R.id.fl_search_container, "field 'flSearchContainer'", FrameLayout.class);
    // One lookup serves both uses of the voice icon. castView throws if the view is not an
    // ImageView, and the quoted text names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.iv_search_voice, "field 'ivSearchVoice' and method 'onViewClicked'");
    target.ivSearchVoice = Utils.castView(view, R.id.iv_search_voice, "field 'ivSearchVoice'", ImageView.class);
    searchVoiceView = view;
    // Repeated clicks in quick succession are filtered out before onViewClicked, which branches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_search_back, "method 'onViewClicked'");
    searchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_do_search, "method 'onViewClicked'");
    doSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared first, so any later unbind throws instead of clearing the fields again.
    this.target = null;

    target.etSearchKeyword = null;
    target.flSearchContainer = null;
    target.ivSearchVoice = null;

    // Each listener holds the activity, so it is detached before the view reference is dropped.
    searchVoiceView.setOnClickListener(null);
    searchVoiceView = null;
    searchBackView.setOnClickListener(null);
    searchBackView = null;
    doSearchView.setOnClickListener(null);
    doSearchView = null;
  }
}
