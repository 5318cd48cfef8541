/*
 * Binds the activity's views by id into its fields, wires six clickable views to its OnClick
 * method, and undoes all of this in unbind. Each clickable view is kept in its own field only so
 * that unbind can later detach its listener. Every lookup is required, so a layout missing one of
 * these ids fails at bind time rather than later through a null field.
 */
package cn.jalmerel.policyexpress.ui.project.declare;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.views.ClearEditText;

import me.next.tagview.TagCloudView;

public class ProjectQueryActivity_ViewBinding implements Unbinder {
  private ProjectQueryActivity target;

  private android.view.View viewProjectSupport;

  private android.view.View viewProjectMatch;

  private android.view.View viewBack;

  private android.view.View viewMemberPay;

  private android.view.View viewProjectMore;

  private android.view.View viewProjectDelete;

  public ProjectQueryActivity_ViewBinding(final ProjectQueryActivity target, android.view.View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, when the id is absent or the
    // view has another type.
    target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", ClearEditText.class);
    target.searchBar = Utils.findRequiredView(source, R.id.search_bar, "field 'searchBar'");
    target.ivProjectMember = Utils.findRequiredViewAsType(source, R.id.iv_project_member, "field 'ivProjectMember'", ImageView.class);
    target.llProjectMember = Utils.findRequiredView(source, R.id.ll_project_member, "field 'llProjectMember'");
    target.llProjectTourist = Utils.findRequiredView(source, R.id.ll_project_tourist, "field 'llProjectTourist'");
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.tagProjectHistory = Utils.findRequiredViewAsType(source, R.id.tag_project_history, "field 'tagProjectHistory'", TagCloudView.class);
    view = Utils.findRequiredView(source, R.id.tv_project_support, "method 'OnClick'");
    viewProjectSupport = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // processed, then forwards the view to OnClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project_match, "method 'OnClick'");
    viewProjectMatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_member_pay, "method 'OnClick'");
    viewMemberPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project_more, "method 'OnClick'");
    viewProjectMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_project_delete, "method 'OnClick'");
    viewProjectDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectQueryActivity target = this.target;
    // A second unbind is an error; the target is cleared first so that this check catches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchKeyword = null;
    target.searchBar = null;
    target.ivProjectMember = null;
    target.llProjectMember = null;
    target.llProjectTourist = null;
    target.listView = null;
    target.tagProjectHistory = null;

    // Listeners are removed so the views no longer reach the activity through these anonymous
    // listener classes.
    viewProjectSupport.setOnClickListener(null);
    viewProjectSupport = null;
    viewProjectMatch.setOnClickListener(null);
    viewProjectMatch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMemberPay.setOnClickListener(null);
    viewMemberPay = null;
    viewProjectMore.setOnClickListener(null);
    viewProjectMore = null;
    viewProjectDelete.setOnClickListener(null);
    viewProjectDelete = null;
  }
}
