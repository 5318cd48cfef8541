/*
 * Connects BillInfoActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each id in the source view, casts the result to the field type, and fails
 * with a message naming the field if the view is missing. Four views send their clicks to
 * onViewClicked, and each keeps a reference so its listener can be removed later. unbind reverses
 * all of this: it nulls every field in the activity and detaches those listeners. A second call to
 * unbind throws.
 */
package cn.jalmerel.policyexpress.ui.mine.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.views.AutoCompleteEmail;
import cn.jalmerel.policyexpress.views.ClearEditText;

public class BillInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. A null value marks the bindings as already released.
   */
  private BillInfoActivity target;

  /**
   * The clickable views are held here so unbind can remove their listeners. btn_back has no
   * matching activity field, so this is the only reference kept for it.
   */
  private View tvSecondTitleView;

  private View tvReceiveAddressView;

  private View btnCommitView;

  private View btnBackView;

  @UiThread
  public BillInfoActivity_ViewBinding(BillInfoActivity target, final View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This view is both stored as a field and used as a click source, so it is looked up once and
    // then cast, instead of going through findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_second_title, "field 'tvSecondTitle' and method 'onViewClicked'");
    target.tvSecondTitle = Utils.castView(view, R.id.tv_second_title, "field 'tvSecondTitle'", TextView.class);
    tvSecondTitleView = view;
    // DebouncingOnClickListener drops repeated clicks that come in close succession, so a quick
    // double tap on commit does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rb_left, "field 'rbLeft'", AppCompatRadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rb_right, "field 'rbRight'", AppCompatRadioButton.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.tvUniteName = Utils.findRequiredViewAsType(source, R.id.tv_unite_name, "field 'tvUniteName'", ClearEditText.class);
    target.layoutBillHeader = Utils.findRequiredViewAsType(source, R.id.layout_bill_header, "field 'layoutBillHeader'", LinearLayout.class);
    target.etShuiNum = Utils.findRequiredViewAsType(source, R.id.et_shui_num, "field 'etShuiNum'", ClearEditText.class);
    target.layoutBillNum = Utils.findRequiredViewAsType(source, R.id.layout_bill_num, "field 'layoutBillNum'", LinearLayout.class);
    target.tvBillType = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
    target.layoutSelectBillType = Utils.findRequiredViewAsType(source, R.id.layout_select_bill_type, "field 'layoutSelectBillType'", LinearLayout.class);
    target.etReceivePhone = Utils.findRequiredViewAsType(source, R.id.et_receive_phone, "field 'etReceivePhone'", ClearEditText.class);
    target.etReceiveEmail = Utils.findRequiredViewAsType(source, R.id.et_receive_email, "field 'etReceiveEmail'", AutoCompleteEmail.class);
    target.layoutEmail = Utils.findRequiredViewAsType(source, R.id.layout_email, "field 'layoutEmail'", LinearLayout.class);
    target.etReceiveName = Utils.findRequiredViewAsType(source, R.id.et_receive_name, "field 'etReceiveName'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_receive_address, "field 'tvReceiveAddress' and method 'onViewClicked'");
    target.tvReceiveAddress = Utils.castView(view, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    tvReceiveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutSelectAddress = Utils.findRequiredViewAsType(source, R.id.layout_select_address, "field 'layoutSelectAddress'", LinearLayout.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the listener is attached here; the back button is never stored in the activity.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is cleared, so the rest of the method can still null out
    // the activity's views.
    BillInfoActivity target = this.target;
    // Calling unbind twice throws here instead of failing on the null references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSecondTitle = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.radiogroup = null;
    target.tvUniteName = null;
    target.layoutBillHeader = null;
    target.etShuiNum = null;
    target.layoutBillNum = null;
    target.tvBillType = null;
    target.layoutSelectBillType = null;
    target.etReceivePhone = null;
    target.etReceiveEmail = null;
    target.layoutEmail = null;
    target.etReceiveName = null;
    target.tvReceiveAddress = null;
    target.layoutSelectAddress = null;
    target.etAddressDetail = null;
    target.btnCommit = null;

    // Removing the listeners stops the views from holding the activity through their click
    // callbacks.
    tvSecondTitleView.setOnClickListener(null);
    tvSecondTitleView = null;
    tvReceiveAddressView.setOnClickListener(null);
    tvReceiveAddressView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
