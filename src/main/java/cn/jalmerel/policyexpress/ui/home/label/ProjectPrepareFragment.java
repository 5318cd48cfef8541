/*
 * Shows a list of prepare-stage project entries for the app's current city and keeps it in step
 * with city changes. initViews sets up the MVC list helper and the row clicks. initData attaches
 * the data source and adapter and starts the first load. An EventBus subscription reruns the load
 * through reload and resetList when code 70 arrives. Opening a row needs a logged-in user and
 * starts PrepareProjectActivity for a result; a RESULT_OK reply marks that row read.
 */
package cn.jalmerel.policyexpress.ui.home.label;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseFragment;
import cn.jalmerel.policyexpress.model.adapter.project.ProjectPrepareAdapter;
import cn.jalmerel.policyexpress.model.bean.project.ProjectPrepareBean;
import cn.jalmerel.policyexpress.model.source.ProjectPrepareDataSource;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.ui.project.PrepareProjectActivity;
import cn.jalmerel.policyexpress.utils.DialogUtils;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectPrepareFragment extends BaseFragment {

    @BindView(R.id.list_view)
    ListView listView;

    private ProjectPrepareDataSource dataSource;
    private MVCNormalHelper listHelper;
    private ProjectPrepareAdapter adapter;
    /**
     * Index of the row last opened; onActivityResult uses it to find which row to mark read.
     */
    private int clickedPosition;
    private boolean refreshing;

    /**
     * Delivered on the main thread, so reload may touch the list views; any Integer other than 70
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer messageCode) {
        switch (messageCode.intValue()) {
            case 70://切换城市
                reload();
                break;
        }
    }

    /**
     * Puts the load view back to its normal state before refetching. listHelper and dataSource
     * stay null until initViews and initData run, but events can arrive from onCreate on.
     */
    private void reload() {
        if (listHelper != null && listHelper.getLoadView() != null) {
            listHelper.getLoadView().restore();
        }
        if (dataSource != null)
            dataSource.setCityId(String.valueOf(PbApplication.instance.getCityId()));

        resetList();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so city-change events reach the fragment even while
        // its view is not shown.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

        dataSource = new ProjectPrepareDataSource(getActivity());
        if (dataSource != null) {
            dataSource.setCityId(String.valueOf(PbApplication.instance.getCityId()));
        }
        // listHelper is created in initViews, so initViews has to run before initData.
        listHelper.setDataSource(dataSource);
        adapter = new ProjectPrepareAdapter(getActivity());
        listHelper.setAdapter(adapter);
        listHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {
                refreshing = false;
            }
        });
        // Starts the first load; later loads go through resetList.
        listHelper.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        listHelper = new MVCNormalHelper<>(listView);
        // 添加点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Login is checked before the bounds check, so a logged-out user gets the login
                // dialog even for a row index the adapter no longer holds.
                if (PbApplication.instance.isUserLogined()) {
                    if (adapter != null && adapter.getData().size() > position) {

                        clickedPosition = position;
                        // The clicked bean's id travels under the key PrepareProjectActivity's
                        // simple name; 18 is the request code that onActivityResult matches.
                        startActivityForResult(new Intent(getContext(), PrepareProjectActivity.class).putExtra(PrepareProjectActivity.class.getSimpleName(), adapter.getData().get(position).getId()), 18);
                    }
                } else {

                    DialogUtils.getInstance().showDialog("您尚未登录, 登录后可查看详细信息", "去登录", getActivity(), new DialogUtils.ClickOkListener() {
                        @Override
                        public void onClick(View view) {

                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 18) {
            // The size check leaves the list untouched if it was reset and reloaded shorter while
            // the other screen was open, e.g. clickedPosition 5 with only 3 rows.
            if(adapter!=null&&adapter.getData()!=null&&adapter.getData().size()>clickedPosition)
            {
                adapter.getData().get(clickedPosition).setRead(true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Empties the adapter first so rows from the old city vanish at once. It then reattaches the
     * data source if the helper lost it and refetches. It returns early before initData has run,
     * while dataSource or adapter is still null.
     */
    private void resetList() {
        if (dataSource == null || adapter == null) {
            return;
        }
        adapter.notifyDataChanged(new ArrayList<ProjectPrepareBean>(), true);
        if (listHelper != null) {
            if (listHelper.getDataSource() == null) {
                listHelper.setDataSource(dataSource);
            }
            listHelper.refresh();
        }
        // Posting defers the scroll to the top until the list has laid out the emptied adapter.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(0);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_label;
    }

}
