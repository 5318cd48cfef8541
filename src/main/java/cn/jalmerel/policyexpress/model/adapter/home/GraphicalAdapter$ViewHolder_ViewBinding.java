/*
 * Wires a GraphicalAdapter.ViewHolder to the views inside one inflated row and later detaches it
 * again. The constructor looks up each of the six child views by id in the source row and stores
 * it in the matching holder field. unbind nulls those fields and clears the stored target, so each
 * binding can be released only once.
 */
package cn.jalmerel.policyexpress.model.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class GraphicalAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; unbind sets this to null, which is how a second unbind call is detected.
     */
    private GraphicalAdapter.ViewHolder target;

    public GraphicalAdapter$ViewHolder_ViewBinding(GraphicalAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field if the id is absent
        // or the view is of another type, so the row layout must contain all six ids.
        target.ivGraphical = Utils.findRequiredViewAsType(source, R.id.iv_graphical, "field 'ivGraphical'", ImageView.class);
        target.tvGraphicalTitle = Utils.findRequiredViewAsType(source, R.id.tv_graphical_title, "field 'tvGraphicalTitle'", TextView.class);
        target.tvGraphicalCompany = Utils.findRequiredViewAsType(source, R.id.tv_graphical_company, "field 'tvGraphicalCompany'", TextView.class);
        target.tvGraphicalRead = Utils.findRequiredViewAsType(source, R.id.tv_graphical_read, "field 'tvGraphicalRead'", TextView.class);
        target.tvGraphicalFollow = Utils.findRequiredViewAsType(source, R.id.tv_graphical_follow, "field 'tvGraphicalFollow'", TextView.class);
        target.tvGraphicalShare = Utils.findRequiredViewAsType(source, R.id.tv_graphical_share, "field 'tvGraphicalShare'", TextView.class);
    }

    @Override
    public void unbind() {
        GraphicalAdapter.ViewHolder target = this.target;
        // A second unbind, after target was cleared, throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGraphical = null;
        target.tvGraphicalTitle = null;
        target.tvGraphicalCompany = null;
        target.tvGraphicalRead = null;
        target.tvGraphicalFollow = null;
        target.tvGraphicalShare = null;
    }
}
