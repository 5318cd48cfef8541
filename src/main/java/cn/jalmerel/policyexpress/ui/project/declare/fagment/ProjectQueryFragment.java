/*
 * Shows a swipe-to-refresh list of project entries that can be filtered by region, department type
 * and project year. initViews builds the three drop-down filter tabs, and initData creates the
 * data source, adapter and refresh helper, then loads the first page. Each filter selection writes
 * its value into the shared data source and calls refreshList, which also re-reads the search
 * keyword from the host activity. Tapping an item opens its detail screen only for a logged-in
 * user. The tapped index is kept so that a successful return can mark that entry as read.
 */
package cn.jalmerel.policyexpress.ui.project.declare.fagment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseFragment;
import cn.jalmerel.policyexpress.city.CategoryManager;
import cn.jalmerel.policyexpress.city.CityManager;
import cn.jalmerel.policyexpress.model.adapter.project.ProjectPrepareAdapter;
import cn.jalmerel.policyexpress.model.bean.project.ProjectPrepareBean;
import cn.jalmerel.policyexpress.model.source.ProjectPrepareDataSource;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.ui.project.PrepareProjectActivity;
import cn.jalmerel.policyexpress.ui.project.ProjectPrepareActivity;
import cn.jalmerel.policyexpress.utils.DialogUtils;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.warmtel.expandtab.ExpandPopTabView;
import com.warmtel.expandtab.PopOneListView;
import com.warmtel.expandtab.PopThreeListView;
import com.warmtel.expandtab.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

