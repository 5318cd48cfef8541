/*
 * Shows one channel's policy list. A PolicyDataSource is filtered by the current city and by the
 * channel id from the arguments, or by a hot flag when that id is 203. MVCNormalHelper links the
 * ListView, data source and PolicyAdapter and drives refresh and load-more; initView creates the
 * helper and initData then configures it, so initData needs initView to run first. While
 * registered on EventBus (from onCreate to onDestroy), integer 70 reloads the list for the current
 * city and 100 loads the next page. onActivityResult handles the city picker and returns from
 * detail screens.
 */
package cn.jalmerel.policyexpress.ui.home.label;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseLazyListFragment;
import cn.jalmerel.policyexpress.city.CityManager;
import cn.jalmerel.policyexpress.model.adapter.home.PolicyAdapter;
import cn.jalmerel.policyexpress.model.source.PolicyDataSource;
import cn.jalmerel.policyexpress.utils.helper.PbHelper;
import cn.jalmerel.policyexpress.views.ExpandViewPager;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 频道子List
 */
public class ChannelFragment extends BaseLazyListFragment {
    private PolicyDataSource dataSource;
    private MVCNormalHelper helper;
    /**
     * Set only through newInstance or setPager; bindButterKnife skips the pager step when it is
     * null.
     */
    private ExpandViewPager pager;

    @BindView(R.id.list_view)
    ListView listView;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer integer) {
        // Every registered list receives each event. 70 reloads for the current city; 100 loads
        // more only in the fragment that is resumed and visible.
        if (integer == 70) {
            reloadData();
        }
        if (integer == 100) {
            if (isResumed() && isVisible()) {
                if (helper != null) {
                    // Reattaches the data source if the helper has none, so loadMore has a source
                    // to page.
                    if (helper.getDataSource() == null && dataSource != null)
                        helper.setDataSource(dataSource);
                    helper.loadMore();// 获取更多
                }
            }
        }
    }

    public static ChannelFragment newInstance(ExpandViewPager pager) {
        ChannelFragment fragment = new ChannelFragment();
        fragment.setPager(pager);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_label;
    }

    @Override
    protected ListView getListView() {
        return listView;
    }

    public void setPager(ExpandViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // getArguments() must be non-null, so the fragment has to be created with arguments; a
        // missing channelIds value gives -1.
        int id = getArguments().getInt("channelIds", -1);
        dataSource = new PolicyDataSource(getActivity());
        dataSource.setCityIds(String.valueOf(PbApplication.instance.getCityId()));
        // Id 203 keeps the city filter but sets the hot flag to 1 and sets no channel filter.
        if (203 == id)
            dataSource.setIsHot(1);
        else {
            getArguments().getInt("position", 0);
            dataSource.setChannelIds(String.valueOf(id));
        }
        helper.setDataSource(dataSource);
        adapter = new PolicyAdapter(getActivity());
        helper.setAdapter(adapter);
        // isLoaded is an inherited flag, cleared here each time a refresh ends.
        helper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {
                isLoaded = false;
            }

            @Override
            public void onStartRefresh(IDataAdapter adapter) {
            }
        });
        helper.refresh();
    }

    @Override
    protected void bindButterKnife(View view) {
        super.bindButterKnife(view);
        // Registers the root view with the pager under the position argument, which defaults to 0.
        int position = getArguments().getInt("position", 0);
        if (pager != null)
            pager.setObjectForPosition(view, position);
    }

    @Override
    protected void initView() {
        super.initView();
        // This runs before the helper is built, so reloadData's null checks matter here;
        // refreshList returns early until initData has created the source and adapter.
        reloadData();
        helper = new MVCNormalHelper<>(listView);
    }

    /**
     * Clears any error view, points the data source at the current city id and restarts the list
     * from the first page.
     */
    private void reloadData() {//数据重置
        if (null != helper && helper.getLoadView() != null)
            helper.getLoadView().restore();// 清空出错界面
        CityManager.getInstance().getCityNameById(PbApplication.instance.getCityId());
        if (dataSource != null)
            dataSource.setCityIds(String.valueOf(PbApplication.instance.getCityId()));
        refreshList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 17 is the city-picker result, and only a changed id is acted on. A guest gets the id
        // cached and events 13 and 70 posted, 70 making every registered list reload. A logged-in
        // user has it saved through PbHelper instead.
        if (resultCode == Activity.RESULT_OK && requestCode == 17) {
            int cityId = data.getIntExtra("cityId", -1);
            if (cityId != PbApplication.instance.getCityId()) {
                if (!PbApplication.instance.isUserLogined()) {
                    PbApplication.instance.setCityIdToCache(cityId);
                    EventBus.getDefault().post(13);
                    EventBus.getDefault().post(70);
                } else
                    PbHelper.saveCityId(String.valueOf(cityId));
            }
        }
        // Every result goes to the inherited detail handler with this adapter; request code 16
        // also forces a full refresh.
        handleDetailResult(adapter, requestCode, resultCode, data);
        if (requestCode == 16) {
            refreshList();
        }
    }

    private void refreshList() {//清空列表并从头刷新
        if (dataSource == null || adapter == null)
            return;
        // Emptying the adapter first keeps old rows from showing while the first page loads. The
        // scroll to the top is posted so it runs after the ListView has handled the change.
        adapter.notifyDataChanged(new ArrayList<>(), true);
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
