/*
 * Lets a user type a company name, suggests matching enterprises in a drop-down popup, and then
 * either opens that company's support projects or starts a project match. Below the search box
 * sits a short list of recent declare projects for the current city. For a logged-in user, an item
 * opens a detail screen, and the item is marked read when that screen returns OK. A successful
 * match request stores the returned match id and starts a two-second polling loop through
 * pollHandler. The loop ends once the server reports a finished result while the progress dialog
 * is still shown. Search keywords are kept as a newest-first history of up to ten tags, loaded
 * from preferences in initData and saved back in onDestroy.
 */
package cn.jalmerel.policyexpress.ui.project.declare;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.adapter.project.DeclareAdapter;
import cn.jalmerel.policyexpress.model.adapter.project.EnterpriseNameAdapter;
import cn.jalmerel.policyexpress.model.bean.home.CompanyBean;
import cn.jalmerel.policyexpress.model.bean.home.CompanyRoot;
import cn.jalmerel.policyexpress.model.bean.project.DeclareRoot;
import cn.jalmerel.policyexpress.model.bean.project.MatchResultRoot;
import cn.jalmerel.policyexpress.model.bean.project.MatchRoot;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.ui.mine.pay.MemberPayActivity;
import cn.jalmerel.policyexpress.utils.DensityUtil;
import cn.jalmerel.policyexpress.utils.DialogUtils;
import cn.jalmerel.policyexpress.utils.LogUtils;
import cn.jalmerel.policyexpress.utils.PrefsUtils;
import cn.jalmerel.policyexpress.utils.ToastUtils;
import cn.jalmerel.policyexpress.views.ClearEditText;
import cn.jalmerel.policyexpress.views.bottomdialog.MatchMemberDialog;
import cn.jalmerel.policyexpress.views.bottomdialog.ProjectDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

/**
 * 项目查询首页
 */
public class ProjectQueryActivity extends BaseActivity {

    @BindView(R.id.et_search_keyword)
    ClearEditText etSearchKeyword;

    @BindView(R.id.search_bar)
    View searchBar;

    @BindView(R.id.iv_project_member)
    ImageView ivProjectMember;

    @BindView(R.id.ll_project_member)
    View llProjectMember;

    @BindView(R.id.ll_project_tourist)
    View llProjectTourist;

    @BindView(R.id.list_view)
    ListView listView;

    @BindView(R.id.tag_project_history)
    TagCloudView tagProjectHistory;

    /**
     * Id of the match started by the last successful matchProject call; queryMatchInfo does
     * nothing while it is empty.
     */
    private String matchId;

    /**
     * Created only when the declare list response arrives, so it is null until then; the item
     * click handler and onActivityResult read its data.
     */
    private DeclareAdapter declareAdapter;

    /**
     * Search history, newest first, capped at ten entries by OnClick; restored from preferences in
     * initData and written back in onDestroy.
     */
    private List<String> historyKeywords;

    /**
     * Created once by showEnterprisePopup and then reused by showEnterpriseList for every later
     * result.
     */
    private PopupWindow popupWindow;

    private ListView enterpriseListView;

    /**
     * Position of the declare item last opened for detail, read back in onActivityResult to mark
     * that row read.
     */
    private int declareClickPosition;

    //防止选择item时触发setOnTextChangeListener事件
    private boolean suppressNextSearch = false;

    private EnterpriseNameAdapter enterpriseAdapter;

    /**
     * Progress dialog shown while polling; showMatchResult opens the result only while this dialog
     * is visible.
     */
    private ProjectDialog projectDialog;

