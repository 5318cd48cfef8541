/*
 * Shows declare conditions as an editable RecyclerView form, one ListDeclareConditionBean per row,
 * and writes what the user types straight back into that bean. The list is shared by reference
 * with the caller: setConditionBeanList swaps it in and getListDeclareConditionBeans returns it,
 * so entered values are read from the beans themselves. Each condition's value type picks the
 * keyboard, and type 1 swaps typing for showDateTimePicker, whose chosen date is set as the
 * field's text and so reaches the bean through the same text watcher.
 */
package cn.jalmerel.policyexpress.model.adapter.project;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.model.bean.project.ListDeclareConditionBean;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.widget.WheelView;

import java.util.Calendar;
import java.util.List;

public class ConditionAdapter extends RecyclerView.Adapter<ConditionAdapter.ViewHolder> {
    private Activity context;
    /**
     * Null until given by the second constructor or setConditionBeanList; getItemCount treats null
     * as no rows.
     */
    private List<ListDeclareConditionBean> conditionBeanList;

    public ConditionAdapter(Activity context) {
        this.context = context;
    }

    public ConditionAdapter(Activity context, List<ListDeclareConditionBean> conditionBeanList) {
        this.context = context;
        this.conditionBeanList = conditionBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_condition, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ConditionAdapter.ViewHolder holder, final int position) {
        final int p = holder.getAdapterPosition();
        final ListDeclareConditionBean conditionBean = conditionBeanList.get(p);
        // The watcher looks up its bean from the holder's position when text changes, not when
        // bound, so it writes to whatever condition the row shows at that moment; it is attached
        // before setText below, so filling the field writes the bean's own value straight back
        // into it.
        holder.etConditionContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ListDeclareConditionBean listDeclareConditionBean = conditionBeanList.get(holder.getAdapterPosition());
                listDeclareConditionBean.setDeclareConditionConfigValue(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clear the date click and restore touch focusability first, because a recycled row may
        // still carry the settings of a type-1 date condition.
        holder.etConditionContent.setOnClickListener(null);
        holder.etConditionContent.setFocusableInTouchMode(true);
        // Type 1 is a date: the field is made unfocusable so a tap reaches the click listener and
        // opens the picker instead of a keyboard.
        if (1 == conditionBean.getDeclareConditionValueType()) {
            holder.etConditionContent.setInputType(InputType.TYPE_CLASS_DATETIME);
            holder.etConditionContent.setFocusable(false);
            holder.etConditionContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDateTimePicker(holder.etConditionContent);
                }
            });
        }else if (2 == conditionBean.getDeclareConditionValueType()) {
            holder.etConditionContent.setInputType(InputType.TYPE_CLASS_NUMBER);
            holder.etConditionContent.setFocusable(true);
        }else if (3 == conditionBean.getDeclareConditionValueType()) {
            holder.etConditionContent.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
            holder.etConditionContent.setFocusable(true);
        }else if (10 == conditionBean.getDeclareConditionValueType()) {
            holder.etConditionContent.setInputType(InputType.TYPE_NULL);
            holder.etConditionContent.setFocusable(true);
        }
        // The name fills both the label and, after the 请输入 prefix, the hint, so an empty field
        // still names its condition.
        holder.tvConditionName.setText(conditionBean.getDeclareConditionName());
        holder.etConditionContent.setHint("请输入"+conditionBean.getDeclareConditionName());
        holder.etConditionContent.setText(conditionBean.getDeclareConditionConfigValue());
    }

    /**
     * Builds and shows a date picker styled with the app colours, limited to 1 January 1900
     * through today and preselected on today; a pick sets editText to the picker's year, month and
     * day strings joined by hyphens.
     */
    public void showDateTimePicker(final EditText editText) {
        DatePicker picker = new DatePicker(context, 0);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(context, 10));
        picker.setAnimationStyle(R.style.bottom_nimationStyle);
        picker.setCancelTextSize(16);
        picker.setTitleTextSize(15);
        picker.setCancelTextSize(16);
        picker.setSubmitTextSize(16);
        picker.setCancelTextColor(context.getResources().getColor(R.color.text_second_title_color));
        picker.setSubmitTextColor(context.getResources().getColor(R.color.text_second_title_color));
        picker.setTitleTextColor(context.getResources().getColor(R.color.title_text_color));
        WheelView.DividerConfig lineConfig=new WheelView.DividerConfig();
        lineConfig.setThick(1.1f);
        lineConfig.setColor(context.getResources().getColor(R.color.border_line_color));
        picker.setDividerConfig(lineConfig);
        picker.setTopLineColor(Color.parseColor("#dddddd"));
        picker.setTextColor(Color.BLACK);
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar months count from 0, so +1 gives the 1 to 12 the picker range uses; in January
        // MONTH is 0 and nowMonth becomes 1.
        int nowMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int nowDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        picker.setRangeStart(1900, 1, 1);
        picker.setRangeEnd(nowYear, nowMonth, nowDay);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                editText.setText(year + "-" + month + "-" + day);
            }
        });

        picker.setSelectedItem(nowYear, nowMonth, nowDay);
        // The wheel callbacks do nothing; only the final pick changes the field.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
            }

            @Override
            public void onMonthWheeled(int index, String month) {
            }

            @Override
            public void onDayWheeled(int index, String day) {
            }
        });
        picker.show();
    }

    @Override
    public int getItemCount() {
        return conditionBeanList==null ? 0:conditionBeanList.size() ;
    }

    /**
     * Returns the same list the rows write into, so reading it after editing gives the entered
     * values.
     */
    public List<ListDeclareConditionBean> getListDeclareConditionBeans() {
        return conditionBeanList;
    }

    /**
     * Swaps the list without notifying; the caller must call notifyDataSetChanged to redraw.
     */
    public void setConditionBeanList(List<ListDeclareConditionBean> conditionBeanList) {
        this.conditionBeanList = conditionBeanList;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Finds the label and input once per created row so each bind reuses them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvConditionName;
        private EditText etConditionContent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvConditionName = (TextView) itemView.findViewById(R.id.tv_condition_name);
            etConditionContent = (EditText) itemView.findViewById(R.id.et_condition_content);
        }
    }
}
