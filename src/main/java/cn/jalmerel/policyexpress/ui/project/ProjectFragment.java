/*
 * Shows a searchable, filterable list of declare items and keeps two copies of the current
 * filters: the data source that loads pages, and projectData, which is handed to
 * CustomDataActivity. initViews builds the refresh helper, the three filter tabs and the city
 * label, and initData needs that helper when it creates the data source and adapter and runs the
 * first load, so initViews must run first. Every filter change (keyword, city popup, tab choice)
 * writes into both copies and then calls search, which clears the list, reloads it and scrolls to
 * the top. EventBus is registered in onCreate and unregistered in onDestroy, and Integer events
 * trigger a city-and-list reload, deferred through pendingRefresh while the fragment is not
 * resumed and visible.
 */
package cn.jalmerel.policyexpress.ui.project;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseFragment;
import cn.jalmerel.policyexpress.city.CategoryManager;
import cn.jalmerel.policyexpress.city.CityManager;
import cn.jalmerel.policyexpress.listener.CountCallback;
import cn.jalmerel.policyexpress.model.adapter.project.DeclareAdapter;
import cn.jalmerel.policyexpress.model.bean.home.ParkCityBean;
import cn.jalmerel.policyexpress.model.bean.home.ProjectDataBean;
import cn.jalmerel.policyexpress.model.bean.project.DeclareBean;
import cn.jalmerel.policyexpress.model.source.DeclareDataSource;
import cn.jalmerel.policyexpress.ui.home.MainActivity;
import cn.jalmerel.policyexpress.ui.home.shop.CustomDataActivity;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.ui.project.declare.DeclareDetailActivity;
import cn.jalmerel.policyexpress.utils.DialogUtils;
import cn.jalmerel.policyexpress.utils.ToastUtils;
import cn.jalmerel.policyexpress.views.CityPopupWindow;
import cn.jalmerel.policyexpress.views.ClearEditText;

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
 * 模块名: 项目库
 */

public class ProjectFragment extends BaseFragment {

