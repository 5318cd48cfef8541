/*
 * Shows a pull-to-refresh list of support projects for the enterprise name passed in the starting
 * intent. initView creates the refresh helper and the item click handling, and initData feeds that
 * helper an adapter and a data source set to that name, so initView must run first. Opening an
 * item requires a login and starts the company project screen for a result, after which the
 * clicked row is marked read.
 */
package cn.jalmerel.policyexpress.ui.project.declare;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.adapter.project.ApprovalAdapter;
import cn.jalmerel.policyexpress.model.source.ApprovalDataSource;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.ui.project.CompanyProjectActivity;
import cn.jalmerel.policyexpress.utils.DialogUtils;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

/**
 * 项目扶持
 */
public class ProjectSupportActivity extends BaseActivity {

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.list_view)
    ListView listView;


    /**
     * Created in initView; loadApprovals uses it, so it must exist before initData runs.
     */
    MVCSwipeRefreshHelper refreshHelper;

    private ApprovalAdapter approvalAdapter;

    private int clickedPosition;

    @OnClick(R.id.btn_back)
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_support;
    }

    @Override
    protected void initData() {
        super.initData();

        // Read under this class's simple name, the key ProjectQueryActivity uses; a missing extra
        // gives null, which is passed on unchanged.
        String enterpriseName = getIntent().getStringExtra(ProjectSupportActivity.class.getSimpleName());
        loadApprovals(enterpriseName);
    }

    /**
     * 加载项目列表
     */
    private void loadApprovals(String enterpriseName) {
        final ApprovalDataSource dataSource = new ApprovalDataSource(this);
        dataSource.setEnterpriseName(enterpriseName);
        approvalAdapter = new ApprovalAdapter(this);
        refreshHelper.setAdapter(approvalAdapter);
        refreshHelper.setDataSource(dataSource);
        // refresh starts the first load, which flows through the data source into the adapter.
        refreshHelper.refresh();
    }

    @Override
    protected void initView() {
        super.initView();

        refreshHelper = new MVCSwipeRefreshHelper(swipeRefreshLayout);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (!PbApplication.instance.isUserLogined()) {
                    DialogUtils.getInstance().showDialog("您尚未登录, 登录后可查看详细信息", "去登录",
                        ProjectSupportActivity.this, new DialogUtils.ClickOkListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(ProjectSupportActivity.this, LoginActivity.class));
                            }
                        });
                    return;
                }

                // Ignores a click on a row outside the loaded data.
                if (approvalAdapter != null && approvalAdapter.getData().size() > i) {
                    clickedPosition = i;
                    // The position is remembered and request code 18 is checked in
                    // onActivityResult.
                    startActivityForResult(new Intent(ProjectSupportActivity.this, CompanyProjectActivity.class)
                        .putExtra(CompanyProjectActivity.class.getSimpleName(), approvalAdapter.getData().get(i)
                            .getId()), 18);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK from the project screen flags the row saved in clickedPosition as read and
        // redraws the list.
        if (resultCode == RESULT_OK && requestCode == 18) {
            if (approvalAdapter != null && approvalAdapter.getData() != null
                && approvalAdapter.getData().size() > clickedPosition) {
                approvalAdapter.getData().get(clickedPosition).setIsRead(true);
                approvalAdapter.notifyDataSetChanged();
            }
        }
    }
}
