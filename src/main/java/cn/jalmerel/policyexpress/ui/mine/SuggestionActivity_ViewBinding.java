/*
 * Fills SuggestionActivity's annotated view fields from a given root view, attaches its click
 * handlers, and undoes all of this in unbind. The constructor looks up each required view and
 * casts it to the field's type. It keeps the two clickable views so their listeners can be removed
 * later. unbind may be called only once.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class SuggestionActivity_ViewBinding implements Unbinder {
  private SuggestionActivity target;

  private View viewSecondTitle;

  private View viewBack;

  public SuggestionActivity_ViewBinding(final SuggestionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // This view serves both as the tvSecondTitle field and as a click source; castView then checks
    // that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_second_title, "field 'tvSecondTitle' and method 'onViewClicked'");
    target.tvSecondTitle = Utils.castView(view, R.id.tv_second_title, "field 'tvSecondTitle'", TextView.class);
    viewSecondTitle = view;
    // The debouncing listener lets taps in quick succession reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTipPhone = Utils.findRequiredViewAsType(source, R.id.tv_tip_phone, "field 'tvTipPhone'", TextView.class);
    target.tvContentTip = Utils.findRequiredViewAsType(source, R.id.tv_content_tip, "field 'tvContentTip'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.tvFeedBack = Utils.findRequiredViewAsType(source, R.id.feedback_title, "field 'tvFeedBack'", TextView.class);
    // Back has no field, only a click handler, so its view is kept just to clear the listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SuggestionActivity target = this.target;
    // A second unbind fails at once instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etContent = null;
    target.tvSecondTitle = null;
    target.tvTipPhone = null;
    target.tvContentTip = null;
    target.recyclerView = null;
    target.etContact = null;
    target.tvFeedBack = null;

    // Clearing the listeners stops these views from holding a reference to the activity.
    viewSecondTitle.setOnClickListener(null);
    viewSecondTitle = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
