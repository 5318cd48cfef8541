/*
 * Shows a horizontal gallery of the user's subscriptions above a swipe-refreshable list of
 * matching projects. initData fetches the subscription list over HTTP. On success it builds the
 * gallery adapter, records the selected subscription's id and calls loadDeclareList, which on
 * first use creates the data source and list adapter and wires them into the refresh helper.
 * Selecting a different gallery item changes the data source's subscription id and the adapter's
 * keyword, then reloads through refreshDeclareList. Tapping a project opens its detail screen only
 * for a logged-in user, and the edit button opens the editor for the selected subscription;
 * onActivityResult either marks the tapped project read or refetches the subscriptions after an
 * edit.
 */
package cn.jalmerel.policyexpress.ui.subscribe;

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
import cn.jalmerel.policyexpress.model.adapter.project.DeclareAdapter;
import cn.jalmerel.policyexpress.model.adapter.subscribe.SubscribeRecycleAdapter;
import cn.jalmerel.policyexpress.model.bean.project.ProjectMatchRoot;
import cn.jalmerel.policyexpress.model.bean.project.SubscribeBean;
import cn.jalmerel.policyexpress.model.source.ProjectListDataSource;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.ui.project.declare.DeclareDetailActivity;
import cn.jalmerel.policyexpress.utils.DialogUtils;
import cn.jalmerel.policyexpress.utils.ToastUtils;
import cn.jalmerel.policyexpress.views.BetterRecyclerView;
import cn.jalmerel.policyexpress.views.GalleryLayoutManager;
import cn.jalmerel.policyexpress.views.ScaleTransformer;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

import java.util.ArrayList;
import com.zhy.http.okhttp.OkHttpUtils;

