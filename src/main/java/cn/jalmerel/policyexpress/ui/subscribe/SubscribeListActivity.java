/*
 * Shows the user's subscriptions as a horizontal gallery and, below it, a swipe-refresh list of
 * policies for the selected one. initData calls getSubscribeList, whose success builds the gallery
 * adapter, picks subscribeId at subscribePosition and calls loadPolicies. loadPolicies creates the
 * PolicyListDataSource and PolicyAdapter once and hands them to the MVCSwipeRefreshHelper;
 * selecting another gallery item only changes the subscription id on that data source and
 * refreshes. Policy taps need a login and open details with request code 18, whose result updates
 * the opened row. Edit opens SubscribeEditActivity and, on success, reloads the subscriptions from
 * position 0.
 */
package cn.jalmerel.policyexpress.ui.subscribe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.adapter.home.PolicyAdapter;
import cn.jalmerel.policyexpress.model.adapter.subscribe.SubscribeRecycleAdapter;
import cn.jalmerel.policyexpress.model.bean.PolicyBean;
import cn.jalmerel.policyexpress.model.bean.project.ProjectMatchRoot;
import cn.jalmerel.policyexpress.model.bean.project.SubscribeBean;
import cn.jalmerel.policyexpress.model.source.PolicyListDataSource;
import cn.jalmerel.policyexpress.ui.home.PolicyDetailsActivity;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.utils.DialogUtils;
import cn.jalmerel.policyexpress.utils.ToastUtils;
import cn.jalmerel.policyexpress.views.BetterRecyclerView;
import cn.jalmerel.policyexpress.views.GalleryLayoutManager;
import cn.jalmerel.policyexpress.views.ScaleTransformer;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

import java.util.ArrayList;
import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;

