/*
 * Fragment listing project approvals for the host ProjectPrepareActivity, with pull-to-refresh and
 * three filter tabs for city, department type and project year. initViews builds the refresh
 * helper, the item-click handling and the tabs. initData creates the data source, seeded with the
 * host's keyword and current city, and starts the first load; it uses refreshHelper unchecked, so
 * initViews must have run first. Each tab selection writes its value into the shared data source
 * and calls refreshList, which also rereads the keyword. Opening an item records its position, and
 * a RESULT_OK return marks that item read.
 */
package cn.jalmerel.policyexpress.ui.project.declare.fagment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import cn.jalmerel.policyexpress.model.adapter.project.ProjectApprovalAdapter;
import cn.jalmerel.policyexpress.model.bean.project.ProjectApprovalBean;
import cn.jalmerel.policyexpress.model.source.ProjectApprovalDataSource;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.ui.project.CompanyProjectActivity;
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

public class ProjectCompanyFragment extends BaseFragment {
  /**
   * Set in onCreate by casting the host, so the fragment can only be attached to a
   * ProjectPrepareActivity, which supplies the search keyword and the search box.
   */
  ProjectPrepareActivity activity;
  @BindView(R.id.swipe_layout)
  SwipeRefreshLayout swipeLayout;
  @BindView(R.id.list_view)
  ListView listView;
  @BindView(R.id.pop_tab_view)
  ExpandPopTabView popTabView;
  private ProjectApprovalDataSource dataSource;
  private ProjectApprovalAdapter adapter;
  private MVCSwipeRefreshHelper refreshHelper;
  /**
   * Position of the last opened item, read back in onActivityResult to mark that row read.
   */
  private int clickedPosition;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = (ProjectPrepareActivity) getActivity();
  }

  @Override
  protected void initViews() {
    super.initViews();
    // Created here because initData later attaches the adapter and data source to this helper.
    this.refreshHelper = new MVCSwipeRefreshHelper(swipeLayout);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are handled only once the adapter exists and only for positions inside its data
        // list; with 3 items, position 3 is ignored.
        if (adapter != null && adapter.getData().size() > position) {
          // Users who are not logged in get a dialog whose confirm button opens LoginActivity, and
          // the project is not opened.
          if (!PbApplication.instance.isUserLogined()) {
            DialogUtils.getInstance()
                .showDialog("您尚未登录, 登录后可查看详细信息", "去登录", getActivity(), new DialogUtils
                    .ClickOkListener() {
                  @Override
                  public void onClick(View v) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                  }
                });
            return;
          }

          // Stored before launching so onActivityResult knows which row to mark. The item's id
          // goes to CompanyProjectActivity under that class's simple name, and request code 18
          // must match the check in onActivityResult.
          clickedPosition = position;
          startActivityForResult(new Intent(getContext(), CompanyProjectActivity.class).putExtra
              (CompanyProjectActivity.class.getSimpleName(), adapter.getData().get(position).getId
              ()), 18);
        }
      }
    });
    // The city tab is labelled with the name of the city currently held by the application.
    String cityName = CityManager.getInstance().getCityNameById(PbApplication.instance.getCityId
        ());
    this.setupCityPopTab(popTabView, CityManager.getInstance().getCities(), CityManager
        .getInstance().getCityGroups(), cityName);
    // Tab type 1 feeds the department filter and tab type 2 feeds the year filter; see
    // setupPopOneTab.
    this.setupPopOneTab(1, popTabView, CategoryManager.getInstance().getDepartments(), "全部",
        "部门类型");
    this.setupPopOneTab(2, popTabView, CategoryManager.getInstance().getYearOptions(), "全部",
        "立项年份");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // clickedPosition holds the last click, so the size checks keep it in range if a refresh has
    // shortened the list in the meantime.
    if (adapter != null && adapter.getData().size() > clickedPosition) {
      if (resultCode == Activity.RESULT_OK && requestCode == 18) {
        if (clickedPosition <= adapter.getData().size() - 1) {
          adapter.getData().get(clickedPosition).setIsRead(true);
          adapter.notifyDataChanged(null, false);
        }
      }
    }
  }

  /**
   * Builds a three-level city, group and district picker and adds it as a tab labelled cityName.
   * Only the code argument of a selection is used: it becomes the data source's city id and
   * triggers refreshList. Selections made before initData has created the data source are dropped.
   */
  protected void setupCityPopTab(ExpandPopTabView mExpandPopTabView, List<KeyValueBean>
      cities, List<ArrayList<KeyValueBean>> groups, String cityName) {
    PopThreeListView popThreeListView = new PopThreeListView(getContext());
    popThreeListView.setCallBackAndData(mExpandPopTabView, cities, groups,
        CityManager.getInstance().getDistrictGroups(), new PopThreeListView.OnSelectListener() {
          @Override
          public void getValue(String p_name, String c_name, String d_name, String code) {
            if (dataSource != null) {
              dataSource.setCityId(code);
              refreshList();
            }
          }
        });
    mExpandPopTabView.addItemToExpandTab(cityName, popThreeListView);
  }

  /**
   * tabType picks which filter a selection sets: 1 is department type, 2 is year, and any other
   * value adds a tab whose selections do nothing. The first getValue argument, named city, is the
   * value written; the key is ignored. defaultValue preselects the entry with that value.
   */
  public void setupPopOneTab(final int tabType, ExpandPopTabView mExpandPopTabView,
                             List<KeyValueBean>
                                 dataGroup, String defaultValue, String title) {
    PopOneListView popOneListView = new PopOneListView(getContext());
    popOneListView.setDefaultSelectByValue(defaultValue);
    popOneListView.setCallBackAndData(dataGroup, mExpandPopTabView,
        new PopOneListView.OnSelectListener() {
          @Override
          public void getValue(String city, String key) {
            if (1 == tabType) {
              if (dataSource != null) {
                dataSource.setDepType(city);
                refreshList();
              }
            } else if (2 == tabType) {
              if (dataSource != null) {
                dataSource.setYear(city);
                refreshList();
              }
            }
          }
        });

    mExpandPopTabView.addItemToExpandTab(title, popOneListView);
  }

  @Override
  protected void initData() {
    // The application's numeric city id is turned into a string for the data source, so 12 becomes
    // "12".
    dataSource = new ProjectApprovalDataSource(getActivity());
    dataSource.setKeyWord(activity.getKeyWord());
    dataSource.setCityId(PbApplication.instance.getCityId() + "");
    adapter = new ProjectApprovalAdapter(getContext());
    refreshHelper.setAdapter(adapter);
    refreshHelper.setDataSource(dataSource);
    // At the start of each refresh the soft keyboard is hidden from the host's search field,
    // provided the host and that field exist.
    refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener<List<ProjectApprovalBean>>() {
      @Override
      public void onStartRefresh(IDataAdapter<List<ProjectApprovalBean>> iDataAdapter) {
        if (activity != null && activity.getEtSearchKeyword() != null) {
          InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context
              .INPUT_METHOD_SERVICE);
          if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getEtSearchKeyword().getWindowToken(), 0);
          }
        }
      }

      @Override
      public void onEndRefresh(IDataAdapter<List<ProjectApprovalBean>> iDataAdapter, List<ProjectApprovalBean> data) {

      }
    });
    // First load; later reloads go through refreshList.
    this.refreshHelper.refresh();
  }

  /**
   * Rereads the keyword from the host, passes the adapter an empty list, reloads with the current
   * filters and scrolls back to the top. Does nothing until initData has created both the data
   * source and the adapter.
   */
  public void refreshList() {
    if (dataSource != null && adapter != null) {
      dataSource.setKeyWord(activity.getKeyWord());
      adapter.notifyDataChanged(new ArrayList(), true);
      if (refreshHelper != null) {
        // Reattaches the data source if the helper has none, so refresh has something to load
        // from.
        if (refreshHelper.getDataSource() == null) {
          refreshHelper.setDataSource(dataSource);
        }

        refreshHelper.refresh();
      }

      // Posted to the list's message queue so the scroll to row 0 runs after work already queued
      // there.
      listView.post(new Runnable() {
        @Override
        public void run() {
          listView.setSelection(0);
        }
      });
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragemnt_project_query;
  }
}
