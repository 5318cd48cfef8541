/*
 * Shows the enterprises of one industrial park in a pull-to-refresh list and opens a company's
 * details when an item is tapped. initView must run before initData, because initData gives the
 * adapter and the data source to the refresh helper that initView creates. The park id comes from
 * the launching intent under IndustrialParkActivity's simple name. CompanyDataSource is filtered
 * by that id, and the helper's refresh fills QueryCompanyAdapter. Opening details needs a
 * logged-in user; otherwise a dialog offers to open the login screen.
 */
package cn.jalmerel.policyexpress.ui.home.park;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.adapter.home.QueryCompanyAdapter;
import cn.jalmerel.policyexpress.model.source.CompanyDataSource;
import cn.jalmerel.policyexpress.ui.home.CompanyDetailsActivity;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.utils.DialogUtils;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

/**
 * <p>职责描述: 园区-企业列表
 * <p>
 */
public class ParkEnterpriseActivity extends BaseActivity {

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.list_view)
    ListView listView;

    private int clickedPosition;//当前被点击的item位置
    private QueryCompanyAdapter adapter;
    private CompanyDataSource dataSource;
    private MVCSwipeRefreshHelper refreshHelper;//列表数据刷新

    @Override protected int getLayoutId() {
        return R.layout.activity_park_enterprise;
    }

    @Override protected void initView() {
        super.initView();
        // The helper is created here and not in initData so that it already exists when initData
        // attaches the adapter and data source.
        refreshHelper = new MVCSwipeRefreshHelper(swipeRefreshLayout);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // This guards taps that come before data loads or that point past the end of the
                // list. With 5 items, position 5 gives 5 <= 5, so the tap returns.
                if (adapter == null || adapter.getData() == null || adapter.getData().size() <= position) {
                    return;
                }
                // Login state is read from the application instance on every tap, so logging in
                // elsewhere takes effect without reopening this screen.
                if (!PbApplication.instance.isUserLogined()) {
                    //跳转登录
                    DialogUtils.getInstance()
                            .showDialog("您尚未登录, 登录后可查看详细信息", "去登录", ParkEnterpriseActivity.this, new DialogUtils.ClickOkListener() {
                                @Override public void onClick(View view) {
                                    ParkEnterpriseActivity.this.startActivity(new Intent(ParkEnterpriseActivity.this, LoginActivity.class));
                                }
                            });
                    return;
                }
                clickedPosition = position;
                // The credit code goes under the target class's simple name and the record id
                // under its canonical name. CompanyDetailsActivity must read the same two keys.
                startActivity(new Intent(ParkEnterpriseActivity.this, CompanyDetailsActivity.class)
                        .putExtra(CompanyDetailsActivity.class.getSimpleName(), adapter.getData().get(position).getCreditCode())
                        .putExtra(CompanyDetailsActivity.class.getCanonicalName(), adapter.getData().get(position).getId()));
            }
        });
    }

    @Override protected void initData() {
        super.initData();

        //园区id
        String parkId = getIntent().getStringExtra(IndustrialParkActivity.class.getSimpleName());

        // The park id is passed to the data source as it is, including null if the caller sent no
        // extra.
        dataSource = new CompanyDataSource(this);
        dataSource.setParkId(parkId);

        adapter = new QueryCompanyAdapter(this);
        refreshHelper.setAdapter(adapter);
        refreshHelper.setDataSource(dataSource);
        // Both callbacks are empty, so the start and end of a refresh trigger nothing in this
        // activity.
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override public void onStartRefresh(IDataAdapter iDataAdapter) {
            }

            @Override public void onEndRefresh(IDataAdapter iDataAdapter, Object o) {

            }
        });
        // Starts the first load; without this call the list stays empty until a refresh is
        // triggered.
        refreshHelper.refresh();
    }


}
