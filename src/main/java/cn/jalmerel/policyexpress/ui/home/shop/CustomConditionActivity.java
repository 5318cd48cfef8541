/*
 * Hosts the filter screen. It reads policy, project and company beans plus a refresh flag from the
 * starting intent, replacing missing beans with new ones. It then fetches the data-product list
 * from the server and builds one tab per product, each backed by a condition fragment. The
 * fragments use the getters to read and edit the beans, and check isRefresh to decide whether to
 * return their bean to the caller or open the results screen. The first tab shown is the product
 * whose code matches a bean's non-zero product code.
 */
package cn.jalmerel.policyexpress.ui.home.shop;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import okhttp3.Request;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.bean.home.CompanyDataBean;
import cn.jalmerel.policyexpress.model.bean.home.DataTypeBean;
import cn.jalmerel.policyexpress.model.bean.home.DataTypeRoot;
import cn.jalmerel.policyexpress.model.bean.home.PolicyDataBean;
import cn.jalmerel.policyexpress.model.bean.home.ProjectDataBean;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.utils.StringUtils;
import cn.jalmerel.policyexpress.views.tablayout.XTabLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

public class CustomConditionActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private PolicyDataBean policyData;
    private ProjectDataBean projectData;
    private CompanyDataBean companyData;
    private ConditionPolicyFragment policyFragment;
    private ConditionCompanyFragment companyFragment;
    private ConditionProjectFragment projectFragment;
    private List<DataTypeBean> dataTypes;
    //为true时筛选条件回传给上一页，否则打开结果页
    private boolean refresh;

    @Override
    protected void initData() {
        super.initData();
        // The flag is keyed by CustomDataActivity's simple name; a missing extra gives false,
        // which leads to opening the results screen.
        refresh = getIntent().getBooleanExtra(CustomDataActivity.class.getSimpleName(), false);
        policyData = getIntent().getParcelableExtra("POLICY_DATA");
        projectData = getIntent().getParcelableExtra("PROJECT_DATA");
        companyData = getIntent().getParcelableExtra("COMPANY_DATA");
        // Missing extras are replaced with empty beans, so the getters never return null once
        // initData has run.
        if (policyData == null) {
            policyData = new PolicyDataBean();
        }
        if (projectData == null) {
            projectData = new ProjectDataBean();
        }
        if (companyData == null) {
            companyData = new CompanyDataBean();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_condition;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("筛选条件");
        loadDataTypes();
    }

    private void loadDataTypes() {
        HashMap<String, String> map = new HashMap<>();
        // The parameter map is converted by StringUtils.mapToStringArrys and posted as the request
        // body.
        map.put("infoType", "1");
        map.put("exportType", "1");

        ApiRequest request = new ApiRequest
                ("https://api.example:19082/data-store/app/dataProduct/getDataProductList", StringUtils.mapToStringArrys(map));
        OkHttpUtils.postString().url(request.url).content(request.body).
                tag(this).build().execute(new JsonResponseCallback<DataTypeRoot>() {
            @Override
            public void onSuccess(DataTypeRoot response, int id) {
                DataTypeRoot dataTypes = response;
                onDataTypesLoaded(dataTypes, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The loading dialog is shown before the request goes out and dismissed in
                // onAfter.
                showLoadingDialog("加载中...");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                dimissLoadingDialog();
            }

            public void onDataTypesLoaded(DataTypeRoot dataTypes, int id) {
                // The response's page content becomes the tab list.
                setupTabs(dataTypes.getPageContent());
            }

            @Override
            public void onFail(String message) {
                showToast(message);
            }
        });
    }

    private void setupTabs(List<DataTypeBean> data) {
        this.dataTypes = data;
        // A null or empty list leaves the pager without an adapter, so no tabs appear.
        if (dataTypes != null && dataTypes.size() > 0) {
            int currentIndex = 0;
            for (int i = 0; i < dataTypes.size(); i++) {
                // Each productCode must be a decimal integer string; otherwise parseInt throws
                // NumberFormatException.
                int dataType = Integer.parseInt(dataTypes.get(i).getProductCode());
                // For each product, the policy, project and company beans are checked in that
                // order, and zero means no product is set. For example, if the project bean's code
                // is 50001 and the third entry's code is "50001", tab index 2 is selected.
                if (policyData != null && policyData.getProductCode() != 0 &&
                        dataType == policyData.getProductCode()) {
                    currentIndex = i;
                    break;
                } else if (projectData != null && projectData.getProductCode() != 0 && dataType == projectData.getProductCode()) {
                    currentIndex = i;
                    break;
                } else if (companyData != null && companyData.getProductCode() != 0 && dataType == companyData.getProductCode()) {
                    currentIndex = i;
                    break;
                }
            }
            TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(adapter);
            tabLayout.setTabMode(0);
            tabLayout.setupWithViewPager(viewPager);
            // The item is set after the adapter is attached, so the index refers to an existing
            // page.
            viewPager.setCurrentItem(currentIndex);
        }
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * Read by the fragments when the user submits.
     */
    public boolean isRefresh() {
        return refresh;
    }

    public PolicyDataBean getPolicyDataBean() {
        return policyData;
    }

    /**
     * Returns the held instance itself, so the fragments' edits change the bean this activity
     * owns.
     */
    public ProjectDataBean getProjectDataBean() {
        return projectData;
    }
    public CompanyDataBean getCompanyDataBean() {
        return companyData;
    }

    /**
     * Supplies one page per entry in dataTypes, titled with its dataTypeName.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Because getCount equals the list size, position % size equals position for each
            // valid page.
            DataTypeBean dataType = dataTypes.get(position % dataTypes.size());
            // The three dataType codes handled here each reuse one fragment cached in a field; any
            // other code gets a new ConditionNewFragment on every call.
            if (dataType.getDataType() == 2) {
                //政策
                if (policyFragment == null) {
                    policyFragment = new ConditionPolicyFragment();
                }
                return policyFragment;
            } else if (dataType.getDataType() == 5) {
                //项目
                if (projectFragment == null) {
                    projectFragment = new ConditionProjectFragment();
                }
                return projectFragment;
            } else if (dataType.getDataType() == 8) {
                //企业
                if (companyFragment == null) {
                    companyFragment = new ConditionCompanyFragment();
                }
                return companyFragment;
            } else {
                return new ConditionNewFragment();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return dataTypes.get(position % dataTypes.size()).getDataTypeName();
        }

        @Override
        public int getCount() {
            return dataTypes.size();
        }
    }
}