    /**
     * These fields are filled by ProjectFragment_ViewBinding, and its unbind sets them back to
     * null, which is why the count callback checks rlSearchTipBar and tvResultCount for null
     * before touching them.
     */
    @BindView(R.id.et_search_keyword)
    ClearEditText etSearchKeyword;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.pop_tab_view)
    ExpandPopTabView popTabView;
    @BindView(R.id.tv_project_address)
    TextView tvProjectAddress;
    @BindView(R.id.search_bar)
    View searchBar;
    @BindView(R.id.rl_search_tip_bar)
    View rlSearchTipBar;
    @BindView(R.id.tv_result_count)
    TextView tvResultCount;
    @BindView(R.id.tv_page_size)
    TextView tvPageSize;

    /**
     * Created lazily on the first showCityPopup call and reused afterwards, so its city list,
     * default city and listener are set only once.
     */
    private CityPopupWindow cityPopup;
    /**
     * Wraps swipeLayout; created in initViews, given the adapter and data source in initData, and
     * destroyed in onDestroy.
     */
    private MVCSwipeRefreshHelper refreshHelper;
    private DeclareDataSource dataSource;
    private DeclareAdapter adapter;
    private PopTwoListView.OnSelectListener cityChangeListener;
    /**
     * Initial keyword from setKeyWord, copied into the edit text and, in initData, into the data
     * source and adapter; later searches read the edit text instead of this field.
     */
    private String keyWord;

    /**
     * Set when a reload event arrives while the fragment is hidden or not resumed; cleared in
     * onEndRefresh after any refresh finishes, not only the deferred one.
     */
    private boolean pendingRefresh = false;

    /**
     * Events 15 and 13 ask for a reload with the application's current city; an event equal to
     * R.id.rb_project replays that reload only if one was deferred.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer Id) {
        if (Id == 15 || Id == 13) {
            //刷新项目库
            if (isResumed() && isVisible()) {
                applyCurrentCity();
                search();
            } else {
                pendingRefresh = true;
            }
        } else if (Id == R.id.rb_project) {
            // The flag is not reset here; a second rb_project event before the refresh ends would
            // start another reload.
            if (pendingRefresh) {
                applyCurrentCity();
                search();
            }
        }

    }

    /**
     * Takes the application's current city into the filter, the label and projectData.
     */
    private void applyCurrentCity() {
        // dataSource stays null until initData runs. Before that, search() does nothing either.
        if (dataSource != null) {
            int cityId = PbApplication.instance.getCityId();
            String cityName = CityManager.getInstance().getCityNameById(PbApplication.instance.getCityId());

            // If CityManager knows no name for the id, the filter, label and projectData all keep
            // the previous city instead of taking an id without a name.
            if (!TextUtils.isEmpty(cityName)) {
                dataSource.setCityId("" + cityId);
                tvProjectAddress.setText(cityName);
                projectData.setCityIds("" + cityId);
                projectData.setCityNames(cityName);
            }
        }
    }

    /**
     * Mirror of the current filters (city, keyword, tab keys and labels) passed to
     * CustomDataActivity when tv_page_size is tapped.
     */
    ProjectDataBean projectData = new ProjectDataBean();

    /**
     * Cast in onCreate, so this fragment can only be hosted by MainActivity; any other host throws
     * ClassCastException there.
     */
    MainActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than with the view, so events may arrive before initData
        // or after the view is gone; onMessageEvent and applyCurrentCity guard for that.
        EventBus.getDefault().register(this);
        activity = (MainActivity) getActivity();
    }

    @Override
    protected void initData() {
        // Unlike applyCurrentCity, this sets the city id even when CityManager has no name for it.
        dataSource = new DeclareDataSource(activity);
        dataSource.setKeyWord(keyWord);
        dataSource.setCityId(String.valueOf(PbApplication.instance.getCityId()));
        adapter = new DeclareAdapter(activity);
        adapter.setKeyWord(keyWord);

        // Shows the tip bar with the total when the count is positive, otherwise hides it; the
        // shown number is capped, so 12000 displays as 5000+ while 37 displays as 37.
        dataSource.setDataCountListener(new CountCallback() {
            @Override
            public void onCountChanged(int count) {
                if (count > 0 & rlSearchTipBar != null && tvResultCount != null) {
                    rlSearchTipBar.setVisibility(View.VISIBLE);
                    if (count >= 5000) {
                        tvResultCount.setText(Html.fromHtml("共" + "<font color='#F05846'>" + "5000+" + "</font>" + "条数据"));
                    } else {
                        tvResultCount.setText(Html.fromHtml("共" + "<font color='#F05846'>" + count + "</font>" + "条数据"));
                    }

                    pageCount = (int) Math.ceil(count / dataSource.getPageSize());
                } else {
                    if (rlSearchTipBar != null) {
                        rlSearchTipBar.setVisibility(View.GONE);
                    }
                }
            }

            // Hides the tip bar when a reload starts so the previous total is not shown next to an
            // emptied list.
            @Override
            public void onRefresh() {
                if (rlSearchTipBar != null) {
                    rlSearchTipBar.setVisibility(View.GONE);
                }
            }
        });
        //设置刷新控件的适配器和数据源
        refreshHelper.setAdapter(adapter);
        // Both adapter and data source are attached before the first refresh below.
        refreshHelper.setDataSource(dataSource);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {
                // Closes the soft keyboard whenever a load starts, so a search from the keyword
                // field leaves the list uncovered.
                if (etSearchKeyword != null) {//软键盘
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(etSearchKeyword.getWindowToken(), 0);
                    }
                }
            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {
                // MainActivity adjusts the list footer for the login state, and the
                // deferred-reload flag is cleared because the list is now current.
                activity.changeListFootViewByUserState(refreshHelper);
                pendingRefresh = false;
            }
        });
        refreshHelper.refresh();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must exist before initData, which attaches the adapter and data source to it.
        refreshHelper = new MVCSwipeRefreshHelper(swipeLayout);

        // The stored listener takes key1 as the city id and reloads; before initData it does
        // nothing because dataSource is null.
        setCityChangeListener(new PopTwoListView.OnSelectListener() {
            @Override
            public void getValue(String key, String value, String key1) {
                if (dataSource != null) {
                    dataSource.setCityId(key1);
                    search();
                }
            }
        });
        // Shows a keyword given through setKeyWord before the views existed.
        etSearchKeyword.setText(keyWord);
        // 部委下拉列表
        addFilterTab(1, popTabView, CategoryManager.getInstance().getDepartments(), "全部", "部委");
        // 级别下拉列表
        addFilterTab(2, popTabView, CategoryManager.getInstance().getFileLevels(), "全部", "级别");

        // 年份下拉列表
        addFilterTab(3, popTabView, CategoryManager.getInstance().getYearOptions(), "全部", "年份");

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Guests get a login prompt instead of the detail page, and the click ends there.
                if (!PbApplication.instance.isUserLogined()) {
                    DialogUtils.getInstance().showDialog("您尚未登录, 登录后可查看详细信息", "去登录",
                            getActivity(), new DialogUtils.ClickOkListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                }
                            });
                    return;
                }
                // Position is checked against the current data, which search may have just
                // cleared; the position is remembered so onActivityResult can mark that row as
                // read.
                if (adapter != null && adapter.getData() != null && adapter.getData().size() > i) {
                    clickedPosition = i;
                    startActivityForResult(new Intent(getContext(), DeclareDetailActivity.class)
                                    .putExtra(DeclareDetailActivity.class.getSimpleName(), ((DeclareBean) adapter.getData().get(i)).getId()),
                            18);
                }
            }
        });

        // Initial city label and projectData city; unlike applyCurrentCity, the name is written
        // even when the lookup returns nothing.
        int cityId = PbApplication.instance.getCityId();
        String cityName = CityManager.getInstance().getCityNameById(cityId);
        tvProjectAddress.setText(cityName);

        projectData.setCityIds("" + cityId);
        projectData.setCityNames(cityName);

    }

    @Override
    protected void bindButterKnife(View view) {
        super.bindButterKnife(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 18) {
            if (adapter != null && adapter.getData() != null && adapter.getData().size() > clickedPosition) {
                ((DeclareBean) adapter.getData().get(clickedPosition)).setRead(true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.tv_do_search, R.id.tv_project_address, R.id.tv_page_size})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_do_search:
                search();
                break;
            case R.id.tv_project_address:
                showCityPopup();
                break;
            case R.id.tv_page_size:

                // Opens CustomDataActivity only when the data source has a product code; a code
                // that is not an integer throws NumberFormatException, which is caught and
                // printed, so nothing opens.
                if (dataSource != null && !TextUtils.isEmpty(dataSource.getProductCode()) && projectData != null) {
                    try {
                        projectData.setKeyword(etSearchKeyword.getText().toString());
                        projectData.setProductCode(Integer.parseInt(dataSource.getProductCode()));
                        startActivity(new Intent(activity, CustomDataActivity.class).putExtra("PROJECT_DATA", projectData));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                break;
        }
    }

    /**
     * Needs the park city list to be loaded; otherwise it only shows a loading toast. The first
     * call builds and shows the popup under the search bar, later calls toggle it.
     */
    private void showCityPopup() {
        List<ParkCityBean> parkCityBeanList = CityManager.getInstance().getParkCities();
        if (parkCityBeanList != null && parkCityBeanList.size() > 0) {
            if (cityPopup == null) {
                cityPopup = new CityPopupWindow(getActivity());
                cityPopup.setDefaultCity(PbApplication.instance.getCityId());
                // The three overloads handle a selection that ends at a district, a city or a
                // top-level entry; each applies the deepest selected bean's id and name to the
                // filter, label and projectData.
                cityPopup.setParkCityLister(new CityPopupWindow.ParkCityLister() {
                    @Override
                    public void selectCity(ParkCityBean province, ParkCityBean city, ParkCityBean district) {
                        dataSource.setCityId("" + district.getCityid());
                        // search reads only the edit text and the data source, so updating the
                        // label after it does not change the query.
                        search();
                        tvProjectAddress.setText(district.getCityname());
                        projectData.setCityIds("" + district.getCityid());
                        projectData.setCityNames(district.getCityname());
                    }

                    @Override
                    public void selectCity(ParkCityBean province, ParkCityBean city) {
                        dataSource.setCityId("" + city.getCityid());
                        search();
                        tvProjectAddress.setText(city.getCityname());
                        projectData.setCityIds("" + city.getCityid());
                        projectData.setCityNames(city.getCityname());
                    }

                    @Override
                    public void selectCity(ParkCityBean city) {
                        dataSource.setCityId("" + city.getCityid());
                        search();
                        tvProjectAddress.setText(city.getCityname());
                        projectData.setCityIds("" + city.getCityid());
                        projectData.setCityNames(city.getCityname());
                    }
                });
                cityPopup.setCityBeanList(parkCityBeanList);
                cityPopup.showAsDropDown(searchBar, 0, 0);
            } else {
                if (cityPopup.isShowing()) {
                    cityPopup.dismiss();
                } else {
                    cityPopup.showAsDropDown(searchBar, 0, 0);
                }
            }
        } else {
            ToastUtils.showToast(getContext(), "数据加载中，请稍后...");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // refreshHelper is null if initViews never ran for this instance.
        if (refreshHelper != null) {
            refreshHelper.destory();
        }
        EventBus.getDefault().unregister(this);
    }

    protected void setCityChangeListener(PopTwoListView.OnSelectListener cityChangeListener) {
        this.cityChangeListener = cityChangeListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project;
    }

    /**
     * Builds a single-list dropdown whose default selection is matched by the value string, and
     * adds it under the given title; a choice stores the key as a filter and reloads.
     */
    public void addFilterTab(final int index, ExpandPopTabView popTabView, List<KeyValueBean> list, String defaultIconTip, String title) {
        PopOneListView oneListView = new PopOneListView(getContext());
        oneListView.setDefaultSelectByValue(defaultIconTip);
        oneListView.setCallBackAndData(list, popTabView, new PopOneListView.OnSelectListener() {
            @Override
            public void getValue(String key, String value) {
                // The key goes to both the data source and projectData, while the display value
                // goes only to projectData for the next screen.
                if (1 == index) {
                    dataSource.setDepType(key);
                    projectData.setDepType(key);
                    projectData.setDepTypeName(value);
                } else if (2 == index) {
                    dataSource.setFileLevel(key);
                    projectData.setFileLevel(key);
                    projectData.setFileLevelNames(value);
                } else if (3 == index) {
                    dataSource.setYear(key);
                    projectData.setYear(key);
                    projectData.setYearName(value);
                }
                search();
            }
        });
        popTabView.addItemToExpandTab(title, oneListView);
    }

    /**
     * Does nothing before initData. Each call takes the keyword from the edit text, empties the
     * adapter (the true flag marks the empty list as a refresh), reattaches the data source if the
     * helper has none, reloads, and posts the scroll to the top so it runs after the list has been
     * laid out again.
     */
    public void search() {
        if (dataSource != null && adapter != null) {
            String keyword = etSearchKeyword.getText().toString();
            dataSource.setKeyWord(keyword);
            adapter.setKeyWord(keyword);
            adapter.notifyDataChanged(new ArrayList(), true);
            if (refreshHelper != null) {
                if (refreshHelper.getDataSource() == null) {
                    refreshHelper.setDataSource(dataSource);
                }
                refreshHelper.refresh();
            }
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(0);
                }
            });

        }
    }

    /**
     * Row opened by the last item click, read back in onActivityResult.
     */
    int clickedPosition;

    int pageCount;//页数

    /**
     * Writes into the edit text, so the views must already be bound; it does not start a search.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        etSearchKeyword.setText(keyWord);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Calls onExpandPopView on the tab view and closes the city popup only when it is open.
     */
    public void dismissPopups() {
        if (popTabView != null) {
            popTabView.onExpandPopView();
        }
        if (cityPopup != null && cityPopup.isShowing()) {
            cityPopup.dismiss();
        }
    }
}