public class SubscribeListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_second_title)
    TextView tvSecondTitle;

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.recyclerView_subscribe)
    BetterRecyclerView recyclerViewSubscribe;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;


    private PolicyAdapter policyAdapter;
    private SubscribeRecycleAdapter subscribeAdapter;

    private MVCSwipeRefreshHelper refreshHelper;
    private PolicyListDataSource dataSource;
    /**
     * Id of the subscription whose policies are shown; null until the first list arrives, and
     * gallery selections are ignored while it is empty.
     */
    private String subscribeId;
    /**
     * Index into the subscription adapter: comes from the Intent, then follows gallery clicks and
     * selections, and is reset to 0 after an edit.
     */
    private int subscribePosition;
    private int policyIndex;

    private int subscribeType = 0;
    /**
     * 0x100, i.e. 256, kept apart from the details request code 18 so onActivityResult can tell
     * the two results apart.
     */
    private int editRequestCode = 0X00000100;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_list;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        // Extras are read before super.onCreate so they are already set if that call runs initView
        // or initData, which use subscribePosition and subscribeType.
        subscribePosition = getIntent().getIntExtra(SubscribeListActivity.class.getSimpleName(), 0);
        subscribeType = getIntent().getIntExtra("DATA_TYPE", 1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("订阅服务");
        tvSecondTitle.setVisibility(View.VISIBLE);
        tvSecondTitle.setText("编辑");

        GalleryLayoutManager layoutManager = new GalleryLayoutManager(0);
        // Attaching with subscribePosition opens the gallery on the subscription the caller asked
        // for.
        layoutManager.attach(recyclerViewSubscribe, subscribePosition);
        layoutManager.setItemTransformer(new ScaleTransformer());
        layoutManager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RecyclerView recyclerView, View item, int position) {
                // Selections are ignored until both the subscription list and the policy list are
                // set up and the item has an id, so events fired during the first load do nothing.
                if (policyAdapter == null || subscribeAdapter == null || subscribeAdapter.getItems() == null || subscribeAdapter.getItems().size() <= position || dataSource == null  || TextUtils.isEmpty(subscribeAdapter.getItems().get(position).getId()) || TextUtils.isEmpty(subscribeId)) return;
                // Reselecting the current subscription is a no-op, avoiding a needless reload.
                if (subscribeAdapter.getItems().get(position).getId().equals(subscribeId)) return;
                subscribePosition = position;
                //重新查询
                subscribeId = subscribeAdapter.getItems().get(position).getId();
                // The data source and the keyword given to the policy adapter are switched before
                // refreshing, so the reload fetches the new subscription.
                dataSource.setSubscribeId(subscribeAdapter.getItems().get(position).getId());
                policyAdapter.setKeyword(subscribeAdapter.getItems().get(position).getKeyword());

                refreshPolicyList();
            }
        });

        refreshHelper = new MVCSwipeRefreshHelper<List<PolicyBean>>(swipeLayout);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (!PbApplication.instance.isUserLogined()) {//未登陆
                    DialogUtils.getInstance().showDialog("您尚未登录, 登录后可查看详细信息", "去登录", SubscribeListActivity.this, new DialogUtils.ClickOkListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(SubscribeListActivity.this, LoginActivity.class));
                        }
                    });

                    return;
                }

                //跳转到详情
                if (policyAdapter != null && policyAdapter.getData() != null && policyAdapter.getData().size() > position) {
                    startActivityForResult(new Intent(SubscribeListActivity.this, PolicyDetailsActivity.class).putExtra(PolicyDetailsActivity.class.getSimpleName(),
                            policyAdapter.getData().get(position).getId()), 18);
                    policyIndex = position;
                }
            }
        });
    }

    /**
     * 刷新政策列表
     */
    private void refreshPolicyList() {
        // Rows are cleared with an empty list first so the previous subscription's policies are
        // not shown while the new ones load.
        if (dataSource == null || policyAdapter == null) return;
        policyAdapter.notifyDataChanged(new ArrayList<PolicyBean>(), true);
        if (refreshHelper.getDataSource() == null) {
            refreshHelper.setDataSource(dataSource);
        }
        refreshHelper.refresh();
    }

    @OnClick(R.id.tv_second_title)
    public void onClick(View view) {
        // Does nothing before the list has loaded; otherwise the subscription at subscribePosition
        // is passed whole to the edit screen.
        if (subscribeAdapter == null || subscribeAdapter.getItems().size() <= subscribePosition) return;
        SubscribeBean subscribeBean = subscribeAdapter.getItems().get(subscribePosition);
        startActivityForResult(new Intent(this, SubscribeEditActivity.class).putExtra(SubscribeEditActivity.class.getSimpleName(), subscribeBean), editRequestCode);
    }


    @Override
    protected void initData() {
        super.initData();
        getSubscribeList();
    }

    //获取订阅列表
    public void getSubscribeList() {
        // Asks for page 1 with 100 per page, and no later page is ever requested; subscribeType
        // picks the kind of subscription fetched.
        ApiRequest request = new ApiRequest("https://api.example:19082/subscribe/subscribe/app/getSubscribeList",
                new String[][]{{"curPage", "" + 1},
                        {"pageSize", "" + 100},
                        {"subscribeType", subscribeType + ""},
                });
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new JsonResponseCallback<ProjectMatchRoot>() {
            @Override
            public void onSuccess(ProjectMatchRoot response, int id) {
                bindList(response, id);
            }

            public void bindList(ProjectMatchRoot response, int id) {
                if (response.getPageContent() != null && response.getPageContent().size() > 0) {
                    // Each successful load replaces the adapter; a gallery item click only records
                    // the position and scrolls, leaving the policy switch to the layout manager's
                    // selection listener.
                    subscribeAdapter = new SubscribeRecycleAdapter(response.getPageContent(), getApplicationContext());
                    subscribeAdapter.setOnItemClickListener(new SubscribeRecycleAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            subscribePosition = position;
                            recyclerViewSubscribe.smoothScrollToPosition(position);
                        }
                    });

                    recyclerViewSubscribe.setAdapter(subscribeAdapter);
                    recyclerViewSubscribe.scrollToPosition(subscribePosition);
                    subscribeAdapter.notifyDataSetChanged();
                    // subscribeId is read at subscribePosition; after an edit the position is 0,
                    // which exists because this branch requires a non-empty list.
                    subscribeId = subscribeAdapter.getItems().get(subscribePosition).getId();

                    loadPolicies();
                } else {
                    // An empty list shows a toast and closes the screen, since there is nothing to
                    // select.
                    ToastUtils.showToast(SubscribeListActivity.this, "暂无订阅！");
                    finish();
                }

            }

            @Override
            public void onFail(String message) {
                showToast(message);
            }
        });
    }

    private void loadPolicies() {
        // The first call builds the data source and policy adapter and gives them to the refresh
        // helper; later calls, such as the reload after an edit, reuse them, clear the rows and
        // switch the id.
        if (dataSource == null) {
            dataSource = new PolicyListDataSource(this, subscribeId);

            policyAdapter = new PolicyAdapter(SubscribeListActivity.this);
            policyAdapter.setSubscribe(true);
            refreshHelper.setAdapter(policyAdapter);
            refreshHelper.setDataSource(dataSource);
            refreshHelper.refresh();
        } else {
            policyAdapter.notifyDataChanged(new ArrayList(), true);
            dataSource.setSubscribeId(subscribeId);
            refreshHelper.refresh();
        }
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies only to a successful details result for a row still in range: it marks the row
        // read, copies the isAttention extra (-1 when absent), sets the browse count to 1 and
        // calls notifyDataChanged with no new rows.
        if (policyAdapter != null && policyAdapter.getData().size() > policyIndex && resultCode == Activity.RESULT_OK && requestCode == 18 && policyIndex <= policyAdapter.getData().size() - 1) {
            ((PolicyBean) policyAdapter.getData().get(policyIndex)).setIsRead(true);
            //是否关注
            int isAttention = data.getIntExtra("isAttention", -1);
            ((PolicyBean) policyAdapter.getData().get(policyIndex)).setAttentionState(isAttention);
            ((PolicyBean) policyAdapter.getData().get(policyIndex)).setBrowseCount(1);
            policyAdapter.notifyDataChanged(null, false);
        }

        if (requestCode == editRequestCode && resultCode == Activity.RESULT_OK) {
            // After a successful edit the gallery restarts at the first subscription and the whole
            // list is fetched again.
            subscribePosition = 0;
            getSubscribeList();
        }
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
