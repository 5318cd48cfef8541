/*
 * Shows a searchable, filterable list of policies with pull-to-refresh. PolicyDataSource holds the
 * query (keyword, city, ministry, policy type, publish-time range), and MVCSwipeRefreshHelper
 * loads it into PolicyAdapter. Filter tabs, the city popup, the search button and EventBus Integer
 * events all change the data source and then call refreshList, which copies the keyword from the
 * search box and restarts loading from an emptied list. policyData mirrors the same filters so
 * they can be handed to CustomDataActivity. initViews must run before initData, because initData
 * uses the refresh helper that initViews creates.
 */
package cn.jalmerel.policyexpress.ui.policy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.base.BaseFragment;
import cn.jalmerel.policyexpress.city.CategoryManager;
import cn.jalmerel.policyexpress.city.CityManager;
import cn.jalmerel.policyexpress.listener.CountCallback;
import cn.jalmerel.policyexpress.model.adapter.home.PolicyAdapter;
import cn.jalmerel.policyexpress.model.bean.PolicyBean;
import cn.jalmerel.policyexpress.model.bean.home.ParkCityBean;
import cn.jalmerel.policyexpress.model.bean.home.PolicyDataBean;
import cn.jalmerel.policyexpress.model.source.PolicyDataSource;
import cn.jalmerel.policyexpress.ui.home.MainActivity;
import cn.jalmerel.policyexpress.ui.home.PolicyDetailsActivity;
import cn.jalmerel.policyexpress.ui.home.shop.CustomDataActivity;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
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

public class PolicyFragment extends BaseFragment {
  @BindView(R.id.et_search_keyword)
  ClearEditText etSearchKeyword;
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
    @BindView(R.id.tv_project_address)
    TextView tvProjectAddress;
    @BindView(R.id.search_bar)
    View searchBar;

    private PolicyDataSource dataSource;
    private MVCSwipeRefreshHelper refreshHelper;
    private PopTwoListView.OnSelectListener selectListener;
    private CityPopupWindow cityPopup;
    private PolicyAdapter policyAdapter;
    /**
     * Index of the row last opened, kept so onActivityResult can update that row when the details
     * screen returns.
     */
    private int clickedPosition;
    private String keyword;
    private int pageCount;
    /**
     * Set when a city event arrives while the fragment is hidden; checked when the rb_policy event
     * arrives and cleared when any load ends.
     */
    private boolean needsRefresh = false;
    MainActivity mainActivity;
    /**
     * Mirror of the current filters and their display names, passed to CustomDataActivity under
     * the key POLICY_DATA.
     */
    PolicyDataBean policyData = new PolicyDataBean();

