/*
 * Shows paged policy search results for the keyword held by SearchActivity, with filter tabs for
 * city, ministry, policy type and time. PolicyDataSource holds the filter state, PolicyAdapter
 * renders rows, and MVCSwipeRefreshHelper drives loading and pull-to-refresh. initViews creates
 * the refresh helper that initData then configures, so initViews must run first. Any filter
 * change, and an EventBus Integer event of 15, calls reloadSearch, which clears the list and
 * refreshes it. Opening a row starts PolicyDetailsActivity with request code 18; an OK result
 * marks that row read and stores the returned attention state.
 */
package cn.jalmerel.policyexpress.ui.home.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.listener.CountCallback;
import cn.jalmerel.policyexpress.listener.PositionCallback;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.base.BaseFragment;
import cn.jalmerel.policyexpress.city.CategoryManager;
import cn.jalmerel.policyexpress.city.CityManager;
import cn.jalmerel.policyexpress.model.adapter.home.PolicyAdapter;
import cn.jalmerel.policyexpress.model.bean.PolicyBean;
import cn.jalmerel.policyexpress.model.source.PolicyDataSource;
import cn.jalmerel.policyexpress.ui.home.PolicyDetailsActivity;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.warmtel.expandtab.ExpandPopTabView;
import com.warmtel.expandtab.PopOneListView;
import com.warmtel.expandtab.PopTwoListView;
import com.warmtel.expandtab.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索结果Fragment
 */

public class SearchResultFragment extends BaseFragment {

