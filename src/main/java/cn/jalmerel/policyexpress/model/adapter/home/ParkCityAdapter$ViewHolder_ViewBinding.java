/*
 * Wires the three views of a ParkCityAdapter city row into its ViewHolder fields, and clears them
 * again on unbind. The constructor looks each view up by id in the row and stores it on the
 * holder.
 */
package cn.jalmerel.policyexpress.model.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class ParkCityAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ParkCityAdapter.ViewHolder target;

    public ParkCityAdapter$ViewHolder_ViewBinding(ParkCityAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each required lookup fails at once with the field's name if the row lacks that id.
        target.llCityLayout = Utils.findRequiredView(source, R.id.ll_city_layout, "field 'llCityLayout'");
        target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
        target.ivCitySelected = Utils.findRequiredViewAsType(source, R.id.iv_city_selected, "field 'ivCitySelected'", ImageView.class);
    }

    @Override
    public void unbind() {
        ParkCityAdapter.ViewHolder target = this.target;
        // The target is dropped before its fields are nulled, so a second unbind finds null here
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llCityLayout = null;
        target.tvCityName = null;
        target.ivCitySelected = null;
    }
}
