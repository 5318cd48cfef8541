/*
 * Binds ProjectLatelyActivity's list and swipe layout fields to views found by id in source,
 * failing if either is missing or has the wrong type. unbind nulls target first, so a second call
 * throws, and then clears both fields.
 */
package cn.jalmerel.policyexpress.ui.project.declare;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class ProjectLatelyActivity_ViewBinding implements Unbinder {
  private ProjectLatelyActivity target;

  public ProjectLatelyActivity_ViewBinding(ProjectLatelyActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ProjectLatelyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.swipeLayout = null;
  }
}
