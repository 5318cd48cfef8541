/*
 * Binds a ProjectHistoryFragment. It looks up the tag cloud and list view by id into its fields
 * and sends clicks on both the delete icon and the more link to the fragment's single onClick,
 * which tells them apart by view id. Each clickable view is kept in a field so unbind can detach
 * its listener. unbind works once, clearing the fields and listeners; a second call throws
 * IllegalStateException.
 */
package cn.jalmerel.policyexpress.ui.project.declare.fagment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

import me.next.tagview.TagCloudView;

public class ProjectHistoryFragment_ViewBinding implements Unbinder {
  private ProjectHistoryFragment target;

  private View viewHistoryDelete;

  private View viewProjectMore;

  public ProjectHistoryFragment_ViewBinding(final ProjectHistoryFragment target, View source) {
    this.target = target;

    View view;
    target.tagCloudView = Utils.findRequiredViewAsType(source, R.id.tag_project_history, "field 'tagCloudView'", TagCloudView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_history_delete, "method 'onClick'");
    viewHistoryDelete = view;
    // The debouncing listener ignores a repeat click that arrives before its reset runs, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project_more, "method 'onClick'");
    viewProjectMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagCloudView = null;
    target.listView = null;

    viewHistoryDelete.setOnClickListener(null);
    viewHistoryDelete = null;
    viewProjectMore.setOnClickListener(null);
    viewProjectMore = null;
  }
}
