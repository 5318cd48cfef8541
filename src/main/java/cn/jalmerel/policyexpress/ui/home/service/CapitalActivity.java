/*
 * Lists capital-support policies (policy type 21) through a CapitalAdapter in a paged,
 * pull-to-refresh list filtered by city, ministry, industry, time range and search keyword.
 * initData creates the data source and adapter, attaches both to swipeRefreshHelper and triggers
 * the first refresh. initDataSource then adds the city tab and three single-list tabs. Every
 * selection stores its key in the shared dataSource and calls loadData to clear the list, requery
 * and scroll to the top. pageCount links the count callback, which sets the result total, to the
 * position callback, which draws the 第x/y页 label.
 */
package cn.jalmerel.policyexpress.ui.home.service;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseListActivity;
import cn.jalmerel.policyexpress.city.CategoryManager;
import cn.jalmerel.policyexpress.city.CityManager;
import cn.jalmerel.policyexpress.listener.CountCallback;
import cn.jalmerel.policyexpress.listener.PositionCallback;
import cn.jalmerel.policyexpress.model.adapter.home.CapitalAdapter;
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
 * 资金支持页面
 */
public class CapitalActivity extends BaseListActivity {

    /**
     * Page total derived from the last positive count. It stays 0 before that count arrives and is
     * read only for the page label.
     */
    private int pageCount;

    @Override
    protected void initData() {
        super.initData();
        // The keyword and the app's current city id go into the data source before the first
        // refresh, so the initial load is already filtered by them.
        dataSource = new PolicyDataSource(this);
        dataSource.setKeyword(keyword);
        dataSource.setCityIds(String.valueOf(PbApplication.instance.getCityId()));
        dataSource.setPolicyTypes(21);
        adapter = new CapitalAdapter(this);
        adapter.setOnPositionListener(new PositionCallback() {
            @Override
            public void onPositionSelected(int position) {
                if (tvPageSize != null && dataSource != null) {
                    if (pageCount <= 5000) {
                        // Current page is position / page size + 1 with integer division. Position
                        // 0 gives page 1, and position 39 at 20 per page gives 39 / 20 = 1, so
                        // page 2; totals over 5000 pages display as 5000+.
                        tvPageSize.setText("第" + (position / dataSource.getPageSize() + 1) + "/" + pageCount + "页");
                    } else {
                        tvPageSize.setText("第" + (position / dataSource.getPageSize() + 1) + "/5000+页");
                    }
                }
            }
        });
        dataSource.setDataCountListener(new CountCallback() {
            @Override
            public void onCountChanged(int count) {
                // The bar appears only for a count above zero with all three views bound;
                // otherwise it is hidden.
                if ((count > 0 & rlSearchTipBar != null) && tvResultCount != null && tvPageSize != null) {
                    rlSearchTipBar.setVisibility(View.VISIBLE);
                    if (count >= 5000) {
                        tvResultCount.setText(Html.fromHtml("共<font color='#F05846'>" + "5000+" + "</font>条数据"));
                    } else {
                        tvResultCount.setText(Html.fromHtml("共<font color='#F05846'>" + count + "</font>条数据"));
                    }
                    // count / page size is integer division, so Math.ceil gets a whole number. For
                    // 130 results at 20 per page this is 6, plus 1 gives 7 pages.
                    pageCount = (int) Math.ceil(count / dataSource.getPageSize() + 1);
                } else {
                    if (rlSearchTipBar != null) {
                        rlSearchTipBar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onRefresh() {
                // Starting a refresh hides the bar until the new count is reported.
                if (rlSearchTipBar != null) {
                    rlSearchTipBar.setVisibility(View.GONE);
                }
            }
        });
        swipeRefreshHelper.setAdapter(adapter);
        swipeRefreshHelper.setDataSource(dataSource);
        swipeRefreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {
            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {
                // Each finished refresh lets the base class adjust the list footer for the user's
                // state.
                changeListFootViewByUserState(swipeRefreshHelper);
            }
        });
        swipeRefreshHelper.refresh();
    }

    @Override
    protected void initView() {
        super.initView();
        // A divider height of 0 removes the separator space between rows.
        listView.setDividerHeight(0);
    }

    @Override
    protected void loadData() {
        if (dataSource == null || adapter == null) {
            return;
        }
        // The search box text becomes the keyword on each reload, because onKeywordChanged does
        // nothing.
        String key = etSearchKeyword.getText().toString();
        dataSource.setKeyword(key);
        // The list is emptied first so rows from the previous filter do not remain while the new
        // query runs.
        adapter.notifyDataChanged(new ArrayList<>(), true);
        if (swipeRefreshHelper != null) {
            // A missing data source is put back on the helper so that refresh() has something to
            // query.
            if (swipeRefreshHelper.getDataSource() == null) {
                swipeRefreshHelper.setDataSource(dataSource);
            }
            swipeRefreshHelper.refresh();
        }
        // Posted so the scroll to the first row happens after the list has handled the emptied
        // data.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(0);
            }
        });
    }

    @Override
    protected void initDataSource() {
        setPopListener(new PopTwoListView.OnSelectListener() {
            @Override
            public void getValue(String v1, String v2, String cityIds) {
                // The city picker's id string replaces the city filter before reloading.
                if (dataSource != null) {
                    dataSource.setCityIds(cityIds);
                    loadData();
                }
            }
        });
        KeyValueBean item = CityManager.getInstance().findCityById(PbApplication.instance.getCityId());
        // When the current city is found and its getKey() is not "0", the city tab starts on that
        // city's getValue(). Otherwise it starts on 全国.
        if (item != null && !item.getKey().equals("0")) {
            addPopTabView(popTabView, CityManager.getInstance().getCities(), CityManager.getInstance().getCityGroups(), item.getValue(), item.getValue(), item.getValue());
        } else {
            addPopTabView(popTabView, CityManager.getInstance().getCities(), CityManager.getInstance().getCityGroups(), "全国", "全部", "全国");
        }
        addItem(1, popTabView, CategoryManager.getInstance().getMinistries(), "全部", "部委");
        addItem(2, popTabView, CategoryManager.getInstance().getIndustries(), "全部", "行业");
        addItem(3, popTabView, CategoryManager.getInstance().getTimeTypes(), "全部", "时间");
    }

    public void addItem(final int column, ExpandPopTabView popTabView, List<KeyValueBean> list, String defItem, String titleText) {
        PopOneListView listView = new PopOneListView(this);
        listView.setDefaultSelectByValue(defItem);
        listView.setCallBackAndData(list, popTabView, new PopOneListView.OnSelectListener() {
            @Override
            public void getValue(final String key, String value) {
                if (dataSource != null) {
                    // Column 1 is ministry ids, column 2 industry ids and column 3 the time type.
                    // The time key goes through Integer.parseInt, which throws on a non-numeric
                    // key.
                    if (1 == column) {
                        dataSource.setMinistryIds(key);
                    } else if (2 == column) {
                        dataSource.setIndustryIds(key);
                    } else if (3 == column) {
                        dataSource.setTimeTypeId(Integer.parseInt(key));
                    }
                    loadData();
                }
            }
        });
        popTabView.addItemToExpandTab(titleText, listView);
    }

    @Override
    protected String getTitleText() {
        return "资金支持";
    }

    @Override
    protected void onKeywordChanged(String text) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Detail-screen results are passed with this adapter to the base class's
        // handleDetailResult.
        handleDetailResult(adapter, requestCode, resultCode, data);
    }
}
