/*
 * Assigns PhotoViewActivity's pager and index label from the inflated view. unbind clears both
 * once and throws if it is called again.
 */
package cn.jalmerel.policyexpress.ui.home.shop;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

/**
 * Binds the pager and the index label.
 */
public class PhotoViewActivity_ViewBinding implements Unbinder {
    private PhotoViewActivity target;

    public PhotoViewActivity_ViewBinding(PhotoViewActivity target, View source) {
        this.target = target;
        target.vpPhoto = Utils.findRequiredViewAsType(source, R.id.vp_photo, "field 'vpPhoto'", ViewPager.class);
        target.tvPhotoIndex = Utils.findRequiredViewAsType(source, R.id.tv_photo_index, "field 'tvPhotoIndex'", TextView.class);
    }

    @Override
    public void unbind() {
        PhotoViewActivity target = this.target;
        // target doubles as the released flag, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.vpPhoto = null;
        target.tvPhotoIndex = null;
    }
}
