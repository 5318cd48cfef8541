/*
 * Lists industry policies (policy type 24) with city, ministry, industry and time filters. On the
 * first visit an IndustryFragment picker is shown in place of the results. bindButterKnife reads a
 * stored first-visit flag; on a first visit initView hides ll_search_result and adds the picker,
 * and on later visits initDataSource builds the filter tabs. On a first visit showSearchResult
 * hides the picker, builds the tabs with the chosen industry preset, reloads and clears the flag,
 * so the next launch opens straight on the list. Tab picks write into the shared dataSource and
 * call loadData, and pageCount links the count and position callbacks for the page label.
 */
package cn.jalmerel.policyexpress.ui.home.service;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.View;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseListActivity;
import cn.jalmerel.policyexpress.city.CategoryManager;
import cn.jalmerel.policyexpress.city.CityManager;
import cn.jalmerel.policyexpress.listener.CountCallback;
import cn.jalmerel.policyexpress.listener.PositionCallback;
import cn.jalmerel.policyexpress.model.adapter.home.PolicyListAdapter;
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
 * 产业政策
 */
public class IndustryActivity extends BaseListActivity {

    /**
     * Starts true and is overwritten from preferences, where a missing entry also reads as true.
     */
    private boolean firstInstall = true;
    private SharedPreferences firstRunPrefs;
    /**
     * Assigned only in initView on a first visit; showSearchResult hides it.
     */
    private IndustryFragment guideFragment;
    /**
     * Found only on a first visit and null otherwise, which is why showSearchResult checks it
     * before use.
     */
    private View searchResultView;
    /**
     * Page total taken from the last positive count; read by the position callback for the page
     * label.
     */
    private int pageCount;

