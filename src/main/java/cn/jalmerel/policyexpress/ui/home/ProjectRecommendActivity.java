/*
 * Shows a pull-to-refresh list of recommended policies for the current city and opens a detail
 * screen when an item is tapped. initView creates the refresh helper and the item-click handling.
 * initData must run after it, because it gives that helper the data source and adapter and starts
 * the first load. Only a logged-in user can open an item; a guest gets a dialog that offers the
 * login screen. The tapped index is kept so that a RESULT_OK for request code 18 can update that
 * row in place, without a reload.
 */
package cn.jalmerel.policyexpress.ui.home;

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
import cn.jalmerel.policyexpress.model.adapter.home.ProjectDeclareAdapter;
import cn.jalmerel.policyexpress.model.bean.PolicyBean;
import cn.jalmerel.policyexpress.model.source.PolicyDataSource;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.utils.DialogUtils;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

public class ProjectRecommendActivity extends BaseActivity{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Handles paging and pull-to-refresh by pulling pages from policyDataSource and pushing them
     * into projectAdapter.
     */
    private MVCSwipeRefreshHelper swipeRefreshHelper;
    private PolicyDataSource policyDataSource;
    private ProjectDeclareAdapter projectAdapter;
    /**
     * Index of the last row opened for details, read back in onActivityResult to find the bean to
     * update.
     */
    private int clickedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        super.initView();



        tvTitle.setText("申报推荐");
        // Built here so initData can attach the source and adapter; swipeLayout must already be
        // bound, since it is used right away.
        swipeRefreshHelper = new MVCSwipeRefreshHelper<>(swipeLayout);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The login check runs before the bounds check, so a guest gets the prompt for any
                // tap.
                if(!PbApplication.instance.isUserLogined()){
                    DialogUtils.getInstance().showDialog("您尚未登录, 登录后可查看详细信息", "去登录", ProjectRecommendActivity.this, new DialogUtils.ClickOkListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(ProjectRecommendActivity.this, LoginActivity.class));
                        }
                    });
                    return;
                }
                // Makes sure the index still fits the adapter's list, for example when a refresh
                // has replaced it with fewer rows.
                if(projectAdapter != null && projectAdapter.getData() != null && projectAdapter.getData().size() > i){
                    Intent intent = new Intent(ProjectRecommendActivity.this, PolicyDetailsActivity.class);
                    // The detail screen gets only the policy id, keyed by its own simple class
                    // name.
                    intent.putExtra(PolicyDetailsActivity.class.getSimpleName(), projectAdapter.getData().get(i).getId());
                    startActivityForResult(intent, 18);
                    clickedPosition = i;
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        policyDataSource =  new PolicyDataSource(this);
        projectAdapter = new ProjectDeclareAdapter(this);
        // Filters are set before setDataSource and refresh, so the first load already uses them;
        // the city id is read only once, here.
        policyDataSource.setPolicyTypes(17);
        policyDataSource.setCityIds(String.valueOf(PbApplication.instance.getCityId()));
        policyDataSource.setPageSize(10);
        policyDataSource.setIsRec(true);
        swipeRefreshHelper.setDataSource(policyDataSource);
        swipeRefreshHelper.setAdapter(projectAdapter);
        // First load; later pages come through the helper.
        swipeRefreshHelper.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 18 is the request code passed to startActivityForResult in the click handler.
        if(resultCode == RESULT_OK && requestCode == 18){
            // For example, 5 rows left and clickedPosition 7 returns without touching any bean.
            if(clickedPosition > (projectAdapter.getData().size() -1 )){
                return;
            }
            PolicyBean policyBean = projectAdapter.getData().get(clickedPosition);
            policyBean.setIsRead(true);  //详情页面查看后设置为已读;
            // Falls back to -1 when the detail screen did not put this extra.
            int isAttention = data.getIntExtra("isAttention", -1);
            policyBean.setAttentionState(isAttention);
            // Redraws with the same list, so the new read and attention states show up without a
            // new request.
            projectAdapter.notifyDataChanged(null, false);
        }
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
