/*
 * Loads the declaration condition pages from the server and shows each page as a PersonnelFragment
 * in a tabbed ViewPager. The next button posts the filled-in answers, together with the enterprise
 * name, to the match endpoint. The inner ConditionPagerAdapter creates the fragments and stores
 * them in the activity's fragments list, which matchProject reads later. enterpriseName comes from
 * the starting intent and goes both into each fragment's arguments and into the match request. A
 * successful match shows a dialog whose OK button opens MatchRecordActivity.
 */
package cn.jalmerel.policyexpress.ui.project.declare;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.bean.project.ConditionParamBean;
import cn.jalmerel.policyexpress.model.bean.project.ConditionRoot;
import cn.jalmerel.policyexpress.model.bean.project.ListDeclareConditionBean;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.ui.project.declare.fagment.PersonnelFragment;
import cn.jalmerel.policyexpress.utils.LogUtils;
import cn.jalmerel.policyexpress.views.bottomdialog.ProjectDialog;
import cn.jalmerel.policyexpress.views.tablayout.XTabLayout;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class MatchInfoActivity extends BaseActivity {
    @BindView(R.id.indicator)
    XTabLayout indicator;
    @BindView(R.id.pager)
    ViewPager pager;
    /**
     * Created in initView and set on the pager there. Until then it is null, and
     * showConditionPages discards any condition pages that arrive.
     */
    private ConditionPagerAdapter pagerAdapter;
    /**
     * Filled lazily by ConditionPagerAdapter.getItem, indexed by page position, with null for pages
     * not yet created. matchProject reads answers from every entry present, so pages never created
     * contribute nothing.
     */
    List<PersonnelFragment> fragments = new ArrayList<>();

    /**
     * Read once in initData. It is null when the starting intent carries no such extra, and is
     * then passed on as null to the fragments and to the match request.
     */
    private String enterpriseName;

    @Override
    protected void initData() {
        super.initData();
        // The extra key is this activity's simple class name, so the code that starts it must use
        // the same key.
        enterpriseName = getIntent().getStringExtra(MatchInfoActivity.class.getSimpleName());
        loadConditions();
    }

    private void loadConditions() {
        ApiRequest apiRequest = new ApiRequest("https://policy.example:19082/project/app/projectMatch/getDeclareConditionVOList", new String[][]{});
        OkHttpUtils.postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .tag(this)
                .build()
                .execute(new JsonResponseCallback<ConditionRoot>() {
                    @Override
                    public void onSuccess(ConditionRoot conditionRoot, int statusCode) {
                        handleRoot(conditionRoot, statusCode);
                    }

                    public void handleRoot(ConditionRoot conditionRoot, int statusCode) {
                        // Only the page content list is used; statusCode and the rest of the
                        // response are ignored.
                        showConditionPages(conditionRoot.getPageContent());
                    }

                    // On failure nothing happens: the pager keeps zero pages and no message is
                    // shown.
                    @Override
                    public void onFail(String e) {

                    }
                });
    }

    /**
     * Hands the list to the adapter, which keeps the same list object and makes the pager recount
     * its pages and tabs.
     */
    private void showConditionPages(List<ConditionRoot.PageContentDTO> pageContent) {
        if (pagerAdapter != null) {
            pagerAdapter.setPageContents(pageContent);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter has to be set on the pager before setupWithViewPager, so the tab layout can
        // read the page count and titles from it.
        pagerAdapter = new ConditionPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        indicator.setupWithViewPager(pager);
    }

    @OnClick({R.id.btn_condition_next, R.id.btn_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_condition_next:
                matchProject();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * Walks the created pages in index order and keeps each condition whose value is non-empty,
     * copying its code and value into a ConditionParamBean. The beans are then serialized with
     * Gson. Example: if page 0 has A="x" and B="", only A is sent, as a one-element JSON array.
     * With no answers at all, the string "[]" is sent.
     */
    public void matchProject() {
        List<ConditionParamBean> listConditionParamBeans = new ArrayList<>();
        for (int j = 0; j < fragments.size(); j++) {
            if (fragments.get(j) == null) {
                continue;
            }
            List<ListDeclareConditionBean> list = fragments.get(j).getConditionList();
            for (int i = 0; i < list.size(); i++) {
                // TextUtils.isEmpty is true for both null and "", so both kinds of unanswered
                // condition fall into this empty branch and are dropped.
                if (TextUtils.isEmpty(list.get(i).getDeclareConditionConfigValue())) {
                } else {
                    ConditionParamBean bean = new ConditionParamBean();
                    bean.setDeclareConditionConfigValue(list.get(i).getDeclareConditionConfigValue());
                    bean.setDeclareConditionConfigCode(list.get(i).getDeclareConditionConfigCode());
                    listConditionParamBeans.add(bean);
                }
            }
        }
        Gson json = new Gson();
        String listConditionResultDTO = json.toJson(listConditionParamBeans);
        LogUtils.e(listConditionResultDTO);
        // The answer list travels as a JSON string inside one parameter next to enterpriseName,
        // not as a nested structure.
        ApiRequest apiRequest = new ApiRequest("https://policy.example:19082/project/app/projectMatch/enterpriseMatchProject", new String[][]{{"enterpriseName", enterpriseName}, {"listConditionResultDTO", listConditionResultDTO}});
        OkHttpUtils.postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .tag(this)
                .build()
                .execute(new JsonResponseCallback<ConditionRoot>() {
                    @Override
                    public void onSuccess(ConditionRoot conditionRoot, int statusCode) {
                        handleRoot(conditionRoot, statusCode);
                    }

                    // Any successful response leads to the dialog; the returned ConditionRoot is
                    // not inspected.
                    public void handleRoot(ConditionRoot conditionRoot, int statusCode) {
                        showMatchSuccessDialog();
                    }

                    // On failure neither a dialog nor a message appears, so the user stays on this
                    // page.
                    @Override
                    public void onFail(String e) {

                    }
                });

    }

    /**
     * setCancelable(false) stops back presses and outside touches from closing the dialog. OK
     * opens MatchRecordActivity without finishing this activity, and the cancel listener adds no
     * action of its own.
     */
    private void showMatchSuccessDialog() {
        ProjectDialog dialog = new ProjectDialog();
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager());
        dialog.setOnOkClickListener(new ProjectDialog.OnOkClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(MatchRecordActivity.class);
            }
        });
        dialog.setOnCancelClickListener(new ProjectDialog.OnCancelClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_info;
    }

    class ConditionPagerAdapter extends FragmentPagerAdapter {
        /**
         * Replaced as a whole by setPageContents; the page count, the titles and the fragment
         * arguments all index into it.
         */
        List<ConditionRoot.PageContentDTO> pageContents = new ArrayList<>();

        public ConditionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Fragments are cached and reused by position. The list is padded with null so each
            // fragment is stored at its own position.
            while (fragments.size() <= position) {
                // Example: with an empty list and position 2, three nulls are added so that index
                // 2 exists. Indexes 0 and 1 stay null until their own pages are requested.
                fragments.add(null);
            }
            // A fragment is created only on the first request for its position. Later calls return
            // the stored one, which keeps the arguments it got at creation.
            if (fragments.get(position) == null) {
                PersonnelFragment fragment = new PersonnelFragment();
                Bundle bundle = new Bundle();
                // A fragment created while pageContents is too short gets no condition list, only
                // the enterprise name.
                if (pageContents.size() > position) {
                    // The raw cast requires the condition list to be an ArrayList at runtime;
                    // otherwise a ClassCastException is thrown here. The key is
                    // PersonnelFragment's simple class name.
                    bundle.putParcelableArrayList(PersonnelFragment.class.getSimpleName(), (ArrayList) pageContents.get(position).getListDeclareConditionConfigVO());
                }
                // The enterprise name is keyed by the canonical class name, so it does not collide
                // with the list key above.
                bundle.putString(PersonnelFragment.class.getCanonicalName(), enterpriseName);
                fragment.setArguments(bundle);
                fragments.set(position, fragment);
                return fragment;
            }
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageContents.get(position).getDeclareConditionName();
        }

        @Override
        public int getCount() {
            // Zero before the conditions load, so the pager starts empty.
            return pageContents.size();
        }

        /**
         * Keeps the caller's list itself, not a copy. FragmentPagerAdapter's default
         * getItemPosition leaves existing pages in place, so fragments already created keep their
         * earlier arguments.
         */
        public void setPageContents(List<ConditionRoot.PageContentDTO> pageContent) {
            this.pageContents = pageContent;
            notifyDataSetChanged();
        }
    }
}
