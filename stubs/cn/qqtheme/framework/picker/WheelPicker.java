// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework, not served on Maven Central): only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.popup.ConfirmPopup;
import cn.qqtheme.framework.widget.WheelView;

/** A confirm popup whose centre is a row of wheels. */
public abstract class WheelPicker extends ConfirmPopup {
    protected int textColor = 0xFF0288CE;
    protected int labelTextColor = 0xFF0288CE;
    protected int dividerColor = 0xFF83CDE6;
    protected WheelView.DividerConfig dividerConfig;
    protected boolean useWeight = true;

    public WheelPicker(Activity activity) {
        super(activity);
    }

    public void setTextColor(int color) { textColor = color; }
    public void setLabelTextColor(int color) { labelTextColor = color; }
    public void setDividerColor(int color) { dividerColor = color; }
    public void setDividerConfig(WheelView.DividerConfig config) { dividerConfig = config; }
    public void setUseWeight(boolean useWeight) { this.useWeight = useWeight; }

    protected LinearLayout newRow() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    /** Adds a wheel (and its label when not empty) to the row; weight 0 means wrap content. */
    protected WheelView addWheel(LinearLayout row, String label, float weight) {
        WheelView wheel = new WheelView(activity);
        wheel.setTextColor(textColor);
        wheel.setDividerConfig(dividerConfig != null ? dividerConfig : new WheelView.DividerConfig().setColor(dividerColor));
        boolean weighted = useWeight && weight > 0;
        row.addView(wheel, new LinearLayout.LayoutParams(weighted ? 0 : -2, -2, weighted ? weight : 0));
        if (label != null && label.length() > 0) {
            TextView tv = new TextView(activity);
            tv.setText(label);
            tv.setTextColor(labelTextColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.addView(tv, new LinearLayout.LayoutParams(-2, -2));
        }
        return wheel;
    }
}