public class ProjectQueryFragment extends BaseFragment {

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.pop_tab_view)
    ExpandPopTabView popTabView;


    /**
     * Holds the current keyword, city, department type and year filters; it stays null until
     * initData runs, which is why the filter callbacks check it.
     */
    private ProjectPrepareDataSource dataSource;

    private ProjectPrepareAdapter adapter;
    private MVCSwipeRefreshHelper refreshHelper;

    /**
     * Host activity, cast in onCreate; it supplies the search keyword and the search box whose
     * keyboard is hidden when a refresh starts.
     */
    ProjectPrepareActivity activity;

    /**
     * Index of the last tapped list item, kept between starting the detail screen and the matching
     * onActivityResult.
     */
    private int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        activity = (ProjectPrepareActivity) getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragemnt_project_query;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Created here because initData attaches the adapter and data source to it, so initViews
        // must run before initData.
        refreshHelper = new MVCSwipeRefreshHelper(swipeLayout);
        int cityId = PbApplication.instance.getCityId();
        String cityName;
        // A logged-in user's own city name wins; otherwise the name is looked up from the
        // application's city id.
        if (PbApplication.instance.isUserLogined()
                && !TextUtils.isEmpty(PbApplication.instance.getUserInfo().getCityName())) {
            cityName = PbApplication.instance.getUserInfo().getCityName();
        } else {
            cityName = CityManager.getInstance().getCityNameById(PbApplication.instance.getCityId());
        }
        // A city id of 0 labels the region tab with the nationwide text instead of cityName, even
        // if a name was found for it.
        if (cityId != 0) {
            addCityPopTab(popTabView, CityManager.getInstance().getCities(), CityManager.getInstance().getCityGroups(), cityName);
        } else {
            addCityPopTab(popTabView, CityManager.getInstance().getCities(), CityManager.getInstance().getCityGroups(), "全国");
        }
        // The leading number tells the shared selection callback which filter to set: 1 sets the
        // department type, 2 sets the year.
        addOneListPopTab(1, popTabView, CategoryManager.getInstance().getDepartments(), "全部", "部门类型");
        addOneListPopTab(2, popTabView, CategoryManager.getInstance().getYearOptions(), "全部", "立项年份");
    }

    //地区筛选pop
    protected void addCityPopTab(final ExpandPopTabView expandPopTabView, List<KeyValueBean> cities,
                                 List<ArrayList<KeyValueBean>> cityGroups, String cityName) {
        final PopThreeListView districtView = new PopThreeListView(getContext());
        // Only the cityId argument of a selection is used; the province, city and district names
        // are ignored.
        districtView.setCallBackAndData(expandPopTabView, cities, cityGroups, CityManager.getInstance().getDistrictGroups(), new PopThreeListView.OnSelectListener() {
            @Override
            public void getValue(String province, String city, String district, String cityId) {
                // The tabs exist before initData creates the data source, so a selection made
                // before then is dropped.
                if (null != dataSource) {
                    dataSource.setCityId(cityId);
                    refreshList();
                }
            }
        });
        expandPopTabView.addItemToExpandTab(cityName, districtView);
    }

    //单列表Pop选择
    public void addOneListPopTab(int tabType, final ExpandPopTabView expandPopTabView, List<KeyValueBean> lists, String qb, final String title) {

        final PopOneListView plv = new PopOneListView(getContext());
        // Preselects the entry whose value equals qb, the all-items text passed in by initViews.
        plv.setDefaultSelectByValue(qb);
        plv.setCallBackAndData(lists, expandPopTabView, new PopOneListView.OnSelectListener() {
            @Override
            public void getValue(String id, String name) {
                // A tabType other than 1 or 2 makes a selection do nothing.
                if (1 == tabType) {
                    if (null != dataSource) {
                        dataSource.setDepType(id);
                        refreshList();
                    }
                } else if (2 == tabType) {
                    if (null != dataSource) {
                        dataSource.setYear(id);
                        refreshList();
                    }
                }
            }
        });
        expandPopTabView.addItemToExpandTab(title, plv);
    }

    @Override
    protected void initData() {
        dataSource = new ProjectPrepareDataSource(getActivity());
        dataSource.setKeyWord(activity.getKeyWord());
        // The data source takes the city id as a string, so the int is concatenated onto an empty
        // string; for example, 110 becomes "110".
        dataSource.setCityId("" + PbApplication.instance.getCityId());
        adapter = new ProjectPrepareAdapter(getContext());
        refreshHelper.setAdapter(adapter);
        refreshHelper.setDataSource(dataSource);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {
                // Without the host activity or its search box there is no window token, so the
                // keyboard is left alone.
                if (activity == null || activity.getEtSearchKeyword() == null) {
                    return;
                }
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(activity.getEtSearchKeyword()
                            .getWindowToken(), 0);
                }
            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {
            }
        });
        refreshHelper.refresh();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // 检查用户是否登录
                if (!PbApplication.instance.isUserLogined()) {
                    DialogUtils.getInstance().showDialog("您尚未登录, 登录后可查看详细信息", "去登录",
                            getActivity(), new DialogUtils.ClickOkListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                }
                            });
                    return;
                }
                // The size check skips any position beyond the loaded data.
                if (adapter != null && adapter.getData().size() > position) {
                    ProjectQueryFragment.this.position = position;
                    // The project id is passed under the detail activity's simple class name as
                    // its key, with the request code that onActivityResult checks for.
                    startActivityForResult(new Intent(getContext(), PrepareProjectActivity.class).putExtra(PrepareProjectActivity.class.getSimpleName(), ((ProjectPrepareBean) adapter.getData().get(position)).getId()), 0x12);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; only a successful return for this request marks the remembered
        // item as read and redraws the list.
        if (resultCode == -1 && requestCode == 0x12) {
            if (adapter != null && adapter.getData() != null && adapter.getData().size() > position) {
                ((ProjectPrepareBean) adapter.getData().get(position)).setRead(true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 刷新列表数据
     */
    public void refreshList() {
        if (null == dataSource || null == adapter) {
            return;
        }
        // The keyword is re-read on every refresh, so a filter change also applies any text typed
        // into the search box.
        dataSource.setKeyWord(activity.getKeyWord());
        // Empties the list first, so rows from the old filters do not show while the new ones
        // load.
        adapter.notifyDataChanged(new ArrayList(), true);
        if (refreshHelper != null) {
            // Reattaches the data source if the helper has none.
            if (null == refreshHelper.getDataSource()) {
                refreshHelper.setDataSource(dataSource);
            }
            refreshHelper.refresh();
        }
        // Posted so the jump to the top runs after the list has handled the data change.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(0);
            }
        });
    }

}
