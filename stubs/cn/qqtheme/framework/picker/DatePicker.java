// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework, not served on Maven Central): only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

/** Year / month / day wheels within a range; the picked parts are reported zero-padded ("03"). */
public class DatePicker extends WheelPicker {
    public static final int YEAR_MONTH_DAY = 0;

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear, endMonth = 12, endDay = 31;
    private int year, month, day;
    private OnDatePickListener onDatePickListener;
    private OnWheelListener onWheelListener;
    private WheelView yearWheel, monthWheel, dayWheel;

    public DatePicker(Activity activity, int mode) {
        super(activity);
        Calendar now = Calendar.getInstance();
        endYear = now.get(Calendar.YEAR) + 10;
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);
    }

    public void setRangeStart(int startYear, int startMonth, int startDay) {
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    private static String pad(int v) {
        return v < 10 ? "0" + v : String.valueOf(v);
    }

    private int minMonth() { return year == startYear ? startMonth : 1; }
    private int maxMonth() { return year == endYear ? endMonth : 12; }
    private int minDay() { return year == startYear && month == startMonth ? startDay : 1; }

    private int maxDay() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        return year == endYear && month == endMonth ? Math.min(max, endDay) : max;
    }

    private static List<String> range(int from, int to, boolean padded) {
        List<String> out = new ArrayList<>();
        for (int v = from; v <= to; v++) out.add(padded ? pad(v) : String.valueOf(v));
        return out;
    }

    private void clamp() {
        year = Math.max(startYear, Math.min(year, endYear));
        month = Math.max(minMonth(), Math.min(month, maxMonth()));
        day = Math.max(minDay(), Math.min(day, maxDay()));
    }

    private void reloadMonths() {
        clamp();
        monthWheel.setItems(range(minMonth(), maxMonth(), true), month - minMonth());
        reloadDays();
    }

    private void reloadDays() {
        clamp();
        dayWheel.setItems(range(minDay(), maxDay(), true), day - minDay());
    }

    @Override
    protected View makeCenterView() {
        clamp();
        LinearLayout row = newRow();
        yearWheel = addWheel(row, "年", 1);
        monthWheel = addWheel(row, "月", 1);
        dayWheel = addWheel(row, "日", 1);
        yearWheel.setItems(range(startYear, endYear, false), year - startYear);
        reloadMonths();
        yearWheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                year = startYear + index;
                reloadMonths();
                if (onWheelListener != null) onWheelListener.onYearWheeled(index, String.valueOf(year));
            }
        });
        monthWheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                month = minMonth() + index;
                reloadDays();
                if (onWheelListener != null) onWheelListener.onMonthWheeled(index, pad(month));
            }
        });
        dayWheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                day = minDay() + index;
                if (onWheelListener != null) onWheelListener.onDayWheeled(index, pad(day));
            }
        });
        return row;
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(String.valueOf(year), pad(month), pad(day));
        }
    }
}
