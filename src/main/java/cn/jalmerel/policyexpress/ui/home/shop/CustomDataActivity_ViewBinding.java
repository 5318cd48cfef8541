package cn.jalmerel.policyexpress.ui.home.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.views.ExpandGridView;

/**
 * Assigns the activity's view fields and routes clicks on the condition row, back and download to
 * onViewClicked, which switches on the view id.
 */
public class CustomDataActivity_ViewBinding implements Unbinder {
    private CustomDataActivity activity;
    /**
     * The three clickable views are kept here so unbind can detach their listeners after the
     * activity's fields are cleared.
     */
    private View selectConditionView;
    private View backView;
    private View downloadView;

    public CustomDataActivity_ViewBinding(CustomDataActivity activity, View source) {
        this.activity = activity;
        activity.tvTitle = b_2.a(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        activity.tvConditionName = b_2.a(source, R.id.tv_condition_name, "field 'tvConditionName'", TextView.class);
        activity.tvConditionCount = b_2.a(source, R.id.tv_condition_count, "field 'tvConditionCount'", TextView.class);
        activity.tvDataPrice = b_2.a(source, R.id.tv_data_price, "field 'tvDataPrice'", TextView.class);
        activity.tvDataPriceOld = b_2.a(source, R.id.tv_data_price_old, "field 'tvDataPriceOld'", TextView.class);
        activity.etDataCount = b_2.a(source, R.id.et_data_count, "field 'etDataCount'", EditText.class);
        activity.tvDataCountMax = b_2.a(source, R.id.tv_data_count_max, "field 'tvDataCountMax'", TextView.class);
        activity.tvDataVipCount = b_2.a(source, R.id.tv_data_vip_count, "field 'tvDataVipCount'", TextView.class);
        activity.tvDataUserCount = b_2.a(source, R.id.tv_data_user_count, "field 'tvDataUserCount'", TextView.class);
        activity.tvDataVipFree = b_2.a(source, R.id.tv_data_vip_free, "field 'tvDataVipFree'", TextView.class);
        activity.tvDataTotal = b_2.a(source, R.id.tv_data_total_price, "field 'tvDataTotal'", TextView.class);
        activity.tvDataTotalOld = b_2.a(source, R.id.tv_data_total_price_old, "field 'tvDataTotalOld'", TextView.class);
        View view = b_2.a(source, R.id.ll_select_condition, "field 'llSelectCondition' and method 'onViewClicked'");
        activity.llSelectCondition = view;
        selectConditionView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        activity.llDataExample = b_2.a(source, R.id.ll_data_example, "field 'llDataExample'");
        activity.llDataVIP = b_2.a(source, R.id.ll_data_vip, "field 'llDataVIP'");
        activity.llDataVIPFree = b_2.a(source, R.id.ll_data_vip_free, "field 'llDataVIPFree'");
        activity.ivDataExample = b_2.a(source, R.id.iv_data_example, "field 'ivDataExample'", ImageView.class);
        activity.gvCondition = b_2.a(source, R.id.gv_condition, "field 'gvCondition'", ExpandGridView.class);
        // Back and download have no field in the activity and are bound only for their click
        // handler.
        backView = b_2.a(source, R.id.btn_back, "method 'onViewClicked'");
        backView.setOnClickListener(new a_2() {
            @Override
            public void a(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        downloadView = b_2.a(source, R.id.btn_download, "method 'onViewClicked'");
        downloadView.setOnClickListener(new a_2() {
            @Override
            public void a(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CustomDataActivity activity = this.activity;
        // Clearing activity first makes a second unbind throw instead of running twice.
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
        // Removing the listeners stops the views from holding the activity through the anonymous
        // listeners.
        selectConditionView.setOnClickListener(null);
        selectConditionView = null;
        backView.setOnClickListener(null);
        backView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
    }
}
