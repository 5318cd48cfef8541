/*
 * Industrial park search screen: a swipe-to-refresh list of parks filtered by city, with a popup
 * to pick the city and a line showing how many parks were found. initView creates the refresh
 * helper and the row clicks. initData, which needs that helper, builds the data source and
 * adapter, starts the first load and fetches the park city tree the popup uses. Choosing a city in
 * the popup sets the data source's city id and name and reloads through refreshList, and the data
 * source's count callback rewrites the summary line. Opening a park needs a logged-in user.
 */
package cn.jalmerel.policyexpress.ui.home.park;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.city.CityManager;
import cn.jalmerel.policyexpress.model.adapter.home.IndustrialParkAdapter;
import cn.jalmerel.policyexpress.model.bean.home.ParkBean;
import cn.jalmerel.policyexpress.model.bean.home.ParkCityBean;
import cn.jalmerel.policyexpress.model.source.ParkDataSource;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.utils.DialogUtils;
import cn.jalmerel.policyexpress.utils.ToastUtils;
import cn.jalmerel.policyexpress.views.CityPopupWindow;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 产业园区
 */
public class IndustrialParkActivity extends BaseActivity {
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.et_search_keyword)
    EditText etSearch;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.tv_park_address)
    TextView tvParkAddress;
    @BindView(R.id.tv_park_city)
    TextView tvParkCity;

    @BindView(R.id.search_bar)
    View searchBar;


    /**
     * Created in initView; initData and refreshList dereference it, so initView must run first.
     */
    private MVCSwipeRefreshHelper refreshHelper;
    private IndustrialParkAdapter adapter;
    private ParkDataSource dataSource;
    private int clickedPosition;
    private int requestCode = 256;

    @Override
    protected void initView() {
        super.initView();
        refreshHelper = new MVCSwipeRefreshHelper<>(swipeRefreshLayout);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The bounds check comes first, so taps on rows the adapter no longer holds do
                // nothing, not even the login prompt.
                if (adapter != null && adapter.getData() != null && adapter.getData().size() > position) {

                    if (!PbApplication.instance.isUserLogined()) {
                        DialogUtils.getInstance().showDialog("您尚未登录, 登录后可查看详细信息", "去登录", IndustrialParkActivity.this, new DialogUtils.ClickOkListener() {
                            @Override
                            public void onClick(View view) {

                                startActivity(new Intent(IndustrialParkActivity.this, LoginActivity.class));
                            }
                        });
                        // Stops here so a logged-out tap neither records the position nor opens
                        // the detail screen.
                        return;
                    }

                    clickedPosition = position;
                    // The park id is sent under the key IndustrialParkDetailActivity's simple
                    // name, which is the key that activity reads in its initData.
                    startActivityForResult(new Intent(IndustrialParkActivity.this, IndustrialParkDetailActivity.class).
                            putExtra(IndustrialParkDetailActivity.class.getSimpleName(), adapter.getData().get(position).getId()), requestCode);
                }
            }
        });
    }


    @OnClick({R.id.btn_back, R.id.tv_park_address})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_back://返回
                finish();
                break;
            case R.id.tv_park_address://城市
                showCityPopup();
                break;
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    private CityPopupWindow cityPopupWindow;
    private List<ParkCityBean> cityList;

    /**
     * Builds the popup on the first tap after the city tree is available, seeding it with the
     * app's city and currentCity; later taps only toggle it shown or hidden. Until cityList is
     * non-empty, only a waiting toast appears.
     */
    private void showCityPopup() {
        if (cityList != null && cityList.size() > 0) {
            if (cityPopupWindow == null) {
                cityPopupWindow = new CityPopupWindow(this);
                cityPopupWindow.setDefaultCity(PbApplication.instance.getCityId());
                cityPopupWindow.setCurrentAddress(currentCity);
                // Each overload takes the deepest level picked. That level's id becomes the filter
                // and its name the address label, while the data source's name joins every picked
                // level with spaces; e.g. picks A, B, C give C's id, label C and the name "A B C".
                cityPopupWindow.setParkCityLister(new CityPopupWindow.ParkCityLister() {
                    @Override
                    public void selectCity(ParkCityBean parkCityBean, ParkCityBean parkCityChildBean, ParkCityBean parkCityChildChildBean) {

                        // The city name is set after refreshList starts the reload, so the count
                        // line shows whichever name the data source holds when onResult fires.
                        dataSource.setCityId("" + parkCityChildChildBean.getCityid());
                        refreshList();

                        tvParkAddress.setText(parkCityChildChildBean.getCityname());
                        dataSource.setCityName(parkCityBean.getCityname() + " " + parkCityChildBean.getCityname() + " " + parkCityChildChildBean.getCityname());
                    }

                    @Override
                    public void selectCity(ParkCityBean parkCityBean, ParkCityBean parkCityChildBean) {

                        dataSource.setCityId("" + parkCityChildBean.getCityid());
                        refreshList();

                        tvParkAddress.setText(parkCityChildBean.getCityname());
                        dataSource.setCityName(parkCityBean.getCityname() + " " + parkCityChildBean.getCityname());
                    }

                    @Override
                    public void selectCity(ParkCityBean parkCityBean) {
                        dataSource.setCityId("" + parkCityBean.getCityid());
                        refreshList();

                        tvParkAddress.setText(parkCityBean.getCityname());
                        dataSource.setCityName(parkCityBean.getCityname());
                    }
                });

                // The tree is handed over only when the popup is created, and the popup is built
                // once, so it keeps this list.
                cityPopupWindow.setCityBeanList(cityList);
                cityPopupWindow.showAsDropDown(searchBar, 0, 0);
            } else {
                if (cityPopupWindow.isShowing()) {
                    cityPopupWindow.dismiss();
                } else {
                    cityPopupWindow.showAsDropDown(searchBar, 0, 0);
                }
            }
        } else {
            ToastUtils.showToast(this, "数据加载中，请稍后...");
        }
    }

    String keyword;

    @Override
    protected void initData() {
        super.initData();

        // A known name fills the address label. Otherwise an id of zero or below shows the fixed
        // nationwide label, and a positive id with no name leaves the layout's text.
        String cityName = CityManager.getInstance().getCityNameById(PbApplication.instance.getCityId());
        if (!TextUtils.isEmpty(cityName)) {
            tvParkAddress.setText(cityName);
        } else {
            if (PbApplication.instance.getCityId() <= 0) {
                tvParkAddress.setText("全国");
            }
        }

        // currentCity carries the same name and id and seeds the popup's current address.
        currentCity = new ParkCityBean();
        currentCity.setCityname(cityName);
        currentCity.setCityid(PbApplication.instance.getCityId());

        dataSource = new ParkDataSource(this);
        dataSource.setCityId(PbApplication.instance.getCityId() + "");
        dataSource.setKeyword(keyword);
        adapter = new IndustrialParkAdapter(this);
        dataSource.setCityName(cityName);
        adapter.setKeyword(keyword);

        refreshHelper.setAdapter(adapter);
        dataSource.setListener(new ParkDataSource.GetDataCountListener() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onResult(int count) {
                // Builds e.g. "<city name> 共找到12个园区" with the count in grey; the name is read from
                // the data source at callback time.
                tvParkCity.setText(Html.fromHtml(dataSource.getCityName() + " 共找到" +
                        "<font color='#969696'>" + count + "</font>个园区"));
            }
        });
        refreshHelper.setDataSource(dataSource);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {
                // Every refresh, swiped or started from code, hides the soft keyboard opened from
                // the search field.
                if (etSearch != null && etSearch.getText().toString() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    }
                }
            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {
                // Hands the helper to the base class's changeListFootViewByUserState each time a
                // load ends.
                changeListFootViewByUserState(refreshHelper);
            }
        });
        refreshHelper.refresh();
        // Read after the first refresh starts; showCityPopup keeps showing its waiting toast while
        // this is null or empty.
        cityList = CityManager.getInstance().getParkCities();
    }

    private ParkCityBean currentCity;

    /**
     * Same steps as a fresh search: empty the adapter so old results vanish, reattach the data
     * source if the helper dropped it, then refetch. Does nothing until initData has built
     * dataSource and adapter.
     */
    private void refreshList() {
        if (dataSource == null || adapter == null) {
            return;
        }
        adapter.notifyDataChanged(new ArrayList<ParkBean>(), true);
        if (refreshHelper.getDataSource() == null) {
            refreshHelper.setDataSource(dataSource);
        }
        refreshHelper.refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indutrial_park;
    }


}
