/*
 * Lists the user's orders that can be invoiced, letting the user tick rows one by one or all at
 * once, and shows the selected count and total in a bottom bar. MVCSwipeRefreshHelper drives
 * loading, pulling pages from InvoiceOrderDataSource into BillApplyListAdapter. Selection state
 * lives in the adapter's checked map, indexed by row, while selectedCount, selectedOrderIds and
 * selectAllSuppressed here keep the bar, the select-all box and the row taps consistent. initData
 * uses the refreshHelper created in initView, so initView must run first. The next button passes
 * the comma-joined ids of the selected orders to BillInfoActivity.
 */
package cn.jalmerel.policyexpress.ui.mine.bill;

import android.content.Intent;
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
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.adapter.mine.BillApplyListAdapter;
import cn.jalmerel.policyexpress.model.bean.mine.InvoiceOrderBean;
import cn.jalmerel.policyexpress.model.source.InvoiceOrderDataSource;
import cn.jalmerel.policyexpress.utils.LogUtils;
import cn.jalmerel.policyexpress.views.bottomdialog.BillDescriptionDialog;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.utils.NetworkUtils;

import java.math.BigDecimal;

public class BillApplyActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_second_title)
    TextView tvSecondTitle;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.cb_select_all)
    AppCompatCheckBox cbSelectAll;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;

    private InvoiceOrderDataSource dataSource;
    private BillApplyListAdapter listAdapter;
    private MVCSwipeRefreshHelper refreshHelper;

    /**
     * Number of ticked rows. It is kept by increments on row taps and reset to the full count or
     * zero by select-all, rather than recounted from the map.
     */
    private int selectedCount;
    /**
     * Comma-separated order ids of the ticked rows. It is rebuilt as a side effect of
     * calculateTotalAmount, so it is current only after updateBottomBar has run with a non-zero
     * count.
     */
    private String selectedOrderIds;
    /**
     * Set when a row tap is about to untick a fully selected list, so the resulting uncheck of the
     * select-all box is not treated as "clear every row".
     */
    private boolean selectAllSuppressed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_apply;
    }

    @Override
    protected void initData() {
        super.initData();
        dataSource = new InvoiceOrderDataSource(this);
        listAdapter = new BillApplyListAdapter(this);
        refreshHelper.setAdapter(listAdapter);
        refreshHelper.setDataSource(dataSource);
        refreshHelper.refresh();
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter iDataAdapter) {
            }

            @Override
            public void onEndRefresh(IDataAdapter iDataAdapter, Object o) {
                // The bottom bar is hidden whenever a finished refresh leaves the adapter empty,
                // and shown otherwise.
                if (iDataAdapter != null && iDataAdapter.isEmpty()) {
                    layoutBottom.setVisibility(View.GONE);
                } else {
                    layoutBottom.setVisibility(View.VISIBLE);
                }
                // The custom empty message is shown only when the device has a network connection,
                // so an empty list caused by being offline does not get this message.
                if (iDataAdapter != null && iDataAdapter.isEmpty() && NetworkUtils.hasNetwork(getApplicationContext())) {
                    refreshHelper.getLoadView().showEmpty("暂无可申请开票的订单", -1);
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("发票申请");
        tvSecondTitle.setText("发票说明");
        tvSecondTitle.setVisibility(View.VISIBLE);

        refreshHelper = new MVCSwipeRefreshHelper<>(swipeLayout);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The flag is cleared first, so it stays set only when this tap starts from a
                // fully selected list.
                selectAllSuppressed = false;
                if (isAllChecked()) {
                    selectAllSuppressed = true;
                }
                BillApplyListAdapter.ViewHolder viewHolder = (BillApplyListAdapter.ViewHolder) view.getTag();
                // The row's checkbox is reached through the ViewHolder that the adapter stores as
                // the row view's tag.
                viewHolder.checkBox.toggle();
                if (viewHolder.checkBox.isChecked()) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
                updateBottomBar();
                // Setting the select-all box to its current state does not fire its listener; only
                // a real change does. If every row was ticked and one is unticked, this uncheck
                // fires the listener, which sees the flag and returns, leaving the other rows
                // ticked.
                if (isAllChecked()) {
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
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // The flag is consumed once, so the next genuine tap on the select-all box acts
                // normally.
                if (selectAllSuppressed) {
                    selectAllSuppressed = false;
                    return;
                }
                LogUtils.e("2>>>>>adapter.getCount()---->" + listAdapter.getCount());
                LogUtils.e("adapter.getData().size()---> " + listAdapter.getData().size());
                if (listAdapter != null && listAdapter.getCount() > 0) {
                    // 实现全选以及全不选checkBox多选功能
                    for (int i = 0; i < listAdapter.getCount(); i++) {
                        listAdapter.getCheckedMap().put(i, checked);
                    }

                    // The count is set directly, not incremented: select-all with 5 rows gives 5,
                    // and clear gives 0, whatever the count was before.
                    if (checked) {
                        selectedCount = listAdapter.getCount();
                    } else {
                        selectedCount = 0;
                    }

                    // The rows are redrawn so their checkboxes reflect the map that was just
                    // overwritten.
                    listAdapter.notifyDataSetChanged();
                    updateBottomBar();
                }
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.btn_next, R.id.tv_second_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_next:
                Intent intent = new Intent(this, BillInfoActivity.class);
                // The extra holds the ids built by the last updateBottomBar call; the button is
                // enabled only when the count is above zero.
                intent.putExtra("strRechargeIds", selectedOrderIds);
                startActivity(intent);
                break;
            case R.id.tv_second_title:
                new BillDescriptionDialog().show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * 更新底部栏信息
     */
    private void updateBottomBar() {
        // A count of zero or less hides the summary and disables the next button, so an empty
        // selection cannot be submitted.
        if (selectedCount <= 0) {
            tvSelectCount.setVisibility(View.GONE);
            btnNext.setEnabled(false);
        } else {
            btnNext.setEnabled(true);
            tvSelectCount.setVisibility(View.VISIBLE);

            int textColor = getResources().getColor(R.color.text_color_red);
            // The total is rounded half-up to two decimals and then printed as a double. For
            // example, 15.5 shows as ¥15.5, without a trailing zero.
            tvSelectCount.setText(
                    Html.fromHtml("<font color='" + textColor + "'>" + selectedCount
                            + "</font>个订单, 共<font color='" + textColor + "'>¥"
                            + new BigDecimal(calculateTotalAmount()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "</font>"));
        }
    }

    /**
     * 计算费用
     */
    private double calculateTotalAmount() {
        // The id string is cleared before the walk so ids from an earlier selection never carry
        // over.
        selectedOrderIds = "";
        if (listAdapter != null && listAdapter.getCount() > 0) {
            double total = 0;
            // The loop walks the checked map's size, not the adapter count. Each index in the map
            // must also be a valid index into getData().
            for (int i = 0; i < listAdapter.getCheckedMap().size(); i++) {
                if (listAdapter.getCheckedMap().get(i)) {
                    // Amounts are stored in fen. With rows of 1250 and 300 ticked, the total is
                    // 12.5 + 3.0 = 15.5, and the ids build to "a,b," before trimming.
                    total += listAdapter.getData().get(i).getPayAmount() / 100d;//单位（分）转单位（元）
                    selectedOrderIds = selectedOrderIds + listAdapter.getData().get(i).getOrderId() + ",";
                }
            }

            // Only the final trailing comma is cut, so "a,b," becomes "a,b".
            if (selectedOrderIds.length() > 0 && selectedOrderIds.contains(",")) {
                selectedOrderIds = selectedOrderIds.substring(0, selectedOrderIds.lastIndexOf(","));
            }
            return total;
        }
        return 0;
    }

    /**
     * 判断订单是否全部选中
     */
    private boolean isAllChecked() {
        if (listAdapter != null && listAdapter.getCount() > 0) {
            for (int i = 0; i < listAdapter.getCount(); i++) {
                // The method returns true only when the walk reaches the last index and every
                // entry up to it is ticked. Any unticked entry before that returns false at once.
                if (i == listAdapter.getCount() - 1 && listAdapter.getCheckedMap().get(i)) {
                    return true;
                }
                if (!listAdapter.getCheckedMap().get(i)) {
                    return false;
                }
            }
            return false;
        }
        // A null or empty adapter counts as not all checked, so the select-all box is never set on
        // an empty list.
        return false;
    }
}
