/*
 * Connects SelectPayAddressActivity's title and RecyclerView fields to views found by id in the
 * given root view, failing if either is missing or of the wrong type; unbind clears both fields.
 */
package cn.jalmerel.policyexpress.ui.mine.pay;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class SelectPayAddressActivity_ViewBinding implements Unbinder {
  private SelectPayAddressActivity target;

  public SelectPayAddressActivity_ViewBinding(SelectPayAddressActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectPayAddressActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
  }
}
