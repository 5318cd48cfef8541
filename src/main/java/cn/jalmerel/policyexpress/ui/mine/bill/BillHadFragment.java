/*
 * Lazily loaded fragment that lists invoice records, paging them from InvoiceDataSource into
 * BillRecordListAdapter through an MVCSwipeRefreshHelper on the swipe layout. initView creates the
 * helper and initData wires and starts it, so initView must run before initData.
 */
package cn.jalmerel.policyexpress.ui.mine.bill;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseLazyFragment;
import cn.jalmerel.policyexpress.model.adapter.mine.BillRecordListAdapter;
import cn.jalmerel.policyexpress.model.source.InvoiceDataSource;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

public class BillHadFragment extends BaseLazyFragment {
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private BillRecordListAdapter listAdapter;
    private InvoiceDataSource dataSource;
    /**
     * Created in initView around the bound swipe layout; initData attaches the adapter and data
     * source to it and triggers the first load.
     */
    private MVCSwipeRefreshHelper refreshHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill_had;
    }

    @Override
    protected void initData() {
        dataSource = new InvoiceDataSource(getActivity());
        listAdapter = new BillRecordListAdapter(getActivity());
        refreshHelper.setAdapter(listAdapter);
        refreshHelper.setDataSource(dataSource);
        // The adapter and data source are both set before refresh() is called, so the first load
        // has somewhere to put its rows.
        refreshHelper.refresh();
    }

    @Override
    protected void initView() {
        super.initView();

        refreshHelper = new MVCSwipeRefreshHelper<>(swipeLayout);
        // The item click handler is empty, so tapping a record row has no effect.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
    }
}
