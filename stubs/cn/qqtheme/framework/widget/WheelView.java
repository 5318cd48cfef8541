// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework, not served on Maven Central): only the members this app calls.
// The wheel is a NumberPicker over a list of texts.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.os.Build;
import android.widget.NumberPicker;

import java.util.List;

public class WheelView extends NumberPicker {

    /** Line drawn around the selected item. */
    public static class DividerConfig {
        int color = 0xFF83CDE6;
        float thick = 1f;

        public DividerConfig() {
        }

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }

        public DividerConfig setThick(float thick) {
            this.thick = thick;
            return this;
        }
    }

    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    private OnItemSelectListener onItemSelectListener;

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onItemSelectListener != null) onItemSelectListener.onSelected(newVal);
            }
        });
    }

    /** Shows the texts (one empty entry when there are none) and selects the given index. */
    public void setItems(List<String> items, int selectedIndex) {
        String[] values = items == null || items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        super.setValue(Math.max(0, Math.min(selectedIndex, values.length - 1)));
    }

    /** Selecting from code notifies the listener too, as a swipe does. */
    @Override
    public void setValue(int value) {
        int old = getValue();
        super.setValue(value);
        if (old != getValue() && onItemSelectListener != null) onItemSelectListener.onSelected(getValue());
    }

    public int getSelectedIndex() {
        return getValue();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        onItemSelectListener = listener;
    }

    public void setTextColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) super.setTextColor(color);
    }

    public void setDividerConfig(DividerConfig config) {
        if (config != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setSelectionDividerHeight(Math.max(1, (int) (config.thick * getResources().getDisplayMetrics().density)));
        }
    }
}
