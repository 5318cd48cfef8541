/*
 * Binds WebViwActivity's title and frame layout fields and sends debounced clicks on the back
 * button to onViewClicked. unbind clears them all and throws if it is called a second time.
 */
package cn.jalmerel.policyexpress.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class WebViwActivity_ViewBinding implements Unbinder {
  private WebViwActivity target;

  private View btnBackView;

  public WebViwActivity_ViewBinding(final WebViwActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    // The back button has no field. It is kept only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WebViwActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.frameLayout = null;

    // Dropping the listener releases the reference to the activity that the listener holds.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
