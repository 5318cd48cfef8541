/*
 * Hosts three fragments in one frame: history, shown first, company and query. switchFragment
 * changes between them in one transaction that hides all and then shows or adds the chosen one. A
 * search stores the keyword where getKeyWord can return it, then either creates the matching
 * fragment or asks the visible one to refreshList. Keywords new in this session are gathered in
 * searchHistory and appended to the stored "search_history" list in onDestroy.
 */
package cn.jalmerel.policyexpress.ui.project;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.ui.project.declare.fagment.ProjectCompanyFragment;
import cn.jalmerel.policyexpress.ui.project.declare.fagment.ProjectHistoryFragment;
import cn.jalmerel.policyexpress.ui.project.declare.fagment.ProjectQueryFragment;
import cn.jalmerel.policyexpress.utils.PrefsUtils;
import cn.jalmerel.policyexpress.utils.StringUtils;
import cn.jalmerel.policyexpress.views.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class ProjectPrepareActivity extends BaseActivity {

    private ProjectCompanyFragment companyFragment;
    private ProjectQueryFragment queryFragment;
    private ProjectHistoryFragment historyFragment;
    private String keyWord;
    @BindView(R.id.et_search_keyword)
    ClearEditText etSearchKeyword;
    @BindView(R.id.rb_by_project)
    RadioButton rbByProject;
    @BindView(R.id.rb_by_company)
    RadioButton rbByCompany;
    /**
     * Keywords searched during this activity's life that were neither in the stored list at search
     * time nor already collected here.
     */
    private List<String> searchHistory = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_prepare;
    }

    @Override
    protected void initView() {
        super.initView();
        switchFragment(0);
    }


    @OnClick({R.id.tv_do_search, R.id.rb_by_project, R.id.rb_by_company, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_do_search:
                doSearch();
                break;
            case R.id.rb_by_project:
                // rb_by_project opens position 2 (query) and rb_by_company position 1 (company).
                switchFragment(2);
                break;
            case R.id.rb_by_company:
                switchFragment(1);
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * Fills the edit text and searches exactly as if tv_do_search had been tapped.
     */
    public void setSearchAction(String searchKeyWord) {
        etSearchKeyword.setText(searchKeyWord);
        doSearch();
    }

    private void doSearch() {
        String keyWord = etSearchKeyword.getText().toString();
        // Stored before any fragment is created or refreshed, so getKeyWord already returns the
        // new keyword.
        setKeyWord(keyWord);

        // Anything other than the company button being checked, including neither, searches by
        // project. A missing fragment is created; an existing one is refreshed only while it is
        // the one shown.
        if (!rbByCompany.isChecked()) {
            if (queryFragment == null) {
                switchFragment(2);
            } else {
                if (!queryFragment.isHidden() && queryFragment.isVisible()) {
                    queryFragment.refreshList();
                }
            }
        } else {
            if (companyFragment == null) {
                switchFragment(1);
            } else if (companyFragment != null && !companyFragment.isHidden() && companyFragment.isVisible()) {
                companyFragment.refreshList();
            }
        }
        //记录
        if (!StringUtils.isEmpty(keyWord) && !searchHistory.contains(keyWord)) {
            List<String> list = (List<String>) PrefsUtils.getObject(getApplicationContext(), "search_history");
            if (list != null && list.size() > 0) {
                if (!list.contains(keyWord)) {
                    searchHistory.add(keyWord);
                }
            } else {
                searchHistory.add(keyWord);
            }
        }
    }

    /**
     * Positions 0, 1 and 2 mean history, company and query. Fragments are first looked up by tag
     * so that instances the FragmentManager restored after recreation are reused instead of being
     * added twice.
     */
    private void switchFragment(int position) {
        if (historyFragment == null) {
            historyFragment = (ProjectHistoryFragment) getSupportFragmentManager().findFragmentByTag("history");
        }
        if (companyFragment == null) {
            companyFragment = (ProjectCompanyFragment) getSupportFragmentManager().findFragmentByTag("company");
        }
        if (queryFragment == null) {
            queryFragment = (ProjectQueryFragment) getSupportFragmentManager().findFragmentByTag("query");
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // 设置隐藏所有fragment
        hideAllFragments(ft);
        switch (position) {
            case 0:
                if (historyFragment == null) {
                    historyFragment = new ProjectHistoryFragment();
                    ft.add(R.id.frame_layout, historyFragment, "history");
                } else {
                    ft.show(historyFragment);
                }
                break;

            case 1:
                if (companyFragment == null) {
                    companyFragment = new ProjectCompanyFragment();
                    ft.add(R.id.frame_layout, companyFragment, "company");
                } else {
                    ft.show(companyFragment);
                }
                break;

            case 2:
                if (queryFragment == null) {
                    queryFragment = new ProjectQueryFragment();
                    ft.add(R.id.frame_layout, queryFragment, "query");
                } else {
                    ft.show(queryFragment);
                }
                break;

        }
        // Commits even after the state has been saved, accepting that this switch can be lost if
        // the activity is then restored.
        ft.commitAllowingStateLoss();
    }

    // 设置隐藏所有fragment
    private void hideAllFragments(FragmentTransaction ft) {
        if (historyFragment != null) {
            ft.hide(historyFragment);
        }
        if (queryFragment != null) {
            ft.hide(queryFragment);
        }
        if (companyFragment != null) {
            ft.hide(companyFragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        List<String> list = (List<String>) PrefsUtils.getObject(ProjectPrepareActivity.this, "search_history");
        if (list != null && list.size() > 0) {
            list.addAll(searchHistory);
            PrefsUtils.saveObject(ProjectPrepareActivity.this, "search_history", list);
        } else {
            PrefsUtils.saveObject(ProjectPrepareActivity.this, "search_history", searchHistory);
        }
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public ClearEditText getEtSearchKeyword() {
        return etSearchKeyword;
    }
}