    @BindView(R.id.rl_search_tip_bar)
    View rlSearchTipBar;
    @BindView(R.id.tv_result_count)
    TextView tvResultCount;
    @BindView(R.id.tv_page_size)
    TextView tvPageSize;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.pop_tab_view)
    ExpandPopTabView popTabView;

    /**
     * Total page count. onCountChanged sets it, and the page indicator reads it.
     */
    private int pageCount;
    /**
     * Index of the row last opened. onActivityResult uses it to update that row.
     */
    private int clickedPosition;
    private PolicyAdapter adapter;
    private PolicyDataSource dataSource;
    private MVCSwipeRefreshHelper refreshHelper;
    private SearchActivity searchActivity;
    /**
     * Must be set before addCascadeTab runs; otherwise the city tab gets no data and no callback.
     */
    private PopTwoListView.OnSelectListener cityListener;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer eventType) {
        // The event is delivered on the main thread, and only the value 15 triggers a reload.
        if (eventType == 15) {
            reloadSearch();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here for use by initData, reloadSearch and row clicks. Registration here is
        // matched by unregister in onDestroy.
        searchActivity = (SearchActivity) getActivity();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @OnClick
    public void onViewClicked() {
    }

    @Override
    protected void initData() {

        //设置数据源
        dataSource = new PolicyDataSource(getActivity());
        // Starting filters: the keyword from the search screen and the application's current city
        // id.
        dataSource.setKeyword(searchActivity.getKeyWord());
        dataSource.setCityIds(String.valueOf(PbApplication.instance.getCityId()));

        //列表Adapter
        adapter = new PolicyAdapter(getActivity());
        // The adapter also receives the keyword; reloadSearch refreshes it on both the adapter and
        // the data source.
        adapter.setKeyWord(searchActivity.getKeyWord());
        adapter.setOnPositionListener(new PositionCallback() {
            @Override
            public void onPositionSelected(int position) {
                if (tvPageSize != null && dataSource != null) {
                    // Page number is position / pageSize + 1. For example, with a page size of 20
                    // and 95 results, position 45 shows page 3 of 5.
                    tvPageSize.setText("第" + (position / dataSource.getPageSize() + 1) + "/" + pageCount + "页");
                }
            }
        });
        dataSource.setDataCountListener(new CountCallback() {
            @Override
            public void onCountChanged(int count) {
                // Bitwise AND of two 0/1 flags: the result is 1 only when the tip bar is bound and
                // the count is positive.
                int haveView = (rlSearchTipBar == null ? 0 : 1) & (count > 0 ? 1 : 0);
                if (haveView != 0 && tvResultCount != null && tvPageSize != null) {
                    rlSearchTipBar.setVisibility(View.VISIBLE);
                    // Counts of 5000 or more display as "5000+", but pageCount still uses the real
                    // count.
                    if (count >= 5000) {
                        tvResultCount.setText(Html.fromHtml("共<font color='#F05846'>" + "5000+" + "</font>条数据"));
                    } else {
                        tvResultCount.setText(Html.fromHtml("共<font color='#F05846'>" + count + "</font>条数据"));
                    }
                    // Rounds up so a partial page counts: 95 / 20 = 4.75 gives 5.
                    pageCount = (int) Math.ceil((double) count / dataSource.getPageSize());
                } else {
                    if (rlSearchTipBar != null)
                        rlSearchTipBar.setVisibility(View.GONE);
                }

            }

            // Hides the tip bar when a refresh starts, until a new count arrives.
            @Override
            public void onRefresh() {
                if (rlSearchTipBar != null) {
                    rlSearchTipBar.setVisibility(View.GONE);
                }
            }
        });

        refreshHelper.setAdapter(adapter);
        refreshHelper.setDataSource(dataSource);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter dataAdapter) {
            }

            @Override
            public void onEndRefresh(IDataAdapter dataAdapter, Object result) {
                ((BaseActivity) getActivity()).changeListFootViewByUserState(refreshHelper);
            }
        });

        // Starts the first load.
        refreshHelper.refresh();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Created here because initData sets its adapter and data source.
        refreshHelper = new MVCSwipeRefreshHelper<>(swipeLayout);
        setCityListener(new PopTwoListView.OnSelectListener() {
            @Override
            public void getValue(String parentCode, String childCode, String childId) {
                // A city chosen before initData creates the data source is ignored. Otherwise the
                // child id replaces the city ids and the search reloads.
                if (dataSource != null) {
                    dataSource.setCityIds(childId);
                    reloadSearch();
                }

            }
        });

        KeyValueBean currentCity = CityManager.getInstance().findCityById(PbApplication.instance.getCityId());
        // If the city lookup fails or getKey() is "0", the tab uses nationwide labels; otherwise all
        // three labels use getValue().
        if (currentCity == null || currentCity.getKey().equals("0")) {

            addCascadeTab(popTabView, CityManager.getInstance().getCities(), CityManager.getInstance().getCityGroups(),
                    "全国", "全部", "全国");
        } else {
            addCascadeTab(popTabView, CityManager.getInstance().getCities(), CityManager.getInstance().getCityGroups(),
                    currentCity.getValue(), currentCity.getValue(), currentCity.getValue());
        }




        // The city tab is added first; then indices 1, 2 and 3 add the ministry, policy type and
        // time tabs. Each tab preselects the entry whose value matches defaultSelectId.
        addSingleSelectTab(1, popTabView, CategoryManager.getInstance().getMinistries(), "全部", "部委");
        addSingleSelectTab(2, popTabView, CategoryManager.getInstance().getPolicyTypes(), "全部", "类型");
        addSingleSelectTab(3, popTabView, CategoryManager.getInstance().getTimeTypes(), "全部", "时间");


        /**
         * item列表的点击事件
         */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions beyond the loaded rows.
                if (adapter != null && adapter.getData() != null && adapter.getData().size() > position) {
                    clickedPosition = position;
                    // Passes the policy id under the key PolicyDetailsActivity's simple name.
                    // Request code 18 is the one onActivityResult checks.
                    startActivityForResult(new Intent(searchActivity, PolicyDetailsActivity.class).putExtra(
                            PolicyDetailsActivity.class.getSimpleName(),
                            adapter.getData().get(position).getId()), 18);
                }
            }
        });
    }

    /**
     * 单选Tab(tabIndex 1部委，2政策类型，3时间)
     */
    public void addSingleSelectTab(final int tabIndex, final ExpandPopTabView expandPopTabView,
                                   final List<KeyValueBean> list, String defaultSelectId, String defaultShowText) {

        PopOneListView oneListView = new PopOneListView(getActivity());

        oneListView.setDefaultSelectByValue(defaultSelectId);
        oneListView.setCallBackAndData(list, expandPopTabView, new PopOneListView.OnSelectListener() {
            @Override
            public void getValue(String id, String value) {

                // tabIndex chooses which filter on the data source receives the selected id; every
                // branch then reloads.
                if (1 == tabIndex) {
                    dataSource.setMinistryIds(id);
                } else if (2 == tabIndex) {
                    dataSource.setPolicyTypes(id);
                } else if (3 == tabIndex) {
                    // The time id must be numeric; otherwise Integer.parseInt throws
                    // NumberFormatException.
                    dataSource.setTimeTypeId(Integer.parseInt(id));
                }
                reloadSearch();
            }
        });
        expandPopTabView.addItemToExpandTab(defaultShowText, oneListView);
    }

    /**
     * 城市列表
     */
    protected void addCascadeTab(ExpandPopTabView expandPopTabView, List<KeyValueBean> parentList, List<ArrayList<KeyValueBean>> childList, final String defaultParentCode, final String defaultChildCode, final String defaultShowText) {

        PopTwoListView listView = new PopTwoListView(getActivity());
        listView.setDefaultSelectByValue(defaultParentCode, defaultChildCode);

        // Without a listener, the two-level list gets no data or callback, yet it is still added
        // as a tab.
        if (cityListener != null)
            listView.setCallBackAndData(expandPopTabView, parentList, childList, cityListener);
        expandPopTabView.addItemToExpandTab(defaultShowText, listView);
    }

    protected void setCityListener(PopTwoListView.OnSelectListener listener) {
        cityListener = listener;
    }

    /**
     * 重新加载搜索
     */
    public void reloadSearch() {
        // Returns early until initData has created both, so tab or event calls before then do
        // nothing.
        if (dataSource == null || adapter == null) return;

        dataSource.setKeyword(searchActivity.getKeyWord());
        adapter.setKeyWord(searchActivity.getKeyWord());
        // Replaces the shown rows with an empty list before refreshing, so old results do not stay
        // on screen.
        adapter.notifyDataChanged(new ArrayList<PolicyBean>(), true);
        if (refreshHelper != null) {
            if (refreshHelper.getDataSource() == null) {
                refreshHelper.setDataSource(dataSource);
            }
            refreshHelper.refresh();
        }

        // Scrolls to the top on a later pass of the view's message queue, after the list has been
        // cleared.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(0);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 从政策详情页返回列表页，更新该条政策的已读和关注状态
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when no adapter exists or the remembered position is no longer inside the
        // loaded data.
        if (adapter == null || adapter.getData().size() <= clickedPosition) return;
        if (Activity.RESULT_OK == resultCode && 18 == requestCode && clickedPosition <= adapter.getData().size() - 1) {
            adapter.getData().get(clickedPosition).setIsRead(true);
            // The value is -1 when the result carries no "isAttention" extra.
            int isAttention = data.getIntExtra("isAttention", -1);
            adapter.getData().get(clickedPosition).setAttentionState(isAttention);
            // Redraws the list so the changed row shows its new read and attention state.
            adapter.notifyDataChanged(null, false);
        }
    }
}
