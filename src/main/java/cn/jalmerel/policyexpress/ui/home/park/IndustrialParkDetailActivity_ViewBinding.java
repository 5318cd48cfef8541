/*
 * Binds the park detail screen's text and list views into the activity's fields and sends clicks
 * on the back button and on the enterprise and policy rows to the activity's one onClick handler.
 * The constructor finds each view in the given source view and throws if an id is missing or a
 * view has the wrong type. unbind clears those fields and detaches the three listeners, and a
 * second call throws. The three clickable views are kept in fields only so that unbind can remove
 * their listeners.
 */
package cn.jalmerel.policyexpress.ui.home.park;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.views.ExpandListView;

public class IndustrialParkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; unbind uses null here to tell that it
   * has already run.
   */
  private IndustrialParkDetailActivity target;

  private View backView;

  private View parkEnterpriseView;

  private View parkPolicyView;

  public IndustrialParkDetailActivity_ViewBinding(final IndustrialParkDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the stated class; the quoted
    // text names the field in that error.
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_park_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_park_enterprise, "field 'tvEnterprise'", TextView.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_park_policy, "field 'tvPolicy'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_park_tel, "field 'tvTel'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_park_address, "field 'tvAddress'", TextView.class);
    target.lvParkNearby = Utils.findRequiredViewAsType(source, R.id.lv_park_nearby, "field 'lvParkNearby'", ExpandListView.class);
    target.lvParkEnterprise = Utils.findRequiredViewAsType(source, R.id.lv_park_enterprise, "field 'lvParkEnterprise'", ExpandListView.class);
    target.lvParkPolicy = Utils.findRequiredViewAsType(source, R.id.lv_park_policy, "field 'lvParkPolicy'", ExpandListView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    // The debouncing listener filters out repeated clicks that come in quick succession. All three
    // views share one onClick handler, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_park_enterprise, "method 'onClick'");
    parkEnterpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_park_policy, "method 'onClick'");
    parkPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IndustrialParkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so a second unbind throws instead of clearing views
    // again.
    this.target = null;

    target.tvIntroduce = null;
    target.tvEnterprise = null;
    target.tvPolicy = null;
    target.tvTel = null;
    target.tvAddress = null;
    target.lvParkNearby = null;
    target.lvParkEnterprise = null;
    target.lvParkPolicy = null;

    // The listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity.
    backView.setOnClickListener(null);
    backView = null;
    parkEnterpriseView.setOnClickListener(null);
    parkEnterpriseView = null;
    parkPolicyView.setOnClickListener(null);
    parkPolicyView = null;
  }
}
