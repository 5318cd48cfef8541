/*
 * Lists project-declaration results from a PolicyDataSource fixed to one policy type, filtered by
 * keyword, city, ministry and time. initData builds the data source and a ProjectDeclareAdapter,
 * connects the page label and result bar to their callbacks, and starts the first load.
 * initDataSource adds the filter tabs. Every filter pick stores its value in the data source and
 * calls loadData, which re-reads the search box, clears the list, refreshes and returns to the
 * top. The rows are drawn without dividers.
 */
package cn.jalmerel.policyexpress.ui.home.service;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.city.CategoryManager;
import cn.jalmerel.policyexpress.city.CityManager;
import cn.jalmerel.policyexpress.listener.CountCallback;
import cn.jalmerel.policyexpress.listener.PositionCallback;
import cn.jalmerel.policyexpress.base.BaseListActivity;
import cn.jalmerel.policyexpress.model.adapter.home.ProjectDeclareAdapter;
import cn.jalmerel.policyexpress.model.source.PolicyDataSource;

import com.shizhefei.mvc.IDataAdapter;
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
public class ProjectActivity extends BaseListActivity {

    /**
     * Written by the count callback and read by the position callback. It is 0 until a count above
     * zero has arrived.
     */
    private int pageCount;

    @Override
    protected void initData() {
        super.initData();
        dataSource = new PolicyDataSource(this);
        dataSource.setKeyword(keyword);
        // The first query uses the incoming keyword and the app's current city id; a later city
        // pick overwrites it.
        dataSource.setCityIds(String.valueOf(PbApplication.instance.getCityId()));
        dataSource.setPolicyTypes(17);
        adapter = new ProjectDeclareAdapter(this);
        adapter.setOnPositionListener(new PositionCallback() {
            @Override
            public void onPositionSelected(int position) {
                if (tvPageSize != null && dataSource != null) {
                    if (pageCount <= 5000) {
                        // With a page size of 20, position 45 gives 45/20+1 = 3, so the label
                        // reads 第3/4页 when pageCount is 4. Totals above 5000 are shown as 5000+.
                        tvPageSize.setText("第" + ((position / dataSource.getPageSize() + 1)) + "/" + pageCount + "页");
                    } else {
                        tvPageSize.setText("第" + ((position / dataSource.getPageSize() + 1)) + "/5000+页");
                    }
                }
            }
        });
        dataSource.setDataCountListener(new CountCallback() {
            @Override
            public void onCountChanged(int count) {
                if (count > 0 & rlSearchTipBar != null && tvResultCount != null && tvPageSize != null) {
                    rlSearchTipBar.setVisibility(View.VISIBLE);
                    // At 5000 or more, the label shows 5000+ rather than the real count.
                    if (count >= 5000) {
                        tvResultCount.setText(Html.fromHtml("共<font color='#F05846'>5000+</font>条数据"));
                    } else {
                        tvResultCount.setText(Html.fromHtml("共<font color='#F05846'>" + count + "</font>条数据"));
                    }
                    // The division is on integers before ceil, so count 65 with page size 20 gives
                    // 65/20 = 3, plus 1, which is 4.
                    pageCount = (int) Math.ceil(count / dataSource.getPageSize() + 1);
                } else {
                    if (rlSearchTipBar != null) {
                        rlSearchTipBar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onRefresh() {
                // Hides the bar as a refresh begins; it shows again when the next count above zero
                // is reported.
                if (rlSearchTipBar != null) {
                    rlSearchTipBar.setVisibility(View.GONE);
                }
            }
        });
        swipeRefreshHelper.setAdapter(adapter);
        swipeRefreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter iDataAdapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter iDataAdapter, Object o) {
                // Lets the base class adjust the list footer after each load ends.
                changeListFootViewByUserState(swipeRefreshHelper);
            }
        });
        swipeRefreshHelper.setDataSource(dataSource);
        // The first load runs here, before any filter tab has been touched.
        swipeRefreshHelper.refresh();
    }

    @Override
    protected void initView() {
        super.initView();
        // Removes the row dividers that the base list would otherwise draw.
        listView.setDividerHeight(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result, together with this screen's adapter, to the base class's
        // detail-result handler.
        handleDetailResult(adapter, requestCode, resultCode, data);
    }

    @Override
    protected void loadData() {
        // Returns early if initData has not yet created the data source and adapter.
        if (dataSource == null || adapter == null) {
            return;
        }
        String keywordCur = etSearchKeyword.getText().toString();
        dataSource.setKeyword(keywordCur);
        // Clears the rows at once, so stale results do not show while the new query loads.
        adapter.notifyDataChanged(new ArrayList(), true);
        if (swipeRefreshHelper != null) {
            // Re-attaches the data source if the helper has lost it, so refresh has one to query.
            if (swipeRefreshHelper.getDataSource() == null) {
                swipeRefreshHelper.setDataSource(dataSource);
            }
            swipeRefreshHelper.refresh();
        }
        // Posted so the selection reset happens after the list has taken the emptied data.
        listView.post(new Runnable() {
            @Override
            public void run() {
                // 刷新之后列表滑动到首位
                listView.setSelection(0);
            }
        });
    }

    @Override
    protected void initDataSource() {
        // The two-level city list sets the city filter from value2 and reloads.
        setPopListener(new PopTwoListView.OnSelectListener() {

            @Override
            public void getValue(String groupKey, String key2, String value2) {
                // 选择地区
                if (dataSource != null) {
                    dataSource.setCityIds(value2);
                    loadData();
                }
            }
        });
        KeyValueBean city = CityManager.getInstance().findCityById(PbApplication.instance.getCityId());
        // Falls back to nationwide defaults when the current city id is not found or its getKey() is
        // "0".
        if (city != null && !city.getKey().equals("0")) {
            addPopTabView(popTabView, CityManager.getInstance().getCities(), CityManager.getInstance().getCityGroups(), city.getValue(), city.getValue(), city.getValue());
        } else {
            addPopTabView(popTabView, CityManager.getInstance().getCities(), CityManager.getInstance().getCityGroups(), "全国", "全部", "全国");

        }
        // The type codes here are 1 for ministry and 3 for time. In addItem, 2 maps to the
        // industry filter.
        addItem(1, popTabView, CategoryManager.getInstance().getMinistries(), "全部", "部委");
        addItem(3, popTabView, CategoryManager.getInstance().getTimeTypes(), "全部", "时间");
    }

    /**
     * Builds one single-level filter tab with the given title and default. Each pick sets the
     * field chosen by type and then reloads; an unknown type just reloads.
     */
    public void addItem(final int type, ExpandPopTabView popTabView, List<KeyValueBean> groups, String defaultSelect, String title) {
        PopOneListView oneListView = new PopOneListView(this);
        oneListView.setDefaultSelectByValue(defaultSelect);
        oneListView.setCallBackAndData(groups, popTabView, new PopOneListView.OnSelectListener() {
            @Override
            public void getValue(String key, String value) {
                if (dataSource != null) {
                    if (1 == type) {
                        dataSource.setMinistryIds(key);
                    } else if (2 == type) {
                        dataSource.setIndustryIds(key);
                    } else if (3 == type) {
                        // The time key must parse as an integer, or NumberFormatException is
                        // thrown.
                        dataSource.setTimeTypeId(Integer.parseInt(key));
                    }
                    loadData();
                }
            }
        });
        popTabView.addItemToExpandTab(title, oneListView);
    }

    @Override
    protected String getTitleText() {
        return "项目申报";
    }

    @Override
    protected void onKeywordChanged(String text) {

    }
}