    // 每2秒轮询一次匹配结果
    private Handler pollHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Each message runs one query and queues the next one two seconds later. The loop
            // therefore keeps running until messages with this code are removed, either in
            // showMatchResult or in onDestroy.
            if (msg.what == 100086) {
                queryMatchInfo();
                pollHandler.sendEmptyMessageDelayed(100086, 2000);
            }
        }
    };

    @OnClick({R.id.btn_back, R.id.tv_project_support, R.id.tv_project_match, R.id.iv_member_pay,
        R.id.tv_project_more, R.id.iv_project_delete})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_project_support:
                String toSupport = etSearchKeyword.getText().toString();
                if (!TextUtils.isEmpty(toSupport)) {
                    // An empty history just takes the keyword. Otherwise a new keyword goes to the
                    // front, and a keyword already present leaves the order unchanged. With ten
                    // entries, inserting an eleventh at index 0 makes the size 11, and remove(10)
                    // drops the oldest, last entry.
                    if (historyKeywords.size() <= 0) {
                        historyKeywords.add(toSupport);
                        tagProjectHistory.setTags(historyKeywords);
                    } else {
                        if (!historyKeywords.contains(toSupport)) {
                            historyKeywords.add(0, toSupport);
                            if (historyKeywords.size() > 10) {
                                historyKeywords.remove(10);
                            }
                            tagProjectHistory.setTags(historyKeywords);
                        }
                    }
                    // The keyword is passed under the target class's simple name, which
                    // ProjectSupportActivity reads back in initData.
                    startActivity(new Intent(this, ProjectSupportActivity.class)
                        .putExtra(ProjectSupportActivity.class.getSimpleName(), toSupport));
                } else {
                    ToastUtils.showToast(this, "请输入公司名称！");
                }
                break;
            case R.id.tv_project_match:
                // Same history rule as the support branch, then the match is started for the typed
                // name instead of opening a screen.
                String toMatch = etSearchKeyword.getText().toString();
                if (!TextUtils.isEmpty(toMatch)) {
                    if (historyKeywords.size() <= 0) {
                        historyKeywords.add(toMatch);
                        tagProjectHistory.setTags(historyKeywords);
                    } else {
                        if (!historyKeywords.contains(toMatch)) {
                            historyKeywords.add(0, toMatch);
                            if (historyKeywords.size() > 10) {
                                historyKeywords.remove(10);
                            }
                            tagProjectHistory.setTags(historyKeywords);
                        }
                    }
                    matchProject(toMatch);
                } else {
                    ToastUtils.showToast(this, "请输入公司名称！");
                }
                break;
            case R.id.iv_member_pay:
                openActivity(MemberPayActivity.class);
                break;
            case R.id.tv_project_more:
                openActivity(ProjectLatelyActivity.class);
                break;
            case R.id.iv_project_delete:
                // Clearing also stores null under the history key, so the next initData starts
                // with a fresh empty list.
                if (historyKeywords != null && historyKeywords.size() > 0) {
                    historyKeywords.clear();
                    PrefsUtils.saveObject(this, "project_history", null);
                    tagProjectHistory.setTags(null);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_query;
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests the first page of five declare projects for the city id held by the
        // application.
        ApiRequest request = new ApiRequest("https://service.example:19082/project/projectDeclare/app/getProjectDeclareList",
            new String[][]{{"pageSize", "5"}, {"curPage", "1"}, {"cityId", String.valueOf(PbApplication
            .instance.getCityId())}});

        // Tagged with the activity so that onDestroy can cancel it through cancelTag.
        OkHttpUtils.postString().url(request.url).content(request.body)
            .tag(this).build().execute(new JsonResponseCallback<DeclareRoot>() {
            @Override
            public void onSuccess(DeclareRoot bean, int i) {
                handleDeclareRoot(bean, i);
            }

            @Override
            public void onFail(String error) {

            }

            private void handleDeclareRoot(DeclareRoot declareRoot, int i) {
                // The adapter is built here, in lately mode, rather than in initView, and it is
                // replaced on each response.
                declareAdapter = new DeclareAdapter(ProjectQueryActivity.this);
                declareAdapter.setLately(true);
                listView.setAdapter(declareAdapter);
                declareAdapter.setData(declareRoot.getPageContent());
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Details require a login; a guest gets a dialog leading to the login screen, and
                // no detail screen opens.
                if (!PbApplication.instance.isUserLogined()) {
                    DialogUtils.getInstance().showDialog("您尚未登录, 登录后可查看详细信息", "去登录",
                        ProjectQueryActivity.this, new DialogUtils.ClickOkListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(ProjectQueryActivity.this, LoginActivity
                                    .class));
                            }
                        });
                    return;
                }

                // Remembered so that the result for request code 18 can flag this row as read.
                declareClickPosition = i;
                startActivityForResult(new Intent(ProjectQueryActivity.this, DeclareDetailActivity.class)
                    .putExtra(DeclareDetailActivity.class.getSimpleName(),
                            declareAdapter.getData().get(i).getId()), 18);
            }
        });

        //搜索历史
        historyKeywords = (List<String>) PrefsUtils.getObject(this, "project_history");
        // A missing or empty stored list is replaced by a new ArrayList, so historyKeywords is
        // never null after initData.
        if (historyKeywords != null && historyKeywords.size() > 0) {
            tagProjectHistory.setTags(historyKeywords);
        } else {
            historyKeywords = new ArrayList<>();
        }
    }

    @Override
    protected void initView() {
        super.initView();

        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // start + count is the end index of the newly inserted text, so a search fires
                // once the insertion reaches the fourth character: typing the fourth letter gives
                // start 3 and count 1, a sum of 4. Setting text in code gives start 0 and a count
                // equal to the new length, so a name of four or more characters also lands here.
                if (start + count >= 4) {
                    // The flag set by a popup pick swallows exactly one search and is then reset.
                    if (suppressNextSearch) {
                        suppressNextSearch = false;
                        return;
                    }

                    String query= s.toString().trim();
                    if (!TextUtils.isEmpty(query)) {
                        searchEnterprises(query);
                    }
                } else if (before > 0 && start > 0){
                    if (suppressNextSearch) {
                        suppressNextSearch = false;
                        return;
                    }

                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        searchEnterprises(s.toString().trim());
                    }
                }

                LogUtils.e("start " + start);
                LogUtils.e("before " + before);
                LogUtils.e("count " + count);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Members see the member panel and artwork; everyone else sees the tourist panel.
        if (PbApplication.instance.isUserMember()) {
            ivProjectMember.setImageResource(R.drawable.bg_project_query);
            llProjectMember.setVisibility(View.VISIBLE);
            llProjectTourist.setVisibility(View.GONE);
        } else {
            ivProjectMember.setImageResource(R.drawable.bg_project_query_normal);
            llProjectMember.setVisibility(View.GONE);
            llProjectTourist.setVisibility(View.VISIBLE);
        }

        tagProjectHistory.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int i) {
                // The tag text is read from the child view at the clicked index. Putting it into
                // the field runs onTextChanged, which searches when the text has four or more
                // characters.
                TextView childAt = (TextView) tagProjectHistory.getChildAt(i);
                etSearchKeyword.setText(childAt.getText().toString());
            }
        });
    }

    private void searchEnterprises(String searchContent) {
        // Asks for the first ten enterprises matching the keyword; the response goes to
        // showEnterpriseList.
        ApiRequest request = new ApiRequest("https://service.example:19082/enterprise/app/enterprise/getEnterpriseList", new String[][]{
            {"keyWord", searchContent}, {"pageSize", "10"}, {"curPage", "1"}
        });

        OkHttpUtils.postString().url(request.url).content(request.body)
            .tag(this).build().execute(new JsonResponseCallback<CompanyRoot>() {
            @Override
            public void onSuccess(CompanyRoot bean, int i) {
                handleCompanyRoot(bean, i);
            }

            @Override
            public void onFail(String error) {

            }

            private void handleCompanyRoot(CompanyRoot companyRoot, int i) {
                showEnterpriseList(companyRoot.getPageContent());
            }
        });
    }

    /**
     * 展示搜索的企业列表
     */
    private void showEnterpriseList(List<CompanyBean> companyBeans) {
        // A null or empty result leaves the popup as it is.
        if (companyBeans != null && companyBeans.size() > 0) {
            // The first result creates the popup. Later results swap the adapter data, update the
            // highlight keyword and show the popup again under the search bar.
            if (popupWindow == null) {
                showEnterprisePopup(companyBeans);
            } else {
                if (enterpriseAdapter != null) {
                    enterpriseAdapter.setCompanyBeans(companyBeans);
                    enterpriseAdapter.setKeyword(etSearchKeyword.getText().toString());
                    popupWindow.showAsDropDown(searchBar, 0, 0);
                }
            }
        }
    }

    /**
     * 创建并展示搜索的企业列表弹窗
     */
    private void showEnterprisePopup(List<CompanyBean> companyBeans) {
        // 获取弹窗布局的视图
        View customView = LayoutInflater.from(this).inflate(R.layout.pop_enterprise_list, null, false);
        enterpriseListView = (ListView) customView.findViewById(R.id.list_bill_name);
        // The popup is 84% of the screen width and 100 dp tall; on a screen 1080 pixels wide, the
        // width is 907 pixels.
        int width = (int) (DensityUtil.getScreenWidth(this) * 0.84);
        popupWindow = new PopupWindow(customView, width, (int) DensityUtil.dp2px(this, 100), false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置透明背景
        //设置popupWindow可点击
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Not focusable, so the edit text keeps focus and typing continues while suggestions show;
        // touches outside the popup can still dismiss it.
        popupWindow.setFocusable(false);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        enterpriseAdapter = new EnterpriseNameAdapter(this, companyBeans);
        enterpriseAdapter.setKeyword(etSearchKeyword.getText().toString());
        enterpriseListView.setAdapter(enterpriseAdapter);
        enterpriseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a position beyond the current suggestion list.
                if (enterpriseAdapter != null && enterpriseAdapter.getCompanyBeans() != null
                    && enterpriseAdapter.getCompanyBeans().size() > position) {
                    // Set before setText so that the text change caused by the pick does not start
                    // another enterprise search.
                    suppressNextSearch = true;
                    String name = enterpriseAdapter.getCompanyBeans().get(position).getName();
                    etSearchKeyword.setText(name);
                    popupWindow.dismiss();
                }
            }
        });

        popupWindow.showAsDropDown(searchBar, 0, 0);
    }

    /**
     * 匹配项目
     *
     * @param enterpriseName 企业名
     */
    private void matchProject(String enterpriseName) {
        // Starts a match for the company name; on success, the returned id is what polling asks
        // about.
        ApiRequest request = new ApiRequest("https://service.example:19082/project/app/projectMatch/enterpriseMatchProject",
            new String[][]{{"enterpriseName", enterpriseName}});

        OkHttpUtils.postString().url(request.url).content(request.body)
            .tag(this).build().execute(new JsonResponseCallback<MatchRoot>() {
            @Override
            public void onSuccess(MatchRoot bean, int i) {
                handleMatchRoot(bean, i);
            }

            @Override
            public void onFail(String error, int i) {
                super.onFail(error, i);
                // Failure code 100 opens the membership prompt, with the server message as its
                // title; any other failure is shown as a toast.
                if (i == 100) {
                    showMatchMemberDialog(error);
                } else {
                    ToastUtils.showToast(ProjectQueryActivity.this, error);
                }
            }

            @Override
            public void onFail(String error) {

            }

            private void handleMatchRoot(MatchRoot matchRoot, int code) {
                // The dialog is shown before polling starts, because showMatchResult needs it
                // visible to finish; the first poll runs two seconds later.
                showProjectDialog();
                matchId = matchRoot.getJsonContent().getId();
                pollHandler.sendEmptyMessageDelayed(100086, 2000);
            }
        });
    }

    /**
     * 匹配结果
     */
    private void queryMatchInfo() {
        // Before any match has succeeded there is no id, so this tick does nothing, while the
        // handler still schedules the next one.
        if (TextUtils.isEmpty(matchId)) return;
        ApiRequest request = new ApiRequest("https://service.example:19082/project/app/projectMatch/getMatchInfo",
            new String[][]{{"id", matchId}});

        OkHttpUtils.postString().url(request.url).content(request.body)
            .tag(this).build().execute(new JsonResponseCallback<MatchResultRoot>() {
            @Override
            public void onSuccess(MatchResultRoot bean, int i) {
                showMatchResult(bean, i);
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showToast(ProjectQueryActivity.this, error);
            }

            private void showMatchResult(MatchResultRoot resultRoot, int i) {
                // Only a match state of 200 with a nonzero result id, while the progress dialog is
                // visible, opens the result; any other answer leaves polling running for the next
                // tick.
                if (resultRoot.getJsonContent().getMatchState() == 200 && projectDialog != null
                    && projectDialog.isVisible() && resultRoot.getJsonContent().getId() != 0) {
                    startActivity(new Intent(ProjectQueryActivity.this, MatchResultActivity.class)
                        .putExtra(MatchResultActivity.class.getSimpleName(), resultRoot.getJsonContent()
                            .getId()));

                    // Removing pending messages ends the loop; the null check covers the handler
                    // cleared in onDestroy.
                    if (pollHandler != null) pollHandler.removeMessages(100086);
                    projectDialog.dismiss();
                }
            }
        });
    }

    /**
     * 提示开通会员
     */
    private void showMatchMemberDialog(String error) {
        // Not cancelable, so the user must choose: OK opens the membership payment screen, and
        // cancel closes this activity.
        MatchMemberDialog mDialog = new MatchMemberDialog();
        mDialog.setTitle(error);
        mDialog.setCancelable(false);
        mDialog.show(getSupportFragmentManager());

        mDialog.setmOnOkClickListener(new MatchMemberDialog.OnOkClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(MemberPayActivity.class);
            }
        });

        mDialog.setmOnCancelClickListener(new MatchMemberDialog.OnCancelClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void showProjectDialog() {
        // A new dialog is made for each match and cannot be cancelled; OK opens the match record
        // list, and cancel does nothing here.
        projectDialog = new ProjectDialog();
        projectDialog.setCancelable(false);
        projectDialog.show(getSupportFragmentManager());
        projectDialog.setOnOkClickListener(new ProjectDialog.OnOkClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(MatchRecordActivity.class);
            }
        });

        projectDialog.setOnCancelClickListener(new ProjectDialog.OnCancelClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 18 comes only from the declare item click; the bounds check guards against
        // a list that has changed since then.
        if (resultCode == RESULT_OK && requestCode == 18) {
            if (declareAdapter != null && declareAdapter.getData() != null
                    && declareAdapter.getData().size() > declareClickPosition) {
                declareAdapter.getData().get(declareClickPosition).setRead(true);
                declareAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling loop, cancels every request tagged with this activity and closes the
        // popup, then saves the history.
        pollHandler.removeMessages(100086);
        pollHandler = null;
        OkHttpUtils.getInstance().cancelTag(this);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        //保存搜索历史记录
        PrefsUtils.saveObject(this, "project_history", historyKeywords);
    }

}
