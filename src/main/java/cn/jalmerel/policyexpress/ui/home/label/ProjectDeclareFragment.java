/*
 * Lists project declarations for the current city. MVCNormalHelper links a DeclareDataSource and
 * DeclareAdapter to the ListView and handles refresh and load-more. initViews builds the helper
 * and the row click handling, and initData attaches the source and adapter and starts the first
 * refresh, so it relies on initViews having run. From onCreate to onDestroy it listens on
 * EventBus: 70 reloads for the current city and 100 loads more while the fragment is resumed and
 * visible. Guests who tap a row get a login prompt; logged-in users open the detail screen, and a
 * RESULT_OK return marks that row read.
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
import cn.jalmerel.policyexpress.model.adapter.project.DeclareAdapter;
import cn.jalmerel.policyexpress.model.bean.project.DeclareBean;
import cn.jalmerel.policyexpress.model.source.DeclareDataSource;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.ui.project.declare.DeclareDetailActivity;
import cn.jalmerel.policyexpress.utils.DialogUtils;
import cn.jalmerel.policyexpress.views.ExpandViewPager;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 项目
 */
public class ProjectDeclareFragment extends BaseFragment {
    private DeclareDataSource dataSource;
    private DeclareAdapter adapter;
    private MVCNormalHelper helper;
    private boolean loading;
    /**
     * Index of the row last opened for detail, read back in onActivityResult. It must still point
     * at the same item when the result arrives.
     */
    private int clickedPosition;
    private ExpandViewPager pager;

    public static ProjectDeclareFragment newInstance(ExpandViewPager pager) {
        ProjectDeclareFragment res = new ProjectDeclareFragment();
        res.setPager(pager);
        return res;
    }

    @BindView(R.id.list_view)
    ListView listView;
    private void setPager(ExpandViewPager pager) {
        this.pager = pager;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer integer) {
        if (integer == 70) {
            reloadData();
        }
        // All registered lists receive 100, so the resumed-and-visible check limits paging to the
        // fragment on screen.
        if (integer == 100) {
            if (isResumed() && isVisible()) {
                if (helper != null) {
                    if (helper.getDataSource() == null && dataSource != null)
                        helper.setDataSource(dataSource);
                    helper.loadMore();// 获取更多
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_label;
    }

    @Override
    protected void initViews() {
        super.initViews();
        helper = new MVCNormalHelper<>( listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Guests see only a dialog whose button opens LoginActivity; no detail screen
                // starts.
                if (!PbApplication.instance.isUserLogined())
                    DialogUtils.getInstance().showDialog("您尚未登录, 登录后可查看详细信息", "去登录", getActivity(), new DialogUtils.ClickOkListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    });
                else if (null != adapter && null != adapter.getData() && adapter.getData().size() > position) {
                    // Reached only when the position lies inside the loaded data. For example,
                    // with 10 items (0 to 9), a tap reporting position 10 is ignored.
                    clickedPosition = position;
                    // The declaration id is passed under the key DeclareDetailActivity's simple
                    // class name, with request code 18, which onActivityResult matches.
                    startActivityForResult(new Intent(getContext(), DeclareDetailActivity.class).putExtra(DeclareDetailActivity.class.getSimpleName(), ((DeclareBean) adapter.getData().get(position)).getId()), 18);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从详情返回后标记为已读
        if (resultCode == Activity.RESULT_OK && requestCode == 18)
            if (adapter != null && null != adapter.getData()  && adapter.getData().size() > clickedPosition) {
                ((DeclareBean)adapter.getData().get(clickedPosition)).setRead(true);
                // Redraws the list so the row's read state shows right away.
                adapter.notifyDataSetChanged();
            }
    }

    /**
     * Clears the error view, switches the data source to the current city id and restarts from the
     * first page; it does nothing before initData has run.
     */
    private void reloadData() {//数据重置
        if (null != helper && helper.getLoadView() != null)
            helper.getLoadView().restore();// 清空出错界面
       if (dataSource != null)
            dataSource.setCityId(String.valueOf(PbApplication.instance.getCityId()));
        refreshList();
    }

    @Override
    protected void initData() {
        // The city filter is read from PbApplication here; later city changes reach it only
        // through reloadData on event 70.
        dataSource = new DeclareDataSource(getActivity());
        dataSource.setCityId(String.valueOf(PbApplication.instance.getCityId()));
        //设置数据源
        helper.setDataSource(dataSource);

        //设置数据适配器
        adapter = new DeclareAdapter(getActivity());
        helper.setAdapter(adapter);
        helper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {
                // Cleared at the end of every refresh.
                loading = false;
            }

            @Override
            public void onStartRefresh(IDataAdapter adapter) {
            }
        });
        helper.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empties the adapter, reattaches the source if the helper lost it, refreshes, then posts a
     * scroll to the top so it runs after the list updates.
     */
    private void refreshList() {//清空列表并从头刷新
        if (dataSource == null || adapter == null)
            return;
        adapter.notifyDataChanged(new ArrayList(), true);
        if (helper != null) {
            if (helper.getDataSource() == null)
                helper.setDataSource(dataSource);
            helper.refresh();
        }
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(0);
            }
        });
    }
}
