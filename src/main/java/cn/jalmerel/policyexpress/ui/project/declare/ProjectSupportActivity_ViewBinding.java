/*
 * Connects a ProjectSupportActivity to its layout. The constructor looks up the list view and
 * swipe-refresh layout by id and stores them in the activity's fields. It also routes clicks on
 * the back button, through a debouncing listener, to the activity's OnClick method. unbind
 * reverses this once, clearing the fields and detaching the click listener; a second call throws
 * IllegalStateException.
 */
package cn.jalmerel.policyexpress.ui.project.declare;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class ProjectSupportActivity_ViewBinding implements Unbinder {
  private ProjectSupportActivity target;

  private View viewBtnBack;

  public ProjectSupportActivity_ViewBinding(final ProjectSupportActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The back button is kept in a field only so unbind can later detach its click listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectSupportActivity target = this.target;
    // The target is read into a local before this.target is cleared, so the fields can still be
    // nulled after the null check marks the bindings as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.swipeRefreshLayout = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
