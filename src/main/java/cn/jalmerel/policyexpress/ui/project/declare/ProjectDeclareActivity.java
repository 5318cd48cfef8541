/*
 * Shows a pull-to-refresh list of project declarations filtered by city, ministry and time tabs,
 * and opens a detail screen for a tapped row. initView builds the refresh helper, the filter tabs
 * and the row click handler. initData then creates the data source and adapter, wires them into
 * that helper and starts the first load, so initView has to run first. Every filter change goes
 * through refreshByCondition, which empties the list and reloads from the shared data source.
 * Returning from the detail screen with request code 18 marks the opened row as read.
 */
package cn.jalmerel.policyexpress.ui.project.declare;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.city.CategoryManager;
import cn.jalmerel.policyexpress.city.CityManager;
import cn.jalmerel.policyexpress.listener.CountCallback;
import cn.jalmerel.policyexpress.model.adapter.project.DeclareAdapter;
import cn.jalmerel.policyexpress.model.bean.project.DeclareBean;
import cn.jalmerel.policyexpress.model.source.DeclareDataSource;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.warmtel.expandtab.ExpandPopTabView;
import com.warmtel.expandtab.PopOneListView;
import com.warmtel.expandtab.PopTwoListView;
import com.warmtel.expandtab.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目申报
 */