    @Override
    protected void initData() {
        super.initData();
        // The keyword is set only here. loadData in this class does not read the search box again.
        dataSource = new PolicyDataSource(this);
        dataSource.setKeyword(keyword);
        dataSource.setCityIds(String.valueOf(PbApplication.instance.getCityId()));
        dataSource.setPolicyTypes(24);
        adapter = new PolicyListAdapter(this);
        adapter.setOnPositionListener(new PositionCallback() {
            @Override
            public void onPositionSelected(int position) {
                if (tvPageSize != null && dataSource != null) {
                    if (pageCount <= 5000) {
                        // Page is position / page size + 1 with integer division. Position 25 at
                        // 20 per page gives 1 + 1 = page 2; above 5000 pages the total shows as
                        // 5000+.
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
                if ((count > 0 & rlSearchTipBar != null) && tvResultCount != null && tvPageSize != null) {
                    rlSearchTipBar.setVisibility(View.VISIBLE);
                    if (count < 5000) {
                        tvResultCount.setText(Html.fromHtml("共<font color='#F05846'>" + count + "</font>条数据"));
                    } else {
                        tvResultCount.setText(Html.fromHtml("共<font color='#F05846'>" + "5000+" + "</font>条数据"));
                    }
                    // The integer division runs before Math.ceil. For 61 results at 20 per page:
                    // 61 / 20 = 3, then 3 + 1 = 4 pages.
                    pageCount = (int) Math.ceil(count / dataSource.getPageSize() + 1);
                } else {
                    if (rlSearchTipBar != null) {
                        rlSearchTipBar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onRefresh() {
                if (rlSearchTipBar != null) {
                    rlSearchTipBar.setVisibility(View.GONE);
                }
            }
        });
        swipeRefreshHelper.setAdapter(adapter);
        swipeRefreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {
            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {
                changeListFootViewByUserState(swipeRefreshHelper);
            }
        });
        swipeRefreshHelper.setDataSource(dataSource);
        // This first refresh runs even on a first visit, while the results view is still hidden
        // behind the picker.
        swipeRefreshHelper.refresh();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleDetailResult(adapter, requestCode, resultCode, data);
    }

    @Override
    protected void loadData() {
        if (dataSource == null || adapter == null) {
            return;
        }
        // Emptying the adapter drops rows from the previous filter before the new request.
        adapter.notifyDataChanged(new ArrayList<>(), true);
        if (swipeRefreshHelper != null) {
            // The data source is reattached if the helper has none, so refresh() can query it.
            if (swipeRefreshHelper.getDataSource() == null) {
                swipeRefreshHelper.setDataSource(dataSource);
            }
            swipeRefreshHelper.refresh();
        }
        // Posted so that the jump to row 0 runs after the list has handled the emptied data.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(0);
            }
        });
    }


    @Override
    protected void initDataSource() {
        // On a first visit the tabs are not built here. showSearchResult builds them once it
        // receives the chosen industry.
        if (!firstInstall) {
            applyFilters(null);
        }
    }

    public void addItem(final int column, ExpandPopTabView popTabView, List<KeyValueBean> list, String defItem, String titleText) {
        PopOneListView listView = new PopOneListView(this);
        listView.setDefaultSelectByValue(defItem);
        listView.setCallBackAndData(list, popTabView, new PopOneListView.OnSelectListener() {
            @Override
            public void getValue(final String key, String value) {
                if (dataSource != null) {
                    // Column 1 is ministry ids, column 2 industry ids and column 3 the time type,
                    // parsed with Integer.parseInt, which throws on a non-numeric key.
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
    protected void bindButterKnife() {
        super.bindButterKnife();
        // The flag is kept in the FIRST_INDUSTRY_SIGN preferences under isFirstInstall. initView
        // and initDataSource branch on it, so it has to be read before they run.
        firstRunPrefs = getSharedPreferences("FIRST_INDUSTRY_SIGN", 0);
        firstInstall = firstRunPrefs.getBoolean("isFirstInstall", true);
    }

    @Override
    protected void initView() {
        super.initView();
        // on the first visit the industry picker is shown instead of the result list
        if (firstInstall) {
            searchResultView = findViewById(R.id.ll_search_result);
            searchResultView.setVisibility(View.GONE);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Looking the tag up first reuses a guide fragment the manager already holds instead
            // of adding a second one.
            guideFragment = (IndustryFragment) fragmentManager.findFragmentByTag("guide");
            if (guideFragment == null) {
                guideFragment = new IndustryFragment();
                transaction.add(R.id.ll_base_list, guideFragment, "guide");
            }
            // commitAllowingStateLoss lets the transaction commit even after the activity's state
            // has been saved.
            transaction.commitAllowingStateLoss();
        }
    }

    public void showSearchResult(KeyValueBean searchItem) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Uses the guideFragment that initView set, which happens only on a first visit.
        transaction.hide(guideFragment);
        transaction.commitAllowingStateLoss();
        // The tabs and the industry filter are set before loadData, so the first reload already
        // filters by the chosen industry.
        applyFilters(searchItem);
        loadData();
        // With the flag stored as false, the next launch skips the picker and builds the tabs in
        // initDataSource.
        firstRunPrefs.edit().putBoolean("isFirstInstall", false).apply();
        if (searchResultView != null) {
            searchResultView.setVisibility(View.VISIBLE);
        }
    }

    private void applyFilters(KeyValueBean industry) {
        // A city pick replaces the data source's city ids and reloads.
        setPopListener(new PopTwoListView.OnSelectListener() {
            @Override
            public void getValue(String v1, String v2, String cityIds) {
                if (dataSource != null) {
                    dataSource.setCityIds(cityIds);
                    loadData();
                }
            }
        });

        // The current city id is looked up here; a null result or a key of "0" falls back to the
        // 全国 defaults.
        KeyValueBean item = CityManager.getInstance().findCityById(PbApplication.instance.getCityId());
        if (item != null && !item.getKey().equals("0")) {
            addPopTabView(popTabView, CityManager.getInstance().getCities(), CityManager.getInstance().getCityGroups(), item.getValue(), item.getValue(), item.getValue());
        } else {
            addPopTabView(popTabView, CityManager.getInstance().getCities(), CityManager.getInstance().getCityGroups(), "全国", "全部", "全国");
        }
        addItem(1, popTabView, CategoryManager.getInstance().getMinistries(), "全部", "部委");
        if (industry != null) {
            // The picked item's getKey() is the industry id sent to the data source, and its getValue() labels
            // the tab and its default entry.
            dataSource.setIndustryIds(industry.getKey());
            addItem(2, popTabView, CategoryManager.getInstance().getIndustries(), industry.getValue(), industry.getValue());
        } else {
            addItem(2, popTabView, CategoryManager.getInstance().getIndustries(), "全部", "行业");
        }
        addItem(3, popTabView, CategoryManager.getInstance().getTimeTypes(), "全部", "时间");
    }


    @Override
    protected String getTitleText() {
        return "产业政策";
    }

    @Override
    protected void onKeywordChanged(String text) {

    }

    @Override
    protected int getLayoutId() {
        // Supplies activity_industry as the layout; initView expects ll_search_result and
        // ll_base_list in it.
        return R.layout.activity_industry;
    }
}
