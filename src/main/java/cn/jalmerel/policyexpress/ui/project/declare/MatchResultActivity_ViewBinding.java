/*
 * Wires MatchResultActivity's layout to the activity. The list view, the three text views, the
 * condition container and the subsidy block become its fields, and the download, accurate and back
 * buttons all call onClick through debouncing listeners. unbind nulls those fields, removes the
 * three listeners, and throws if the bindings were already cleared.
 */
package cn.jalmerel.policyexpress.ui.project.declare;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class MatchResultActivity_ViewBinding implements Unbinder {
  private MatchResultActivity target;

  /**
   * The three button views are kept only so that unbind can detach their listeners.
   */
  private View downloadView;

  private View accurateView;

  private View backView;

  public MatchResultActivity_ViewBinding(final MatchResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, so the layout must contain every one of these ids.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.tvEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_name, "field 'tvEnterpriseName'", TextView.class);
    target.tvEnterpriseProject = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_project, "field 'tvEnterpriseProject'", TextView.class);
    target.tvEnterpriseSubsidy = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_subsidy, "field 'tvEnterpriseSubsidy'", TextView.class);
    target.llEnterpriseItem = Utils.findRequiredViewAsType(source, R.id.ll_enterprise_item, "field 'llEnterpriseItem'", LinearLayout.class);
    // Bound as a plain View with no type check, since the activity only changes its visibility.
    target.clMatchSubsidy = Utils.findRequiredView(source, R.id.cl_match_subsidy, "field 'clMatchSubsidy'");
    view = Utils.findRequiredView(source, R.id.btn_result_download, "method 'onClick'");
    downloadView = view;
    // Debouncing drops a second click that lands while an earlier one is still being handled, so a
    // double tap starts only one share or finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_accurate, "method 'onClick'");
    accurateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MatchResultActivity target = this.target;
    if(target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the null check above.
    this.target = null;

    target.listView = null;
    target.tvEnterpriseName = null;
    target.tvEnterpriseProject = null;
    target.tvEnterpriseSubsidy = null;
    target.llEnterpriseItem = null;
    target.clMatchSubsidy = null;

    downloadView.setOnClickListener(null);
    downloadView = null;
    accurateView.setOnClickListener(null);
    accurateView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