    /**
     * Runs on the main thread, so it can touch views directly. Values 15 and 13 reload with the
     * application's current city at once if the fragment is resumed and visible, and otherwise
     * defer the reload. An Integer equal to R.id.rb_policy performs the deferred reload only when
     * one is pending; any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer message) {
        if (message == 15 || message == 13) {
            if (isResumed() && isVisible()){
                applyCurrentCity();
                refreshList();
            } else {
                needsRefresh = true;
            }
        } else if (message == R.id.rb_policy) {
            if (needsRefresh) {
                applyCurrentCity();
                refreshList();
            }
        }
    }

    /**
     * Takes the application's current city into the filter, the label and policyData.
     */
    private void applyCurrentCity() {
        if (dataSource != null) {
            int parkId = PbApplication.instance.getCityId();
            String parkName = CityManager.getInstance().getCityNameById(PbApplication.instance.getCityId());
            // When no name is found for the id, nothing changes, so the filter, the label and
            // policyData keep the previous city together.
            if (!TextUtils.isEmpty(parkName)) {
                dataSource.setCityIds(parkId + "");
                tvProjectAddress.setText(parkName);
                policyData.setCityIds(parkId + "");
                policyData.setCityNames(parkName);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is unconditional, so this fragment works only inside MainActivity, whose saved
        // keyword later code reads.
        mainActivity = (MainActivity) getActivity();
        // Registered here and unregistered in onDestroy, so events still arrive while the fragment
        // is hidden, which is what lets onMessageEvent defer its reload.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

  @Override
  protected int getLayoutId() {
    return R.layout.fragemnt_policy;
  }

  @Override
  protected void initData() {
    // Seeds the query from the application's city and MainActivity's saved keyword before the
    // first load.
    dataSource = new PolicyDataSource(getActivity());
    String cityId = String.valueOf(PbApplication.instance.getCityId());
    dataSource.setCityIds(cityId);

    String cityName = CityManager.getInstance().getCityNameById(PbApplication.instance.getCityId());
    tvProjectAddress.setText(cityName);
    policyData.setCityNames(cityName);
    policyData.setCityIds(cityId);

    dataSource.setKeyword(mainActivity.getPolicyKeyword());
    policyAdapter = new PolicyAdapter(getActivity());
    policyAdapter.setKeyWord(mainActivity.getPolicyKeyword());
    // The count callback shows the result bar for a positive count and hides it otherwise; views
    // are checked for null because unbind sets them to null.
    dataSource.setDataCountListener(new CountCallback() {
      @Override
      public void onCountChanged(int count) {
        boolean isVisible = count > 0 & rlSearchTipBar != null;
        if (isVisible && tvResultCount != null) {
          rlSearchTipBar.setVisibility(View.VISIBLE);
          // The count text is capped: a count of 7000 shows as 5000+, while 12 shows as 12.
          if(count >= 5000){
            tvResultCount.setText(Html.fromHtml("共<font color='#F05846'>5000+</font>条数据"));
          }else{
            tvResultCount.setText(Html.fromHtml("共<font color='#F05846'>" + count + "</font>条数据"));
          }
          pageCount = (int) Math.ceil(count / dataSource.getPageSize());
        } else if (rlSearchTipBar != null) {
          rlSearchTipBar.setVisibility(View.GONE);
        }
      }

      @Override
      public void onRefresh() {
        // A new load hides the result bar until the next count arrives.
        if (rlSearchTipBar != null) {
          rlSearchTipBar.setVisibility(View.GONE);
        }
      }
    });
    // refreshHelper is created in initViews; if initData ran first, this line would throw a
    // NullPointerException.
    refreshHelper.setAdapter(policyAdapter);
    refreshHelper.setDataSource(dataSource);
    refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
      @Override
      public void onStartRefresh(IDataAdapter oldAdapter) {
        if (etSearchKeyword != null) {
          InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
          if (imm != null) {
            imm.hideSoftInputFromWindow(etSearchKeyword.getWindowToken(), 0);
          }
        }
      }

      @Override
      public void onEndRefresh(IDataAdapter oldAdapter, Object result) {
        ((BaseActivity) getActivity()).changeListFootViewByUserState(refreshHelper);
        needsRefresh = false;
      }
    });
    // First load with the seeded filters.
    refreshHelper.refresh();
  }

    @Override
    protected void initViews() {
        super.initViews();

        // Restores the keyword saved on MainActivity into the search box before initData builds
        // the query.
        etSearchKeyword.setText(mainActivity.getPolicyKeyword());
        refreshHelper = new MVCSwipeRefreshHelper<>(swipeLayout);
        // This two-level listener puts the chosen child key into the city filter and reloads.
        setSelectListener(new PopTwoListView.OnSelectListener() {
            @Override
            public void getValue(String showText, String parentKey, String childKey) {
                if (dataSource != null) {
                    dataSource.setCityIds(childKey);
                    refreshList();
                }
            }
        });

        // Tabs are added in call order, policy type (type 2), ministry (type 1), then time (type
        // 3), each defaulting to 全部 ("all").
        setupPopTab(2, popTabView, CategoryManager.getInstance().getPolicyTypes(), "全部", "政策类型");
        setupPopTab(1, popTabView, CategoryManager.getInstance().getMinistries(), "全部", "部委");
        setupPopTab(3, popTabView, CategoryManager.getInstance().getSearchTimes(), "全部", "时间");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Guests get a prompt whose button opens LoginActivity, and the tap does nothing else.
            if(! PbApplication.instance.isUserLogined()) {
              DialogUtils.getInstance().showDialog("您尚未登录, 登录后可查看详细信息", "去登录", getActivity(), new DialogUtils.ClickOkListener() {
                @Override public void onClick(View v) {
                  startActivity(new Intent(getActivity(), LoginActivity.class));
                }
              });
              return;
            }
            // The bounds check ignores taps on rows the adapter no longer holds, such as after
            // refreshList has emptied the list.
            if (policyAdapter != null && policyAdapter.getData() != null && policyAdapter.getData().size() > position) {
              clickedPosition = position;
              // onActivityResult checks for request code 18. The policy id is sent under
              // PolicyDetailsActivity's simple class name.
              startActivityForResult(new Intent(mainActivity, PolicyDetailsActivity.class)
                  .putExtra(PolicyDetailsActivity.class.getSimpleName(), policyAdapter.getData().get(position).getId()),
                  18);
            }
          }
        });
    }

  /**
   * Builds one single-list filter popup and adds it to the tab view under title. tabType picks
   * which filter a selection writes: 1 for ministry, 2 for policy type, 3 for publish time, while
   * any other value only reloads. For 1 and 2, showText goes into the id filter on both dataSource
   * and policyData, and value becomes the display name in policyData.
   */
  public void setupPopTab(final int tabType, ExpandPopTabView expandPopTabView, List<KeyValueBean> items, String defailt, String title) {
    PopOneListView oneListView = new PopOneListView(getActivity());
    oneListView.setDefaultSelectByValue(defailt);
    oneListView.setCallBackAndData(items, expandPopTabView, new PopOneListView.OnSelectListener() {
      @Override
      public void getValue(String showText, String value) {
        if (1 == tabType) {
          dataSource.setMinistryIds(showText);
          policyData.setMinistryIds(showText);
          policyData.setMinistryNames(value);
        } else if (2 == tabType) {
          dataSource.setPolicyTypes(showText);
          policyData.setPolicyTypes(showText);
          policyData.setPolicyTypeNames(value);
        } else if (3 == tabType) {
          try {
            // For time, showText is an index into the search-time list: "2" applies the start and
            // end values of the third entry. A non-numeric string is caught and logged, the time
            // filter stays unchanged, and the list still reloads.
            int index = Integer.parseInt(showText);
            ArrayList<KeyValueBean> timeList = CategoryManager.getInstance().getSearchTimes();
            if (timeList != null & timeList.size() > index) {
              dataSource.setPubTime1(timeList.get(index).getStartValue());
              dataSource.setPubTime2(timeList.get(index).getEndValue());
              policyData.setPubTime1(timeList.get(index).getStartValue());
              policyData.setPubTime2(timeList.get(index).getEndValue());
              policyData.setTimeName(value);
            }
          } catch (Exception ee) {
            ee.printStackTrace();
          }
        }

        // Every selection reloads, even when the chosen value equals the current one.
        refreshList();
      }
    });
    expandPopTabView.addItemToExpandTab(title, oneListView);
  }

    protected void setSelectListener(PopTwoListView.OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Shared click handler for the search button, the city label and the page-size text, wired by
     * the binding class.
     */
    @OnClick({R.id.tv_do_search, R.id.tv_project_address, R.id.tv_page_size})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_do_search:
                refreshList();
                break;
            case R.id.tv_project_address:
                showCityPopup();
                break;
            case R.id.tv_page_size:
                // Nothing opens until a data source exists and reports a product code; the keyword
                // is read from the search box at click time.
                if (dataSource == null || TextUtils.isEmpty(dataSource.getProductCode())) {
                    return;
                }

                policyData.setKeyword(etSearchKeyword.getText().toString());
                policyData.setProductCode(Integer.parseInt(dataSource.getProductCode()));
                startActivity(new Intent(mainActivity, CustomDataActivity.class)
                        .putExtra("POLICY_DATA", policyData));
                break;
        }
    }

    /**
     * Lists park cities from CityManager; while none are loaded, only a toast appears. The popup
     * is built on first use with the application's city as its default. Later taps toggle it open
     * and closed below searchBar.
     */
    private void showCityPopup(){
        List<ParkCityBean> cities = CityManager.getInstance().getParkCities();
        if (cities != null && cities.size() > 0) {
            if (cityPopup == null) {
                cityPopup = new CityPopupWindow(getActivity());
                cityPopup.setDefaultCity(PbApplication.instance.getCityId());
                // Each overload applies the most specific choice it receives, the district when
                // given and otherwise the city. It updates the filter, reloads, then updates the
                // label and policyData.
                cityPopup.setParkCityLister(new CityPopupWindow.ParkCityLister() {
                    @Override
                    public void selectCity(ParkCityBean province, ParkCityBean city) {
                        dataSource.setCityIds("" + city.getCityid());
                        refreshList();
                        tvProjectAddress.setText(city.getCityname());
                        policyData.setCityNames(city.getCityname());
                        policyData.setCityIds(city.getCityid() + "");
                    }

                    @Override
                    public void selectCity(ParkCityBean province, ParkCityBean city, ParkCityBean district) {
                        dataSource.setCityIds("" + district.getCityid());
                        refreshList();
                        tvProjectAddress.setText(district.getCityname());
                        policyData.setCityNames(district.getCityname());
                        policyData.setCityIds(district.getCityid() + "");
                    }

                    @Override
                    public void selectCity(ParkCityBean city) {
                        dataSource.setCityIds("" + city.getCityid());
                        refreshList();
                        tvProjectAddress.setText(city.getCityname());
                        policyData.setCityNames(city.getCityname());
                        policyData.setCityIds(city.getCityid() + "");
                    }
                });
                cityPopup.setCityBeanList(cities);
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

    public void refreshList() {
        // Does nothing before initData has created the data source and the adapter.
        if (dataSource == null || policyAdapter == null) {
            return;
        }

        // The search box is the one source of the keyword, which setKeyword and the filter
        // callbacks rely on.
        String text = etSearchKeyword.getText().toString();
        policyData.setKeyword(text);
        dataSource.setKeyword(text);
        policyAdapter.setKeyWord(text);
        // Empties the adapter first, so rows from the previous query are not shown while the new
        // one loads.
        policyAdapter.notifyDataChanged(new ArrayList<PolicyBean>(), true);
        if (refreshHelper != null) {
            // Reattaches the data source if the helper reports none, before asking it to reload.
            if (refreshHelper.getDataSource() == null) {
                refreshHelper.setDataSource(dataSource);
            }
            refreshHelper.refresh();
        }
        // Scrolling to the top is posted, so it runs after the list has processed the cleared
        // data.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(0);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the remembered row index still lies within the adapter's data.
        if (policyAdapter != null && policyAdapter.getData().size() > clickedPosition) {
            if (resultCode == Activity.RESULT_OK && requestCode == 18
                & clickedPosition <= policyAdapter.getData().size() - 1) {
                policyAdapter.getData().get(clickedPosition).setIsRead(true);
                // The attention state comes from the isAttention extra and defaults to -1 when the
                // extra is absent.
                int isAc = data.getIntExtra("isAttention",-1);
                policyAdapter.getData().get(clickedPosition).setAttentionState(isAc);
                policyAdapter.notifyDataChanged(null, false);
            }
        }
    }

    /**
     * The box text is set before refreshList because refreshList reads the keyword from the box,
     * not from this field.
     */
    public void setKeyword(String str) {
        this.keyword = str;
        etSearchKeyword.setText(str);
        refreshList();
    }

  @Override
  public void onResume() {
    super.onResume();
  }

    /**
     * Calls onExpandPopView on the filter tab view and dismisses the city popup only if it exists
     * and is showing.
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
