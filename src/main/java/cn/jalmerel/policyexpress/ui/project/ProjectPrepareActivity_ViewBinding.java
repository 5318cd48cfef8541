/*
 * Connects ProjectPrepareActivity to its layout. The constructor finds the search field and the
 * two radio buttons and stores them on the activity. It routes clicks from both radio buttons, the
 * back button and the search text to the activity's onClick through debouncing listeners. unbind
 * reverses this once, clearing the activity's fields and every listener; a second call throws.
 */
package cn.jalmerel.policyexpress.ui.project;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.views.ClearEditText;

public class ProjectPrepareActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks the bindings as already released.
   */
  private ProjectPrepareActivity target;

  /**
   * These views are kept only so unbind can detach their listeners.
   */
  private View btnBackView;

  private View rbByCompanyView;

  private View rbByProjectView;

  private View tvDoSearchView;

  public ProjectPrepareActivity_ViewBinding(final ProjectPrepareActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once with a message naming the field if the id is missing or has
    // the wrong type.
    target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.rb_by_company, "field 'rbByCompany' and method 'onClick'");
    target.rbByCompany = Utils.castView(view, R.id.rb_by_company, "field 'rbByCompany'", RadioButton.class);
    rbByCompanyView = view;
    // The debouncing listener drops a click that arrives right after another bound click, so quick
    // double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_by_project, "field 'rbByProject' and method 'onClick'");
    target.rbByProject = Utils.castView(view, R.id.rb_by_project, "field 'rbByProject'", RadioButton.class);
    rbByProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button and search text are not stored on the activity; only their click is routed.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_do_search, "method 'onClick'");
    tvDoSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectPrepareActivity target = this.target;
    // Guards against a second unbind, whose cleanup would otherwise hit the views already nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchKeyword = null;
    target.rbByCompany = null;
    target.rbByProject = null;

    // The listeners are detached so these views no longer call into the released activity.
    rbByCompanyView.setOnClickListener(null);
    rbByCompanyView = null;
    rbByProjectView.setOnClickListener(null);
    rbByProjectView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvDoSearchView.setOnClickListener(null);
    tvDoSearchView = null;
  }
}
