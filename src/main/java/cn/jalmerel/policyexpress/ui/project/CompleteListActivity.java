/*
 * MVCSwipeRefreshHelper drives the list: it pulls rows from a SupportDataSource built with the
 * notice id and feeds them to ApprovalAdapter, both set in initData. A tap by a logged-out user
 * only offers a dialog leading to LoginActivity. A logged-in tap stores the position and starts
 * CompanyProjectActivity for a result. onActivityResult then flags the row at that stored position
 * and redraws.
 */
package cn.jalmerel.policyexpress.ui.project;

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
import cn.jalmerel.policyexpress.model.source.SupportDataSource;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.utils.DialogUtils;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

/**
 * 公示名单: the approved projects of one project notice (its id under this class's simple name).
 * A row opens the project's detail; coming back with RESULT_OK marks it read.
 */
public class CompleteListActivity extends BaseActivity {
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.list_view)
    ListView listView;
    private MVCSwipeRefreshHelper mvcHelper;
    private ApprovalAdapter adapter;
    /**
     * Only the list size is checked when the result arrives, so the row now at this index is the
     * one marked.
     */
    private int clickedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // Created here because initData later hands the helper its data source and adapter.
        mvcHelper = new MVCSwipeRefreshHelper(swipeLayout);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (!PbApplication.instance.isUserLogined()) {
                    DialogUtils.getInstance().showDialog("您尚未登录, 登录后可查看详细信息", "去登录",
                            CompleteListActivity.this, new DialogUtils.ClickOkListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(CompleteListActivity.this, LoginActivity.class));
                                }
                            });
                    return;
                }
                // Taps past the loaded data are ignored; with 5 rows loaded, position 5 opens
                // nothing.
                if (adapter != null && adapter.getData().size() > position) {
                    clickedPosition = position;
                    // Request code 18 is the one onActivityResult matches; the extra key is
                    // CompanyProjectActivity's simple name, which that activity reads.
                    startActivityForResult(new Intent(CompleteListActivity.this, CompanyProjectActivity.class)
                            .putExtra(CompanyProjectActivity.class.getSimpleName(), adapter.getData().get(position).getId()), 18);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        String projectNoticeId = getIntent().getStringExtra(CompleteListActivity.class.getSimpleName());
        adapter = new ApprovalAdapter(this);
        mvcHelper.setDataSource(new SupportDataSource(this, projectNoticeId));
        mvcHelper.setAdapter(adapter);
        // The first load starts here rather than waiting for the user to pull.
        mvcHelper.refresh();
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match and the index must still be inside the data; clickedPosition 3
        // with only 2 rows after a refresh changes nothing.
        if (resultCode == RESULT_OK && requestCode == 18 && adapter.getData().size() > clickedPosition) {
            adapter.getData().get(clickedPosition).setIsRead(true);
            adapter.notifyDataSetChanged();
        }
    }
}