public class SubscribeProjectListActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_second_title)
    TextView tvSecondTitle;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Id of the subscription whose projects are listed. It is set from the selected item once the
     * subscription list loads, and the gallery listener compares against it so re-selecting the
     * same item does not reload.
     */
    private String currentSubscribeId;
    /**
     * Index into the subscription list. It starts from the intent extra keyed by this class's
     * simple name (default 0), positions the gallery, picks the item to edit, and is reset to 0
     * after a successful edit.
     */
    private int selectedSubscribePosition;
    /**
     * Project row last opened, so that row can be marked read when the detail screen returns
     * RESULT_OK.
     */
    private int declareClickPosition;
    /**
     * Sent as the subscribeType request parameter; read from the DATA_TYPE extra with default 2.
     */
    private int subscribeType;
    /**
     * Created lazily by loadDeclareList, so it stays null until the first successful subscription
     * fetch; several handlers skip their work while it or declareAdapter is null.
     */
    private ProjectListDataSource dataSource;
    private MVCSwipeRefreshHelper refreshHelper;
    private DeclareAdapter declareAdapter;
    private SubscribeRecycleAdapter subscribeAdapter;
    /**
     * Request code for the subscription editor, distinct from the literal 18 used for the detail
     * screen, so onActivityResult can tell the two results apart.
     */
    private int editRequestCode = 0x100;
    @BindView(R.id.recyclerView_subscribe)
    BetterRecyclerView recyclerViewSubscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate; initView later uses selectedSubscribePosition to
        // position the gallery.
        selectedSubscribePosition = getIntent().getIntExtra(SubscribeProjectListActivity.class.getSimpleName(), 0);
        subscribeType = getIntent().getIntExtra("DATA_TYPE", 2);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_list;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("订阅服务");
        tvSecondTitle.setVisibility(View.VISIBLE);
        tvSecondTitle.setText("编辑");
        // The gallery is attached at selectedSubscribePosition so the first card shown matches the
        // caller's choice.
        GalleryLayoutManager layoutManager = new GalleryLayoutManager(0);
        layoutManager.attach(recyclerViewSubscribe, selectedSubscribePosition);
        layoutManager.setItemTransformer(new ScaleTransformer());
        layoutManager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener
                () {
            @Override
            public void onItemSelected(RecyclerView recyclerView, View item, int position) {
                // Selection events can arrive before the fetch has built the adapters, so nothing
                // happens until both adapters and the data source exist and the position lies
                // within the list.
                if (declareAdapter != null
                        && subscribeAdapter != null)
                    if (subscribeAdapter.getItems() != null
                            && subscribeAdapter.getItems().size() > position
                            && dataSource != null)
                {


                        // Reloads only when the selected item has a non-empty id that differs from
                        // the current one. For example, scrolling back to the subscription already
                        // shown leaves the list untouched, and while currentSubscribeId is empty
                        // no selection triggers a reload.
                        if (!TextUtils.isEmpty(subscribeAdapter.getItems().get(position).getId())
                                && !TextUtils.isEmpty(currentSubscribeId)&&
                                !subscribeAdapter.getItems().get(position).getId().equals(currentSubscribeId)) {
                            selectedSubscribePosition = position;
                            currentSubscribeId = subscribeAdapter.getItems()
                                    .get(position).getId();
                            dataSource.setSubscribeId(subscribeAdapter
                                    .getItems().get(position).getId());
                            // The list adapter gets the new subscription's keyword along with the
                            // id change, before the list is cleared and refetched.
                            declareAdapter.setKeyWord(subscribeAdapter.getItems().get(position)
                                    .getKeyword());
                            refreshDeclareList();

                        }
                    }
            }
        });

        // The helper gets its adapter and data source only later, in loadDeclareList.
        refreshHelper = new MVCSwipeRefreshHelper(swipeLayout);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guests see a dialog offering to open LoginActivity instead of the detail screen.
                if (!PbApplication.instance.isUserLogined()) {
                    DialogUtils.getInstance().showDialog("您尚未登录, 登录后可查看详细信息", "去登录",
                            SubscribeProjectListActivity
                            .this,
                            new DialogUtils.ClickOkListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent
                                            (SubscribeProjectListActivity.this, LoginActivity
                                                    .class));
                                }
                            });

                    return;
                }
                // Opens the detail screen with the project id under DeclareDetailActivity's simple
                // name. It uses request code 18, which onActivityResult checks before marking the
                // row read.
                if (declareAdapter != null && declareAdapter.getData() != null
                        && declareAdapter.getData().size() > position) {
                    startActivityForResult(new Intent(SubscribeProjectListActivity.this, DeclareDetailActivity
                                    .class)
                                    .putExtra(DeclareDetailActivity
                                                    .class.getSimpleName(),
                                            declareAdapter
                                                    .getData()
                                                    .get
                                                            (position).getId()),
                            18);

                    declareClickPosition = position;
                }
            }
        });
    }

    /**
     * 根据订阅项查询符合的项目列表
     */
    private void refreshDeclareList() {
        if (dataSource != null && declareAdapter != null) {

            // Empties the adapter before refreshing so the previous subscription's projects are
            // not shown while the new ones load.
            declareAdapter.notifyDataChanged(new ArrayList(), true);
            // Attaches the data source only if the helper has none yet.
            if (refreshHelper.getDataSource()==null){
                refreshHelper.setDataSource(dataSource);
            }
            refreshHelper.refresh();
        }
    }

    @OnClick({R.id.tv_second_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_second_title:
                // Nothing opens until the subscription list has loaded and the selected index is
                // inside it. The chosen SubscribeBean is passed under SubscribeEditActivity's
                // simple name.
                if (subscribeAdapter != null && subscribeAdapter.getItems().size() >
                        selectedSubscribePosition) {
                    SubscribeBean item = subscribeAdapter.getItems().get(selectedSubscribePosition);

                    startActivityForResult(new Intent(SubscribeProjectListActivity.this,
                            SubscribeEditActivity.class)
                            .putExtra(SubscribeEditActivity.class.getSimpleName(), item), editRequestCode);
                }
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getSubscribeList();
    }

    /**
     * 获取订阅项点列表
     */
    public void getSubscribeList() {

        // Requests the first page of up to 30 subscriptions of the current type; the call is
        // tagged with this activity.
        ApiRequest request = new ApiRequest("https://api.example:19082/subscribe/subscribe/app/getSubscribeList",
                new String[][]{{"curPage", "1"}, {"pageSize", "30"}, {"subscribeType", "" + subscribeType}});
        OkHttpUtils
                .postString().url(request.url).content(request.body).tag(this).build().execute(new
                JsonResponseCallback<ProjectMatchRoot>() {

            @Override
            public void onSuccess(ProjectMatchRoot response, int id) {
                // A missing or empty page shows a toast and closes the screen, because there is no
                // subscription to list projects for.
                if (response.getPageContent() != null && response.getPageContent().size() > 0) {
                    // Each successful fetch, including the one after an edit, builds a fresh
                    // adapter.
                    subscribeAdapter = new SubscribeRecycleAdapter(response.getPageContent(),
                            getApplicationContext());
                    subscribeAdapter.setOnItemClickListener(new SubscribeRecycleAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Tapping a card records the index and scrolls to it; it does not
                            // reload projects itself.
                            selectedSubscribePosition = position;
                            recyclerViewSubscribe.smoothScrollToPosition(position);
                        }
                    });

                    recyclerViewSubscribe.setAdapter(subscribeAdapter);
                    recyclerViewSubscribe.scrollToPosition(selectedSubscribePosition);
                    subscribeAdapter.notifyDataSetChanged();
                    // Stores the id at selectedSubscribePosition so loadDeclareList queries that
                    // subscription and later gallery selections are compared against it.
                    currentSubscribeId=subscribeAdapter.getItems().get(selectedSubscribePosition).getId();
                    loadDeclareList();
                } else {
                    ToastUtils.showToast(SubscribeProjectListActivity.this, "暂无订阅！");
                    SubscribeProjectListActivity.this.finish();
                }
            }

            @Override
            public void onFail(String error) {
                // On failure only a toast is shown, and the screen stays open without projects.
                SubscribeProjectListActivity.this.showToast(error);
            }

        });

    }

    /**
     * 获取订阅的项目列表
     */
    private void loadDeclareList() {
        // The first call creates the data source and list adapter and hands both to the refresh
        // helper. Later calls, such as after an edit, clear the list, point the existing data
        // source at the current id and refresh.
        if (dataSource == null) {
            dataSource = new ProjectListDataSource(SubscribeProjectListActivity.this, currentSubscribeId);
            declareAdapter = new DeclareAdapter(SubscribeProjectListActivity.this);
            refreshHelper.setAdapter(declareAdapter);
            refreshHelper.setDataSource(dataSource);
            refreshHelper.refresh();

        } else {
            declareAdapter.notifyDataChanged(new ArrayList(), true);
            dataSource.setSubscribeId(currentSubscribeId);
            refreshHelper.refresh();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Marks the opened project read only when request 18 returned RESULT_OK and the stored row
        // still exists in the adapter's data, then notifies the adapter.
        if (declareAdapter != null && declareAdapter.getData().size() > declareClickPosition &&
                RESULT_OK == resultCode && requestCode == 18 && declareClickPosition <= declareAdapter.getData().size() - 1) {
            declareAdapter.getData().get(declareClickPosition).setRead(true);
            declareAdapter.notifyDataChanged(null, false);
        }

        // After a successful edit the selection returns to the first subscription and all
        // subscriptions are fetched again, which in turn reloads the projects.
        if (requestCode == editRequestCode && RESULT_OK == resultCode) {
            selectedSubscribePosition = 0;
            getSubscribeList();
        }
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
