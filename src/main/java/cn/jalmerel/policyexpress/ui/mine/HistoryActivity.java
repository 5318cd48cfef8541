/*
 * Lists the user's browsing history with pull-to-refresh and opens the detail screen that matches
 * a tapped record's type. initView wraps the swipe layout in an MVCSwipeRefreshHelper and initData
 * gives it a PolicyHistoryDataSource and a HistoryAdapter, so initView must come first. Each
 * detail screen starts with request code 18 and the tapped index is kept, so that onActivityResult
 * can mark that record read when the screen comes back with RESULT_OK.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.adapter.mine.HistoryAdapter;
import cn.jalmerel.policyexpress.model.bean.mine.HistoryBean;
import cn.jalmerel.policyexpress.model.source.PolicyHistoryDataSource;
import cn.jalmerel.policyexpress.ui.home.CompanyDetailsActivity;
import cn.jalmerel.policyexpress.ui.home.PolicyDetailsActivity;
import cn.jalmerel.policyexpress.ui.home.park.IndustrialParkDetailActivity;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.ui.project.CompanyProjectActivity;
import cn.jalmerel.policyexpress.ui.project.PrepareProjectActivity;
import cn.jalmerel.policyexpress.ui.project.declare.DeclareDetailActivity;
import cn.jalmerel.policyexpress.utils.DialogUtils;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

public class HistoryActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private MVCSwipeRefreshHelper mvcHelper;
    private HistoryAdapter adapter;

    /**
     * Starts at 0 and is replaced on each tap that passes the size check; onActivityResult reads
     * it to find the record to mark read.
     */
    private int clickedPosition;


    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("浏览记录");
        mvcHelper = new MVCSwipeRefreshHelper(swipeLayout);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A logged-out user gets only the dialog, whose confirm button opens
                // LoginActivity; no detail screen starts.
                if (!PbApplication.instance.isUserLogined()) {
                    DialogUtils.getInstance().showDialog("您尚未登录, 登录后可查看详细信息", "去登录",
                            HistoryActivity.this, new DialogUtils.ClickOkListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(HistoryActivity.this, LoginActivity.class));
                                }
                            });
                } else {
                    if (null != adapter && adapter.getData() != null && adapter.getData().size() > position) {

                        // The type picks the detail screen; a type outside 2 to 7 opens nothing,
                        // yet clickedPosition is still updated below.
                        int type = ((HistoryBean) adapter.getData().get(position)).getType();
                        if(2 == type) {//政策
                            startActivityForResult(new Intent(HistoryActivity.this, PolicyDetailsActivity.class)
                                    .putExtra(PolicyDetailsActivity.class.getSimpleName(), ((HistoryBean) adapter.getData().get(position)).getInfo().getId()), 18);

                        } else if(3 == type) {//预项目
                            startActivityForResult(new Intent(HistoryActivity.this, PrepareProjectActivity.class)
                                    .putExtra(PrepareProjectActivity.class.getSimpleName(), ((HistoryBean) adapter.getData().get(position)).getInfo().getId()), 18);

                        } else if(4 == type) {//企业项目
                            startActivityForResult(new Intent(HistoryActivity.this, CompanyProjectActivity.class)
                                    .putExtra(CompanyProjectActivity.class.getSimpleName(), ((HistoryBean) adapter.getData().get(position)).getInfo().getId()), 18);

                        } else if(5 == type) {//已申报项目
                            startActivityForResult(new Intent(HistoryActivity.this, DeclareDetailActivity.class)
                                    .putExtra(DeclareDetailActivity.class.getSimpleName(), ((HistoryBean) adapter.getData().get(position)).getInfo().getId()), 18);

                        } else if(6 == type) {//企业简介
                            // Company records carry two extras under different keys: the credit
                            // code under the simple class name and the id under the canonical
                            // class name.
                            startActivityForResult(new Intent(HistoryActivity.this, CompanyDetailsActivity.class)
                                    .putExtra(CompanyDetailsActivity.class.getSimpleName(), ((HistoryBean) adapter.getData().get(position)).getInfo().getCreditCode())
                                    .putExtra(CompanyDetailsActivity.class.getCanonicalName(), ((HistoryBean) adapter.getData().get(position)).getInfo().getId()), 18);

                        } else if(7 == type) {//产业园
                            startActivityForResult(new Intent(HistoryActivity.this, IndustrialParkDetailActivity.class)
                                    .putExtra(IndustrialParkDetailActivity.class.getSimpleName(), ((HistoryBean) adapter.getData().get(position)).getInfo().getId()), 18);

                        }

                        clickedPosition = position;
                    }
                }

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Only this activity is passed to the source; no URL or type is set here, unlike the
        // follow list.
        mvcHelper.setDataSource(new PolicyHistoryDataSource(this));
        adapter = new HistoryAdapter(this);
        mvcHelper.setAdapter(adapter);
        mvcHelper.refresh();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 18, the code every detail screen above is started
        // with, marks a record read.
        if (resultCode == RESULT_OK && requestCode == 18) {
            // Guards against a list that shrank while the detail screen was open: with 2 records
            // and clickedPosition 2 the test 2 <= 1 fails and nothing changes, and an empty list
            // gives 0 <= -1, which is also skipped.
            if (clickedPosition <= adapter.getData().size()-1) {
                ((HistoryBean) adapter.getData().get(clickedPosition)).getInfo().setIsRead(true);
                // Redraws the rows so the read state just set becomes visible.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
