/*
 * Wires DataDetailActivity's fields and click handler to the inflated layout. The constructor
 * finds each view by id, casts it to the field's type and assigns it to the target. It then
 * attaches listeners on the back button, download button and example image, each forwarding to
 * onViewClicked. The three clickable views are kept in private fields so that unbind can detach
 * their listeners after it clears every target field. A binding is therefore constructed once and
 * released at most once.
 */
package cn.jalmerel.policyexpress.ui.home.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.views.WebViewMod;

public class DataDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. A null value marks the binding as already released.
   */
  private DataDetailActivity target;

  /**
   * Held only so that unbind can remove this view's listener.
   */
  private View viewBack;

  private View viewDownload;

  private View viewDataExample;

  public DataDetailActivity_ViewBinding(final DataDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id raises an error that names the field from the
    // description string, instead of leaving the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDataName = Utils.findRequiredViewAsType(source, R.id.tv_data_name, "field 'tvDataName'", TextView.class);
    target.tvDataVipFree = Utils.findRequiredViewAsType(source, R.id.tv_data_vip_free, "field 'tvDataVipFree'", TextView.class);
    target.tvDataVipCount = Utils.findRequiredViewAsType(source, R.id.tv_data_vip_count, "field 'tvDataVipCount'", TextView.class);
    target.llDataVIP = Utils.findRequiredView(source, R.id.ll_data_vip, "field 'llDataVIP'");
    target.tvDataTime = Utils.findRequiredViewAsType(source, R.id.tv_data_time, "field 'tvDataTime'", TextView.class);
    target.tvDataPrice = Utils.findRequiredViewAsType(source, R.id.tv_data_price, "field 'tvDataPrice'", TextView.class);
    target.tvDataPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_data_price_old, "field 'tvDataPriceOld'", TextView.class);
    target.tvDataTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_data_total_price, "field 'tvDataTotalPrice'", TextView.class);
    target.tvDataTotalPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_data_total_price_old, "field 'tvDataTotalPriceOld'", TextView.class);
    // The example image is both a bound field and a click source. It is found once as a plain
    // View, kept for unbind, and then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_data_example, "field 'ivDataExample' and method 'onViewClicked'");
    target.ivDataExample = Utils.castView(view, R.id.iv_data_example, "field 'ivDataExample'", ImageView.class);
    viewDataExample = view;
    // Debouncing listeners drop a repeated click that arrives before the previous one has been
    // handled, so a double tap does not open two photo screens or start two downloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wvDataContent = Utils.findRequiredViewAsType(source, R.id.wv_data_content, "field 'wvDataContent'", WebViewMod.class);
    target.wvDataIntroduce = Utils.findRequiredViewAsType(source, R.id.wv_data_introduce, "field 'wvDataIntroduce'", WebViewMod.class);
    target.viewDataIntroduce = Utils.findRequiredView(source, R.id.view_data_introduce, "field 'viewDataIntroduce'");
    target.viewDataContent = Utils.findRequiredView(source, R.id.view_data_content, "field 'viewDataContent'");
    target.tvDataContent = Utils.findRequiredViewAsType(source, R.id.tv_data_content, "field 'tvDataContent'", TextView.class);
    target.tvDataIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_data_introduce, "field 'tvDataIntroduce'", TextView.class);
    target.tvDataExample = Utils.findRequiredViewAsType(source, R.id.tv_data_example, "field 'tvDataExample'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download, "method 'onViewClicked'");
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DataDetailActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDataName = null;
    target.tvDataVipFree = null;
    target.tvDataVipCount = null;
    target.llDataVIP = null;
    target.tvDataTime = null;
    target.tvDataPrice = null;
    target.tvDataPriceOld = null;
    target.tvDataTotalPrice = null;
    target.tvDataTotalPriceOld = null;
    target.ivDataExample = null;
    target.wvDataContent = null;
    target.wvDataIntroduce = null;
    target.viewDataIntroduce = null;
    target.viewDataContent = null;
    target.tvDataContent = null;
    target.tvDataIntroduce = null;
    target.tvDataExample = null;

    // Listeners are detached before the references are dropped, so the views can no longer call
    // into the released activity.
    viewDataExample.setOnClickListener(null);
    viewDataExample = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
  }
}
