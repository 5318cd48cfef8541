/*
 * Lists project declarations for the user's current city with pull-to-refresh, and opens a detail
 * screen for a tapped row only when the user is signed in. initView sets up the back button, the
 * refresh helper and the click handler. initData then fixes the city filter, wires the data source
 * and adapter into that helper and loads, so initView must come first. Returning from the detail
 * screen with request code 18 marks the row as read.
 */
package cn.jalmerel.policyexpress.ui.project.declare;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.adapter.project.DeclareAdapter;
import cn.jalmerel.policyexpress.model.source.DeclareDataSource;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.utils.DialogUtils;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

public class ProjectLatelyActivity extends BaseActivity {
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    private DeclareDataSource dataSource;
    private DeclareAdapter adapter;
    private MVCSwipeRefreshHelper refreshHelper;
    /**
     * Index of the row last opened, used on return to mark that row read.
     */
    private int clickedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_lately;
    }

    @Override
    protected void initData() {
        super.initData();
        dataSource = new DeclareDataSource(this);
        // The numeric city id is turned into a string by concatenation; it is set only once, so
        // this list never changes its filter.
        dataSource.setCityId(PbApplication.instance.getCityId() + "");
        adapter = new DeclareAdapter(this);
        refreshHelper.setAdapter(adapter);
        refreshHelper.setDataSource(dataSource);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter iDataAdapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter iDataAdapter, Object o) {
            }
        }); // 请求数据
        refreshHelper.refresh();
    }

    @Override
    protected void initView() {
        super.initView();
        initBackButton();
        // Assigned here because initData uses it.
        refreshHelper = new MVCSwipeRefreshHelper(swipeLayout);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A signed-out user gets a dialog whose button opens LoginActivity; the return
                // keeps the detail screen from opening.
                if (!PbApplication.instance.isUserLogined()) {
                    DialogUtils.getInstance().showDialog("您尚未登录, 登录后可查看详细信息", "去登录", ProjectLatelyActivity.this, new DialogUtils.ClickOkListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(ProjectLatelyActivity.this, LoginActivity.class));
                        }
                    });
                    return;
                }
                // Ignores positions past the loaded data; the extra's key is
                // DeclareDetailActivity's simple class name and its value is the item id.
                if (adapter != null && adapter.getData() != null && adapter.getData().size() > position) {
                    clickedPosition = position;
                    startActivityForResult(new Intent(ProjectLatelyActivity.this, DeclareDetailActivity.class).
                            putExtra(DeclareDetailActivity.class.getSimpleName(), adapter.getData().get(position).getId()), 18);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; only that result for request 18 marks the row read, and the
        // checks skip a stored position that is no longer inside the list.
        if (resultCode == -1 && requestCode == 18) {
            if (adapter != null && adapter.getData() != null && adapter.getData().size() > clickedPosition) {
                adapter.getData().get(clickedPosition).setRead(true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Wires the layout's back button to close this screen.
     */
    private void initBackButton() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
