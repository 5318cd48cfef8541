/*
 * Connects the city picker to its layout: it fills the title, the location label, the located-city
 * tag and the history tag cloud. The location label, the located-city tag and the back button are
 * all routed to the one onViewClicked(View), which switches on the view id. unbind clears the
 * fields and the three listeners, and a second call throws IllegalStateException.
 */
package cn.jalmerel.policyexpress.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

import me.next.tagview.TagCloudView;

public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity target;

  /**
   * The three view fields exist so unbind can detach each listener.
   */
  private View selectGpsView;

  private View tagSelectGpsView;

  private View backView;

  public SelectCityActivity_ViewBinding(final SelectCityActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvSelectGps is both a field and a click target, so the view is found once, then cast and
    // assigned.
    view = Utils.findRequiredView(source, R.id.tv_select_gps, "field 'tvSelectGps' and method 'onViewClicked'");
    target.tvSelectGps = Utils.castView(view, R.id.tv_select_gps, "field 'tvSelectGps'", TextView.class);
    selectGpsView = view;
    // Clicks are debounced and go to onViewClicked, where this id requests location permission
    // again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    // The located-city tag also serves as field and click target; a tap selects the city named by
    // its text.
    view = Utils.findRequiredView(source, R.id.tag_select_gps, "field 'tagSelectGps' and method 'onViewClicked'");
    target.tagSelectGps = Utils.castView(view, R.id.tag_select_gps, "field 'tagSelectGps'", TextView.class);
    tagSelectGpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    // The history cloud is bound without a click listener here; the activity sets its tag listener
    // itself.
    target.tagSelectHistory = Utils.findRequiredViewAsType(source, R.id.tag_select_history, "field 'tagSelectHistory'", TagCloudView.class);
    // The back button has no field; it only forwards clicks, and onViewClicked finishes the screen
    // for it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvSelectGps = null;
    target.tagSelectGps = null;
    target.tagSelectHistory = null;

    // Each listener is detached and its view reference dropped, so none of them keeps the activity
    // reachable.
    selectGpsView.setOnClickListener(null);
    selectGpsView = null;
    tagSelectGpsView.setOnClickListener(null);
    tagSelectGpsView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
