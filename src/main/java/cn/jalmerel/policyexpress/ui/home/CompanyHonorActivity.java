/*
 * Shows a pull-to-refresh list of a company's honors, or of its prizes when the intent flag asks
 * for that. initView builds the title bar and the swipe helper first. initData then reads the
 * credit code and prize flag from the intent, gives both to the data source and the flag to the
 * adapter, wires them into the helper and starts the first load. refresh() empties the list and
 * reloads it, scrolled to the top.
 */
package cn.jalmerel.policyexpress.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.adapter.project.ProjectHonorAdapter;
import cn.jalmerel.policyexpress.model.source.CompanyHonorDataSource;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import java.util.ArrayList;

public class CompanyHonorActivity extends BaseActivity {

    private TextView titleView;
    private CompanyHonorDataSource dataSource;
    private MVCSwipeRefreshHelper refreshHelper;
    private ProjectHonorAdapter adapter;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.list_view)
    ListView listView;

    @Override
    protected void initData() {
        super.initData();
        // The credit code and the prize flag use two different extra keys, the simple name and the
        // canonical name of CompanyDetailsActivity, so the caller must put each value under the
        // matching key. A missing flag defaults to false and keeps the honor title.
        String creditCode = getIntent().getStringExtra(CompanyDetailsActivity.class.getSimpleName());
        //如果为true表示是获得的奖项
        boolean prize = getIntent().getBooleanExtra(CompanyDetailsActivity.class.getCanonicalName(), false);
        if (prize) {
            titleView.setText("获得奖项");
        }
        //数据源
        dataSource = new CompanyHonorDataSource(this);
        // The data source and the adapter both get the same flag, so the rows fetched and the way
        // they are shown agree.
        dataSource.setPrize(prize);
        dataSource.setCreditCode(creditCode);
        //设置Adapter
        adapter = new ProjectHonorAdapter(this);
        adapter.setPrize(prize);
        // refreshHelper and titleView are only created in initView, so this method relies on
        // initView having run first.
        refreshHelper.setAdapter(adapter);
        refreshHelper.setDataSource(dataSource);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {

            }
        });
        //初始第一次刷新
        refreshHelper.refresh();
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        refreshHelper = new MVCSwipeRefreshHelper<>(swipeLayout);
    }

    private void initTitleBar() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompanyHonorActivity.this.finish();
            }
        });
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("获得荣誉");
    }

    public void refresh() {
        // Returns silently if initData has not yet built the source and adapter.
        if (dataSource == null || adapter == null) {
            return;
        }
        //将当前页的项目清空
        adapter.notifyDataChanged(new ArrayList<>(), true);
        if (refreshHelper != null) {
            if (refreshHelper.getDataSource() == null) {
                refreshHelper.setDataSource(dataSource);
            }
            refreshHelper.refresh();
        }
        // The scroll is posted so it runs after the list has taken in the cleared data, which
        // brings it back to the first row.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(0);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }
}
