/*
 * Shows the orders awaiting an invoice and tracks which of them the user has selected. The list is
 * filled through a swipe-refresh helper, and the adapter keeps a checked-by-position map. Row
 * taps, the select-all box and updateSelectionView keep selectedCount, that map and the summary
 * line in step. calculateSelectedAmount totals the checked rows and builds the comma-joined ids
 * that the next button passes to BillInfoActivity. Event 200, posted after an invoice is
 * submitted, resets the selection and reloads the list.
 */
package cn.jalmerel.policyexpress.ui.mine.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseLazyFragment;
import cn.jalmerel.policyexpress.model.adapter.mine.BillApplyListAdapter;
import cn.jalmerel.policyexpress.model.bean.mine.InvoiceOrderBean;
import cn.jalmerel.policyexpress.model.source.InvoiceOrderDataSource;
import cn.jalmerel.policyexpress.utils.LogUtils;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.utils.NetworkUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 待开票列表
 */

public class BillNoFragment extends BaseLazyFragment {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.cb_select_all)
    AppCompatCheckBox cbSelectAll;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;

    /**
     * Created in initView and then used by initData, so initView has to run first.
     */
    private MVCSwipeRefreshHelper refreshHelper;

    private InvoiceOrderDataSource dataSource;
    private BillApplyListAdapter adapter;

    /**
     * Kept by hand alongside the adapter's checked map, and updated by row taps, the select-all
     * box and the reset on event 200.
     */
    private int selectedCount;//选中的个数

    /**
     * Rebuilt only inside calculateSelectedAmount, which runs when at least one order is selected.
     * The next button is disabled otherwise.
     */
    private String selectedOrderIds;//选中订单号字符串，使用","分隔

    /**
     * 接收EventBus广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer event) {
        // The submit flow posts 200. Any other Integer event is ignored.
        if (event.intValue() == 200) {//刷新列表
            if (refreshHelper != null && adapter != null) {
                // Empties the list and clears the selection state before the reload, so nothing
                // stays checked between the old and the new rows.
                adapter.notifyDataChanged(new ArrayList<InvoiceOrderBean>(), true);
                selectedCount = 0;
                selectedOrderIds = "";
                ignoreCheckChange = false;
                cbSelectAll.setChecked(false);
                updateSelectionView();
                // Puts the data source back in place if the helper no longer holds one, before
                // calling refresh.
                if (refreshHelper.getDataSource() == null) {
                    refreshHelper.setDataSource(dataSource);
                }
                refreshHelper.refresh();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister call in onDestroy, so events arrive for
        // the whole life of the fragment.
        EventBus.getDefault().register(this);//注册广播
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//反注册广播
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill_no;
    }

    @Override
    protected void initData() {
        dataSource = new InvoiceOrderDataSource(getActivity());
        adapter = new BillApplyListAdapter(getActivity());
        // The adapter and the data source must both be attached before refresh starts the first
        // load.
        refreshHelper.setAdapter(adapter);
        refreshHelper.setDataSource(dataSource);
        refreshHelper.refresh();
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {
            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object requestData) {
                // The bottom selection bar is hidden whenever the list is empty after a refresh.
                if (adapter != null && adapter.isEmpty()) {
                    layoutBottom.setVisibility(View.GONE);
                } else {
                    layoutBottom.setVisibility(View.VISIBLE);
                }
                // The empty message is shown only when a network is available.
                if (adapter != null && adapter.isEmpty() && NetworkUtils.hasNetwork(getActivity())) {
                    refreshHelper.getLoadView().showEmpty("暂无可申请开票的订单", -1);
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        refreshHelper = new MVCSwipeRefreshHelper(swipeLayout);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // If every row was checked before this tap, unchecking one row will turn the
                // select-all box off. The flag makes the box's listener skip that change, so the
                // other rows keep their checks.
                ignoreCheckChange = false;
                if (isAllSelected()) {
                    ignoreCheckChange = true;
                }
                // The row's holder is stored as the view tag. Toggling its checkbox changes that
                // row's checked state.
                BillApplyListAdapter.ViewHolder viewHolder = (BillApplyListAdapter.ViewHolder) view.getTag();
                viewHolder.checkBox.toggle();
                if (viewHolder.checkBox.isChecked()) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
                updateSelectionView();
                // Taking the last unchecked row to checked turns the box on with the flag clear.
                // The listener then checks every row and sets selectedCount to the row count,
                // which matches the current state. Setting an already-false box to false does not
                // fire the listener.
                if (isAllSelected()) {
                    //全选
                    cbSelectAll.setChecked(true);
                    LogUtils.e("1>>>");
                } else {
                    cbSelectAll.setChecked(false);
                    LogUtils.e("3>>");

                }
            }
        });
        cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Consumes the one skip set by a row tap and clears the flag, so the next real
                // change is handled.
                if (ignoreCheckChange) {
                    ignoreCheckChange = false;
                    return;
                }
                LogUtils.e("2>>>>>adapter.getCount()---->" + adapter.getCount());
                LogUtils.e("adapter.getData().size()---> " + adapter.getData().size());
                if (adapter != null && adapter.getCount() > 0) {
                    // Writes the same state into the checked map for every position, then sets
                    // selectedCount to match: the row count when checking, 0 when clearing.
                    for (int i = 0; i < adapter.getCount(); i++) {
                        adapter.getCheckedMap().put(i, b);
                    }
                    if (b) {
                        selectedCount = adapter.getCount();
                    } else {
                        selectedCount = 0;
                    }
                    adapter.notifyDataSetChanged();
                    updateSelectionView();
                }
            }
        });
    }

    /**
     * 更新选中
     */
    private void updateSelectionView() {
        // The count text and the next button are driven only by selectedCount, so a count of 0 or
        // less disables the button.
        if (selectedCount <= 0) {
            tvSelectCount.setVisibility(View.GONE);
            btnNext.setEnabled(false);
        } else {
            btnNext.setEnabled(true);
            tvSelectCount.setVisibility(View.VISIBLE);
            int colorId = getResources().getColor(R.color.text_color_red);
            // The total is rounded half-up to 2 places and printed as a double, so 12.50 shows as
            // "¥12.5". The count and the amount are coloured with the red resource color.
            tvSelectCount.setText(Html.fromHtml("<font color='" + colorId + "'>" + selectedCount + "</font>个订单, 共<font color='" + colorId + "'>" + "¥" + new BigDecimal(calculateSelectedAmount()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "</font>"));
        }
    }

    /**
     * 获取选择金额总数
     */
    private double calculateSelectedAmount() {
        // Rebuilt from the checked map on each call, so the ids always match the rows that are
        // checked.
        selectedOrderIds = "";
        if (adapter != null && adapter.getCount() > 0) {
            double totalAmount = 0;
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getCheckedMap().get(i)) {
                    // Each checked payAmount is divided by 100.0 and added up. For example, 1250
                    // and 399 give 16.49.
                    totalAmount += adapter.getData().get(i).getPayAmount() / 100.0;
                    selectedOrderIds += adapter.getData().get(i).getOrderId() + ",";
                }
            }
            if (selectedOrderIds.length() > 0 && selectedOrderIds.contains(",")) {
                // Removes the trailing comma. Ids 7 and 9 build "7,9," and become "7,9".
                selectedOrderIds = selectedOrderIds.substring(0, selectedOrderIds.lastIndexOf(","));
            }
            return totalAmount;
        } else {
            return 0;
        }
    }

    private boolean ignoreCheckChange;//忽略选中状态改变

    /**
     * 是否选中所有条目
     */
    private boolean isAllSelected() {
        if (adapter != null && adapter.getCount() > 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // Returns false at the first unchecked position, and returns true only when the
                // loop reaches a checked last position. An empty adapter returns false.
                if (i == adapter.getCount() - 1 && adapter.getCheckedMap().get(i)) {
                    return true;
                } else if (!adapter.getCheckedMap().get(i)) {

                    return false;

                }
            }
        }
        return false;
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), BillInfoActivity.class);
        // Sends the id string built by the latest calculateSelectedAmount call, which
        // BillInfoActivity reads as "strRechargeIds".
        intent.putExtra("strRechargeIds", selectedOrderIds);
        startActivity(intent);
    }
}
