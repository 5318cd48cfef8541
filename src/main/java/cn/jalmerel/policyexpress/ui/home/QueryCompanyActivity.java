/*
 * Searches companies by keyword in a paged, pull-to-refresh list and opens a detail screen for a
 * tapped company. initView creates the refresh helper and the click handling. initData depends on
 * that helper: it wires the data source and adapter, hides the keyboard when each refresh starts,
 * updates the footer when each one ends, and loads with the initial keyword. The search button
 * pushes the typed text into the data source, empties the list and reloads from the top. Only
 * logged-in users can open details.
 */
package cn.jalmerel.policyexpress.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.adapter.home.QueryCompanyAdapter;
import cn.jalmerel.policyexpress.model.bean.home.CompanyBean;
import cn.jalmerel.policyexpress.model.source.CompanyDataSource;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.utils.DialogUtils;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import java.util.ArrayList;
import java.util.List;

public class QueryCompanyActivity extends BaseActivity{

    /**
     * Initial keyword handed to both the data source and the adapter in initData; search() sends
     * the typed text to the data source only.
     */
    String keyword;

    @BindView(R.id.et_search_keyword)
    EditText etSearchKeyword;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.list_view)
    ListView listView;

    private CompanyDataSource companyDataSource;
    private QueryCompanyAdapter companyAdapter;
    /**
     * Shared by initData and search(); null before initView.
     */
    private MVCSwipeRefreshHelper refreshHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qury_company;
    }

    @Override
    protected void initView() {
        super.initView();
        refreshHelper = new MVCSwipeRefreshHelper<>(swipeRefreshLayout);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Here the bounds check comes first, so a tap outside the data does nothing, even
                // for a guest.
                if(companyAdapter != null && companyAdapter.getData() != null && companyAdapter.getData().size() > i){
                    if(!PbApplication.instance.isUserLogined()){
                        DialogUtils.getInstance().showDialog("您尚未登录, 登录后可查看详细信息", "去登录", QueryCompanyActivity.this, new DialogUtils.ClickOkListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(QueryCompanyActivity.this, LoginActivity.class));
                            }
                        });
                        return;
                    }
                    // Passes two extras under different keys: the credit code under the detail
                    // class's simple name and the id under its canonical name.
                    startActivityForResult(
                            new Intent(QueryCompanyActivity.this, CompanyDetailsActivity.class)
                                    .putExtra(CompanyDetailsActivity.class.getSimpleName(), companyAdapter.getData().get(i).getCreditCode())
                                    .putExtra(CompanyDetailsActivity.class.getCanonicalName(), companyAdapter.getData().get(i).getId()),
                            10000
                    );
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        companyDataSource = new CompanyDataSource(this);
        companyDataSource.setKeyword(keyword);
        companyAdapter = new QueryCompanyAdapter(this);
        companyAdapter.setKeyword(keyword);
        // Both adapter and source are attached before refresh(), which needs both to load.
        refreshHelper.setAdapter(companyAdapter);
        refreshHelper.setDataSource(companyDataSource);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener<List<CompanyBean>>() {
            @Override
            public void onStartRefresh(IDataAdapter<List<CompanyBean>> adapter) {
                // Runs at the start of every refresh, from a pull gesture or from search(), so the
                // soft keyboard leaves the results visible.
                if(etSearchKeyword != null && etSearchKeyword.getText().toString() != null){
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm != null){
                        imm.hideSoftInputFromWindow(etSearchKeyword.getWindowToken(), 0);
                    }
                }
            }

            @Override
            public void onEndRefresh(IDataAdapter<List<CompanyBean>> adapter, List<CompanyBean> result) {
                // Hands the helper to changeListFootViewByUserState after each refresh completes.
                changeListFootViewByUserState(refreshHelper);
            }
        });
        refreshHelper.refresh();
    }

    @OnClick({R.id.btn_back, R.id.tv_do_search})
    public void onViewClicked(View view) {
        // One handler serves both bound views: back finishes the screen; anything else, here the
        // search button, runs a search.
        if(view.getId() == R.id.btn_back){
            finish();
            return;
        }
        search();
    }

    private void search(){
        // A click that arrives before initData has run does nothing.
        if(companyDataSource == null || companyAdapter == null){
            return;
        }
        String keyword = etSearchKeyword.getText().toString();
        companyDataSource.setKeyword(keyword);
        // Empties the rows at once, passed as a refresh, so old results are not shown while the
        // new keyword loads.
        companyAdapter.notifyDataChanged(new ArrayList<CompanyBean>(), true);    //集合置空
        if(refreshHelper != null){
            // Puts the source back if the helper has none, so refresh() has something to load
            // from.
            if(refreshHelper.getDataSource() == null){
                refreshHelper.setDataSource(companyDataSource);
            }
            refreshHelper.refresh();
        }
        // Posted so the jump to the first row runs after the list has handled the emptied data.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(0);
            }
        });
    }
}
