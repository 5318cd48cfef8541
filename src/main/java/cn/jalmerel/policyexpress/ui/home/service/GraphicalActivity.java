/*
 * Loads a policy list flagged with setIsGraph(true) for the app's current city into a
 * GraphicalAdapter under swipeRefreshHelper. initData does all the wiring and starts the single
 * refresh. initDataSource and loadData are empty, so no filter tabs are built and nothing in this
 * class reloads the data after that.
 */
package cn.jalmerel.policyexpress.ui.home.service;

import android.content.Intent;

import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseListActivity;
import cn.jalmerel.policyexpress.model.adapter.home.GraphicalAdapter;
import cn.jalmerel.policyexpress.model.source.PolicyDataSource;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.warmtel.expandtab.ExpandPopTabView;
import com.warmtel.expandtab.PopOneListView;
import com.warmtel.expandtab.KeyValueBean;

import java.util.List;

/**
 * 政策图解页面
 */
public class GraphicalActivity extends BaseListActivity {

    @Override
    protected void initData() {
        super.initData();
        dataSource = new PolicyDataSource(this);
        // No policy type or keyword is set. The only filters are the current city id and the graph
        // flag.
        dataSource.setCityIds(String.valueOf(PbApplication.instance.getCityId()));
        dataSource.setIsGraph(true);
        adapter = new GraphicalAdapter(this);
        // The footer-update listener is registered before the first refresh(), so it also runs for
        // the initial load.
        swipeRefreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {
            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {
                changeListFootViewByUserState(swipeRefreshHelper);
            }
        });
        swipeRefreshHelper.setAdapter(adapter);
        swipeRefreshHelper.setDataSource(dataSource);
        swipeRefreshHelper.refresh();
    }

    @Override
    protected void initDataSource() {}

    @Override
    protected void loadData() {}

    public void addItem(final int column, ExpandPopTabView popTabView, List<KeyValueBean> list, String defItem, String titleText) {
        PopOneListView listView = new PopOneListView(this);
        listView.setDefaultSelectByValue(defItem);
        listView.setCallBackAndData(list, popTabView, new PopOneListView.OnSelectListener() {
            @Override
            public void getValue(String key, String value) {
                // A selection only calls loadData, which is empty in this class, so the data
                // source is left as it is.
                loadData();
            }
        });
        popTabView.addItemToExpandTab(titleText, listView);
    }

    @Override
    protected String getTitleText() {
        return "政策图解";
    }

    @Override
    protected void onKeywordChanged(String text) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Detail results are passed with this adapter to the base class's handleDetailResult.
        handleDetailResult(adapter, requestCode, resultCode, data);
    }
}
