/*
 * Connects CustomDataActivity to its layout by looking up each bound view in the source view and
 * storing it in the matching activity field. Clicks on the condition row, the back button and the
 * download button are routed to onViewClicked through debouncing listeners. unbind reverses this
 * by nulling the fields and removing the listeners, and it may run only once.
 */
package cn.jalmerel.policyexpress.ui.home.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.views.ExpandGridView;

public class CustomDataActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private CustomDataActivity activity;
    /**
     * Click targets are kept here so unbind can remove their listeners even after the activity's
     * fields are nulled.
     */
    private View selectConditionView;
    private View backView;
    private View downloadView;

    public CustomDataActivity_ViewBinding(CustomDataActivity activity, View source) {
        this.activity = activity;
        // Each lookup finds the view by id in source and casts it to the field type; the quoted
        // description names the field in the error raised when the view is missing or has another
        // type.
        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        activity.tvConditionName = Utils.findRequiredViewAsType(source, R.id.tv_condition_name, "field 'tvConditionName'", TextView.class);
        activity.tvConditionCount = Utils.findRequiredViewAsType(source, R.id.tv_condition_count, "field 'tvConditionCount'", TextView.class);
        activity.tvDataPrice = Utils.findRequiredViewAsType(source, R.id.tv_data_price, "field 'tvDataPrice'", TextView.class);
        activity.tvDataPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_data_price_old, "field 'tvDataPriceOld'", TextView.class);
        activity.etDataCount = Utils.findRequiredViewAsType(source, R.id.et_data_count, "field 'etDataCount'", EditText.class);
        activity.tvDataCountMax = Utils.findRequiredViewAsType(source, R.id.tv_data_count_max, "field 'tvDataCountMax'", TextView.class);
        activity.tvDataVipCount = Utils.findRequiredViewAsType(source, R.id.tv_data_vip_count, "field 'tvDataVipCount'", TextView.class);
        activity.tvDataUserCount = Utils.findRequiredViewAsType(source, R.id.tv_data_user_count, "field 'tvDataUserCount'", TextView.class);
        activity.tvDataVipFree = Utils.findRequiredViewAsType(source, R.id.tv_data_vip_free, "field 'tvDataVipFree'", TextView.class);
        activity.tvDataTotal = Utils.findRequiredViewAsType(source, R.id.tv_data_total_price, "field 'tvDataTotal'", TextView.class);
        activity.tvDataTotalOld = Utils.findRequiredViewAsType(source, R.id.tv_data_total_price_old, "field 'tvDataTotalOld'", TextView.class);
        // The condition row is both a bound field and a click target, so the same view is stored
        // in the activity and also kept for unbinding.
        View view = Utils.findRequiredView(source, R.id.ll_select_condition, "field 'llSelectCondition' and method 'onViewClicked'");
        activity.llSelectCondition = view;
        selectConditionView = view;
        // The debouncing listener filters rapid repeat clicks before calling onViewClicked with
        // the clicked view, whose id selects the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        activity.llDataExample = Utils.findRequiredView(source, R.id.ll_data_example, "field 'llDataExample'");
        activity.llDataVIP = Utils.findRequiredView(source, R.id.ll_data_vip, "field 'llDataVIP'");
        activity.llDataVIPFree = Utils.findRequiredView(source, R.id.ll_data_vip_free, "field 'llDataVIPFree'");
        activity.ivDataExample = Utils.findRequiredViewAsType(source, R.id.iv_data_example, "field 'ivDataExample'", ImageView.class);
        activity.gvCondition = Utils.findRequiredViewAsType(source, R.id.gv_condition, "field 'gvCondition'", ExpandGridView.class);
        // Back and download are click targets only and have no activity field.
        backView = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        downloadView = Utils.findRequiredView(source, R.id.btn_download, "method 'onViewClicked'");
        downloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CustomDataActivity activity = this.activity;
        // A second call to unbind throws, because the first call set activity to null.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        activity.tvTitle = null;
        activity.tvConditionName = null;
        activity.tvConditionCount = null;
        activity.tvDataPrice = null;
        activity.tvDataPriceOld = null;
        activity.etDataCount = null;
        activity.tvDataCountMax = null;
        activity.tvDataVipCount = null;
        activity.tvDataUserCount = null;
        activity.tvDataVipFree = null;
        activity.tvDataTotal = null;
        activity.tvDataTotalOld = null;
        activity.llSelectCondition = null;
        activity.llDataExample = null;
        activity.llDataVIP = null;
        activity.llDataVIPFree = null;
        activity.ivDataExample = null;
        activity.gvCondition = null;
        // The listeners are removed so the views no longer reach the activity through their click
        // callbacks.
        selectConditionView.setOnClickListener(null);
        selectConditionView = null;
        backView.setOnClickListener(null);
        backView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
    }
}
