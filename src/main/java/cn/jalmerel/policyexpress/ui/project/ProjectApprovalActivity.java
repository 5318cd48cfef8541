/*
 * Lists a company's approved projects with pull-to-refresh. initData builds a data source from the
 * enterprise id in the intent and the app's current city, and the refresh helper created in
 * initView loads it into the adapter. Tapping a row requires a logged-in user and opens
 * CompanyProjectActivity for a result. When that returns RESULT_OK, the tapped row is marked read.
 * refresh() clears the list and reloads it from the top.
 */
package cn.jalmerel.policyexpress.ui.project;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.adapter.project.ProjectApprovalAdapter;
import cn.jalmerel.policyexpress.model.bean.project.ProjectApprovalBean;
import cn.jalmerel.policyexpress.model.source.ProjectApprovalDataSource;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.utils.DialogUtils;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import java.util.ArrayList;

public class ProjectApprovalActivity extends BaseActivity {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.list_view)
    ListView listView;

    private ProjectApprovalDataSource dataSource;
    private ProjectApprovalAdapter adapter;
    /**
     * The row tapped last. onActivityResult marks that row read, so it is set before the detail
     * screen is launched.
     */
    private int selectedPosition;
    private MVCSwipeRefreshHelper refreshHelper;

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        // initData sets this helper's adapter and data source, so it has to exist before initData
        // runs.
        refreshHelper = new MVCSwipeRefreshHelper(swipeLayout);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on positions beyond the loaded data are ignored.
                if(adapter != null && adapter.getData().size() > position) {
                    // Users who are not logged in only get a prompt to log in, and no detail is
                    // opened.
                    if(!PbApplication.instance.isUserLogined()) {
                        DialogUtils.getInstance().showDialog("您尚未登录, 登录后可查看详细信息", "去登录", ProjectApprovalActivity.this, new DialogUtils.ClickOkListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(ProjectApprovalActivity.this, LoginActivity.class));
                            }
                        });
                    } else {
                        selectedPosition = position;
                        // Request code 18 is the one onActivityResult checks. The row's id is
                        // passed under CompanyProjectActivity's simple name.
                        startActivityForResult(new Intent(ProjectApprovalActivity.this, CompanyProjectActivity.class).putExtra(CompanyProjectActivity.class.getSimpleName(), adapter.getData().get(position).getId()), 18);
                    }
                }
            }
        });
    }

    private void initTitleBar() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("获批项目");
    }

    @Override
    protected void initData() {
        super.initData();
        String enterpriseId = getIntent().getStringExtra(ProjectApprovalActivity.class.getSimpleName());
        dataSource = new ProjectApprovalDataSource(this);
        dataSource.setCompany(true);
        dataSource.setEnterpriseId(enterpriseId);
        // Appending "" sends the city id as a string.
        dataSource.setCityId(PbApplication.instance.getCityId() + "");
        adapter = new ProjectApprovalAdapter(this);
        refreshHelper.setAdapter(adapter);
        refreshHelper.setDataSource(dataSource);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter iDataAdapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter iDataAdapter, Object o) {

            }
        });
        refreshHelper.refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Does nothing unless the adapter still holds a row at selectedPosition, which may no
        // longer be true if refresh() has emptied the list.
        if(adapter!=null && adapter.getData().size()>selectedPosition) {
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case 18:
                        //更新该条项目列表的阅读状态
                        if(selectedPosition<=adapter.getData().size()-1) {
                            // Marks the tapped row read and redraws the list without reloading
                            // from the data source.
                            adapter.getData().get(selectedPosition).setIsRead(true);
                            adapter.notifyDataChanged(null, false);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Empties the adapter, re-attaches dataSource if the helper no longer holds one, reloads, and
     * scrolls to the first row. The scroll is posted so it runs after the list has taken the
     * change. Does nothing if initData has not created dataSource and adapter yet.
     */
    public void refresh() {
        if (dataSource != null && adapter != null) {
            adapter.notifyDataChanged(new ArrayList<ProjectApprovalBean>(), true);
            if (refreshHelper != null) {
                if (refreshHelper.getDataSource() == null) {
                    refreshHelper.setDataSource(dataSource);
                }
                refreshHelper.refresh();
            }
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(0);
                }
            });
        }
    }
}