public class ProjectDeclareActivity extends BaseActivity {
    @BindView(R.id.rl_search_tip_bar)
    View rlSearchTipBar;
    @BindView(R.id.tv_result_count)
    TextView tvResultCount;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.pop_tab_view)
    ExpandPopTabView popTabView;
    /**
     * Holds the city filter; the city tab writes its selected id here before each reload.
     */
    private DeclareDataSource dataSource;
    private DeclareAdapter adapter;
    private MVCSwipeRefreshHelper refreshHelper;
    /**
     * Must be set before addPopTwoTab runs, because that method attaches the tab's data and
     * callback only when this is non-null.
     */
    private PopTwoListView.OnSelectListener conditionListener;
    /**
     * Index of the row last opened for detail, read back in onActivityResult to mark that row as
     * read.
     */
    private int clickedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_declare;
    }

    /**
     * Relies on refreshHelper, which is only assigned in initView; if this ran first, setAdapter
     * would be called on null.
     */
    @Override
    protected void initData() {
        super.initData();
        dataSource = new DeclareDataSource(this);
        adapter = new DeclareAdapter(this);
        // The count callback drives the result tip bar: a positive count shows it with the total,
        // and any other count hides it; the null checks cover the views not being bound.
        dataSource.setDataCountListener(new CountCallback() {
            @Override
            public void onCountChanged(int count) {
                if (count > 0 & rlSearchTipBar != null && tvResultCount != null) {
                    rlSearchTipBar.setVisibility(View.VISIBLE);
                    // The total is capped in the text, so a count of 7321 shows as 5000+, while 42
                    // shows as 42.
                    if (count >= 5000) {
                        tvResultCount.setText(Html.fromHtml("共<font color='#FF333C'>5000+</font>条数据"));
                    } else {
                        tvResultCount.setText(Html.fromHtml("共<font color='#FF333C'>" + count + "</font>条数据"));
                    }
                } else {
                    if (rlSearchTipBar != null) rlSearchTipBar.setVisibility(View.GONE);
                }
            }

            // On a refresh notice from the data source the tip bar is hidden until a new count
            // arrives, so an old total is not left on screen.
            @Override
            public void onRefresh() {
                if (rlSearchTipBar != null)
                    rlSearchTipBar.setVisibility(View.GONE);
            }
        });
        refreshHelper.setAdapter(adapter);
        refreshHelper.setDataSource(dataSource);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter iDataAdapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter iDataAdapter, Object o) {
                // Called after each finished load, both the first one and every filter reload.
                changeListFootViewByUserState(refreshHelper);
            }
        }); // 请求数据
        refreshHelper.refresh();
    }

    @Override
    protected void initView() {
        super.initView();
        // Created here because initData uses it to attach the adapter and data source.
        refreshHelper = new MVCSwipeRefreshHelper(swipeLayout);

        // Registered before the city tab is added so addPopTwoTab can attach it; a city pick
        // stores the selected id in the data source and then reloads.
        setConditionListener(new PopTwoListView.OnSelectListener() {
            @Override
            public void getValue(String cityName, String areaName, String id) {
                if (dataSource != null) {
                    dataSource.setCityId(id);
                    refreshByCondition();
                }
            }
        });
        // If the current city is found and its getKey() is not "0", the city tab starts on that city's
        // getValue(). Otherwise it falls back to "全国".
        KeyValueBean currentCityTemp = CityManager.getInstance().findCityById(PbApplication.instance.getCityId());
        // The one city value serves as the preselected text, the default area and the tab label.
        if (currentCityTemp != null && !currentCityTemp.getKey().equals("0")) {
            addPopTwoTab(popTabView, CityManager.getInstance().getCities(),
                    CityManager.getInstance().getCityGroups(),
                    currentCityTemp.getValue(), currentCityTemp.getValue(), currentCityTemp.getValue());
        } else {
            addPopTwoTab(popTabView, CityManager.getInstance().getCities(),
                    CityManager.getInstance().getCityGroups(), "全国", "全部", "全国");
        }
        // Both tabs start with 全部 selected and use 部委 and 时间 as their labels.
        addItem(1, popTabView, CategoryManager.getInstance().getMinistries(), "全部", "部委");
        addItem(3, popTabView, CategoryManager.getInstance().getTimeTypes(), "全部", "时间");

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps on positions past the loaded data.
                if (adapter != null && adapter.getData() != null && adapter.getData().size() > position) {
                    clickedPosition = position;
                    // The detail screen receives the item id under DeclareDetailActivity's simple
                    // class name as the key; request code 18 is matched again in onActivityResult.
                    startActivityForResult(new Intent(ProjectDeclareActivity.this, DeclareDetailActivity.class)
                            .putExtra(DeclareDetailActivity.class.getSimpleName(), adapter.getData().get(position).getId()), 18);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for request 18 whose stored position is still inside the
        // current list marks that item read; if a reload shrank the list, the size check skips the
        // old index.
        if (resultCode == RESULT_OK && requestCode == 18 && adapter.getData().size() > clickedPosition) {
            adapter.getData().get(clickedPosition).setRead(true);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds a single-list filter tab: defaultValue picks the entry selected at start,
     * defaultShowText is the tab label, and any selection reloads through refreshByCondition.
     */
    public void addItem(int type, ExpandPopTabView popTabView,
                        List<KeyValueBean> itemList, String defaultValue,
                        String defaultShowText) {
        final PopOneListView pv = new PopOneListView(this);
        pv.setDefaultSelectByValue(defaultValue);
        pv.setCallBackAndData(itemList, popTabView, new PopOneListView.OnSelectListener() {

            @Override
            public void getValue(String value, String text) {
                refreshByCondition();
            }
        });
        popTabView.addItemToExpandTab(defaultShowText, pv);
    }

    // 城市选项
    protected void addPopTwoTab(ExpandPopTabView popTabView,
                                List<KeyValueBean> city,
                                List<ArrayList<KeyValueBean>> areas,
                                String areaText, String defAreaIds,
                                String defaultText) {
        // Builds the two-level city tab from the city list and its per-city area lists; areaText
        // and defAreaIds pick the preselected entries, and defaultText labels the tab.
        final PopTwoListView pTwoView = new PopTwoListView(this);
        pTwoView.setDefaultSelectByValue(areaText, defAreaIds);
        if (conditionListener != null)
            pTwoView.setCallBackAndData(popTabView, city, areas, conditionListener);
        popTabView.addItemToExpandTab(defaultText, pTwoView);
    }


    public void refreshByCondition() {
        if (dataSource != null && adapter != null) {
            // Clears the shown rows first so results from the old filter are not mixed with the
            // new ones.
            adapter.notifyDataChanged(new ArrayList<DeclareBean>(), true);
            if (refreshHelper != null) {
                // Re-attaches the data source if the helper has none, so the refresh has something
                // to load from.
                if (refreshHelper.getDataSource() == null)
                    refreshHelper.setDataSource(dataSource);
                refreshHelper.refresh();
            }
            // Posted so the scroll to the top runs after the list has handled the data change.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(0);
                }
            });
        }
    }

    /**
     * Stores the city tab callback; call it before addPopTwoTab, or the tab gets no callback.
     */
    protected void setConditionListener(PopTwoListView.OnSelectListener conditionListener) {
        this.conditionListener = conditionListener;
    }
}
