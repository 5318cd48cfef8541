/*
 * Lists the policies of one industrial park with pull-to-refresh and opens a policy's details on
 * tap. As in the enterprise list, initView creates the refresh helper that initData then connects
 * to a PolicyAdapter and a PolicyDataSource. That data source is filtered by the park id from the
 * launching intent. Unlike the enterprise list, no login check comes before opening details.
 */
package cn.jalmerel.policyexpress.ui.home.park;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.adapter.home.PolicyAdapter;
import cn.jalmerel.policyexpress.model.source.PolicyDataSource;
import cn.jalmerel.policyexpress.ui.home.PolicyDetailsActivity;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

/**
 * <p>职责描述: 园区-政策列表
 * <p>
 */
public class ParkPolicyActivity extends BaseActivity {

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    private PolicyAdapter adapter;
    private PolicyDataSource dataSource;
    private MVCSwipeRefreshHelper refreshHelper;//列表数据刷新

    private int clickedPosition;//当前被点击的item位置

    @Override protected int getLayoutId() {
        return R.layout.activity_park_policy;
    }

    @Override protected void initView() {
        super.initView();
        refreshHelper = new MVCSwipeRefreshHelper(swipeLayout);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Skips taps that come before data loads or point past the end; with 3 items,
                // position 3 returns.
                if (adapter == null || adapter.getData() == null || adapter.getData().size() <= position) {
                    return;
                }

                clickedPosition = position;
                // Only the policy id is passed, under PolicyDetailsActivity's simple name, and the
                // details screen must read that key.
                startActivity(new Intent(ParkPolicyActivity.this, PolicyDetailsActivity.class).putExtra(PolicyDetailsActivity.class.getSimpleName(), adapter.getData().get(position).getId()));
            }
        });
    }

    @Override protected void initData() {
        super.initData();
        //园区id
        String parkId = getIntent().getStringExtra(IndustrialParkActivity.class.getSimpleName());

        dataSource = new PolicyDataSource(this);
        dataSource.setParkId(parkId);
        // Both the park id and the nearby flag are set before the first refresh, so the initial
        // load uses them.
        dataSource.setNearby(true);

        adapter = new PolicyAdapter(this);
        refreshHelper.setAdapter(adapter);
        refreshHelper.setDataSource(dataSource);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override public void onStartRefresh(IDataAdapter iDataAdapter) {
            }

            @Override public void onEndRefresh(IDataAdapter iDataAdapter, Object o) {

            }
        });
        // Triggers the first load into the adapter.
        refreshHelper.refresh();
    }
}
