/*
 * Shows the user's orders in a pull-to-refresh list. initView wraps the swipe layout in an
 * MVCSwipeRefreshHelper, and initData hands it OrderDataSource and the nested OrderAdapter and
 * starts the first load. The helper delivers each result to the adapter's notifyDataChanged, which
 * replaces the rows on a refresh and appends them otherwise.
 */
package cn.jalmerel.policyexpress.ui.mine.order;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.bean.mine.OrderBean;
import cn.jalmerel.policyexpress.model.source.OrderDataSource;
import cn.jalmerel.policyexpress.utils.DateUtils;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's orders, a pull-to-refresh list over OrderDataSource.
 */
public class OrderActivity extends BaseActivity {
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    private MVCSwipeRefreshHelper mvcHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must exist before initData, which uses it without a null check.
        mvcHelper = new MVCSwipeRefreshHelper(swipeLayout);
    }

    @Override
    protected void initData() {
        super.initData();
        mvcHelper.setDataSource(new OrderDataSource(this));
        mvcHelper.setAdapter(new OrderAdapter(this));
        mvcHelper.refresh();
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    /** One row per order: product, number, purchase time and amount (payAmount is in fen). */
    static class OrderAdapter extends BaseAdapter implements IDataAdapter<List<OrderBean>> {
        /**
         * Backing list owned by the adapter; getData returns this same list.
         */
        private final List<OrderBean> orders = new ArrayList<>();
        private final Context context;

        OrderAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, so ids change as rows are added or cleared.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, and every text below is overwritten, so no stale values
            // remain.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item_order, parent, false);
            }
            // The price is payAmount divided by 100.0 and printed as a double, e.g. 12345 shows
            // "¥123.45" and 100 shows "¥1.0".
            OrderBean order = orders.get(position);
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(order.getRemark());
            ((TextView) convertView.findViewById(R.id.tv_order_num)).setText("订单编号：" + order.getOrderNumber());
            ((TextView) convertView.findViewById(R.id.tv_time)).setText("购买时间：" + DateUtils.parseYYmmSS(order.getUpdateTime()));
            ((TextView) convertView.findViewById(R.id.tv_price)).setText("¥" + order.getPayAmount() / 100.0);
            return convertView;
        }

        @Override
        public void notifyDataChanged(List<OrderBean> data, boolean isRefresh) {
            // A refresh replaces the rows; any other delivery is appended to them.
            if (isRefresh) {
                orders.clear();
            }
            // Null data leaves the list unchanged, which right after a refresh means empty.
            if (data != null) {
                orders.addAll(data);
            }
            // Tells the ListView to redraw with the new rows.
            notifyDataSetChanged();
        }

        @Override
        public List<OrderBean> getData() {
            return orders;
        }
    }
}
