/*
 * Shows the user centre tab: login and membership state, capped browse, follow and order counts,
 * and a set of entries that open other screens. What is displayed comes from the user object held
 * by PbApplication. initData and an EventBus message with value 15 redraw from that cached object.
 * Pull-to-refresh first fetches fresh user info from the server, stores it in the application and
 * in preferences, then redraws. Count badges are filled by separate POST requests tagged with this
 * fragment. The share entry fetches a URL before opening a bottom dialog that hands it to
 * DoShareUtil.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.base.BaseFragment;
import cn.jalmerel.policyexpress.base.WebViwActivity;
import cn.jalmerel.policyexpress.model.bean.common.ShareRoot;
import cn.jalmerel.policyexpress.model.bean.mine.OrderCountRoot;
import cn.jalmerel.policyexpress.model.bean.mine.UserInfoContent;
import cn.jalmerel.policyexpress.model.bean.mine.UserRoot;
import cn.jalmerel.policyexpress.ui.home.MainActivity;
import cn.jalmerel.policyexpress.ui.home.shop.ExportRecordActivity;
import cn.jalmerel.policyexpress.ui.mine.account.BindingPhoneActivity;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.ui.mine.account.UserInfoSettingActivity;
import cn.jalmerel.policyexpress.ui.mine.bill.BillOpenActivity;
import cn.jalmerel.policyexpress.ui.mine.order.OrderActivity;
import cn.jalmerel.policyexpress.ui.mine.pay.MemberCompanyActivity;
import cn.jalmerel.policyexpress.ui.mine.pay.MemberOfBusinessEditionActivity;
import cn.jalmerel.policyexpress.ui.mine.pay.MemberPayActivity;
import cn.jalmerel.policyexpress.ui.project.ProjectPrepareActivity;
import cn.jalmerel.policyexpress.ui.project.declare.MatchRecordActivity;
import cn.jalmerel.policyexpress.utils.DoShareUtil;
import cn.jalmerel.policyexpress.utils.LogUtils;
import cn.jalmerel.policyexpress.utils.PrefsUtils;
import cn.jalmerel.policyexpress.utils.ToastUtils;
import cn.jalmerel.policyexpress.utils.VersionUtils;
import cn.jalmerel.policyexpress.views.bottomdialog.ShareBottomDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.zhy.http.okhttp.OkHttpUtils;

public class MineFragment extends BaseFragment {

    /**
     * Pull-to-refresh container; its handler is installed in initViews, and the spinner it shows
     * is stopped only by loadUserInfo.
     */
    @BindView(R.id.rotate_header_list_view_frame)
    PtrClassicFrameLayout refreshLayout;

    @BindView(R.id.ll_user_dynamic)
    View llUserDynamic;
    @BindView(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_user_prompt)
    TextView tvUserPrompt;
    @BindView(R.id.tv_user_status)
    TextView tvUserStatus;
    @BindView(R.id.btn_user_vip)
    TextView btnUserVip;
    @BindView(R.id.tv_user_history)
    TextView tvUserHistory;
    @BindView(R.id.tv_user_collect)
    TextView tvUserCollect;
    @BindView(R.id.tv_user_order)
    TextView tvUserOrder;
    /**
     * Host activity, cast once in onCreate; used for drawables, toasts and saving preferences, and
     * null-checked inside some network callbacks because those can arrive after the fragment is
     * set up.
     */
    private MainActivity mainActivity;
    @BindView(R.id.tv_user_enterprise)
    TextView tvUserEnterprise;
    @BindView(R.id.tv_usr_member)
    TextView tvUserMember;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    /**
     * Filled in initData with mode 0, the private mode, for the store named user_account_cache.
     */
    private SharedPreferences userPrefs;

    /**
     * Runs on the main thread because it touches views; any other Integer posted on the default
     * bus is ignored, and only 15 redraws from the cache and reloads the counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer tag) {
        // The Integer is unboxed for the comparison, so an event value of 15 matches whatever
        // Integer instance was posted.
        if (tag == 15) {
            refreshUserInfoViews();
            loadUserCounts();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast makes MainActivity a precondition: hosting this fragment in any other activity
        // throws ClassCastException here.
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    protected void bindButterKnife(View rootView) {
        super.bindButterKnife(rootView);
        // Registration happens after views are bound, so onMessageEvent can safely touch the bound
        // TextViews; it is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view teardown keeps the bus from delivering events to a fragment
        // whose views are gone.
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void initData() {
        // The preferences must be obtained before the redraw below, since both run on the same
        // initialisation pass.
        userPrefs = getActivity().getSharedPreferences("user_account_cache", 0);
        refreshUserInfoViews();
        loadUserCounts();
    }

    /**
     * 更新用户信息显示
     */
    private void refreshUserInfoViews() {
        UserInfoContent jsonContent = PbApplication.instance.getUserInfo();
        // A null user object is treated as logged out: every field is reset to placeholder text
        // and the member-only rows are hidden.
        if (jsonContent == null) {
            ivUserAvatar.setImageResource(R.drawable.icon_default_avatar);
            tvUserId.setText("未登录");
            tvUserPrompt.setText("登录发现更多");
            // INVISIBLE rather than GONE keeps the status badge's space, so the header layout does
            // not shift between logged-in and logged-out states.
            tvUserStatus.setVisibility(View.INVISIBLE);
            btnUserVip.setText("立即开通");
            // Counts are reset here too because the network loaders never run for a logged-out
            // user and would otherwise leave stale numbers.
            tvUserCollect.setText("--");
            tvUserHistory.setText("--");
            tvUserOrder.setText("--");
            tvUserEnterprise.setVisibility(View.GONE);
            tvUserMember.setVisibility(View.GONE);
            llUserDynamic.setVisibility(View.GONE);
        } else {
            tvUserId.setText("ID:" + jsonContent.getUserId());
            tvUserStatus.setVisibility(View.VISIBLE);

            // Membership is read from PbApplication rather than from jsonContent, so both objects
            // must be in step when this runs.
            if (PbApplication.instance.isUserMember()) {//会员
                btnUserVip.setText("续费VIP");
                tvUserPrompt.setText("会员有效期：" + jsonContent.getValidityTimeStr());
                tvUserStatus.setText("已开通");
                Drawable d = mainActivity.getResources().getDrawable(R.drawable.icon_user_vip);
                // setCompoundDrawables draws a drawable only within bounds already set on it, so
                // without setBounds the icon would not appear; the minimum size is used as the
                // natural size.
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                tvUserStatus.setCompoundDrawables(d, null, null, null);
                btnUserVip.setText("会员续费");
                ivUserAvatar.setImageResource(R.drawable.ic_avatar_member);
                tvUserStatus.setBackgroundResource(R.drawable.bg_member_status);
                // The enterprise, enterprise-member and dynamic rows are visible only in this
                // member branch and hidden in both other branches.
                tvUserEnterprise.setVisibility(View.VISIBLE);
                tvUserMember.setVisibility(View.VISIBLE);
                llUserDynamic.setVisibility(View.VISIBLE);
            } else {//非会员
                btnUserVip.setText("开通VIP");
                tvUserPrompt.setText("开通会员享受特权");
                tvUserStatus.setText("未开通");
                btnUserVip.setText("立即开通");
                // The non-member branch sets every view the member branch changes, so switching
                // from member to non-member fully reverts the header.
                tvUserStatus.setBackgroundResource(R.drawable.bg_user_status);
                Drawable d = mainActivity.getResources().getDrawable(R.drawable.icon_default_vip);
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                tvUserStatus.setCompoundDrawables(d, null, null, null);
                ivUserAvatar.setImageResource(R.drawable.icon_default_avatar);
                tvUserEnterprise.setVisibility(View.GONE);
                tvUserMember.setVisibility(View.GONE);
                llUserDynamic.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A pull runs two independent loads: user info, which ends the refresh animation, and the
        // counts, which do not touch it.
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadUserInfo(refreshLayout);
                loadUserCounts();
            }
        });
    }

    /**
     * 加载用户行为与订单统计
     */

    private void loadUserCounts() {
        // Logged-out users get placeholders and no requests are sent.
        if (!PbApplication.instance.isUserLogined()) {
            tvUserCollect.setText("--");
            tvUserHistory.setText("--");
            tvUserOrder.setText("--");
            return;
        }

        /**
         * 用户行为统计
         */
        ApiRequest attentionRequest = new ApiRequest("https://api.example:19082/user-behavior/app/data/getDataCount", new String[][]{{"dataType", "0"}});
        OkHttpUtils.postString().url(attentionRequest.url)
                .content(attentionRequest.body)
                .tag(this)
                .build()
                .execute(new JsonResponseCallback<OrderCountRoot>() {
                    @Override
                    public void onSuccess(OrderCountRoot responseBody, int id) {
                        OrderCountRoot root = responseBody;
                        showBrowseAndAttentionCounts(root, id);
                    }

                    @Override
                    public void onFail(String errorMsg) {

                    }

                    public void showBrowseAndAttentionCounts(OrderCountRoot root, int id) {
                        // Each count maps to text the same way: 1 to 98 shows the number, 99 or
                        // more shows 99+, and 0 or negative shows a dash pair. For example, 42
                        // gives "42", 99 and 150 give "99+", and 0 gives "--".
                        if (root.getJsonContent().getBrowseCount() > 0 && root.getJsonContent().getBrowseCount() < 99) {
                            tvUserHistory.setText(root.getJsonContent().getBrowseCount() + "");
                        } else if (root.getJsonContent().getBrowseCount() >= 99){
                            tvUserHistory.setText("99+");
                        }else{
                            tvUserHistory.setText("--");
                        }

                        // The follow badge uses the same ranges as the browse badge, read from the
                        // attention count of the same response.
                        if (root.getJsonContent().getAttentionCount()>0 && root.getJsonContent().getAttentionCount() < 99) {
                            tvUserCollect.setText(root.getJsonContent().getAttentionCount() + "");
                        } else if(root.getJsonContent().getAttentionCount() >= 99){
                            tvUserCollect.setText("99+");
                        }else{
                            tvUserCollect.setText("--");
                        }
                    }
                });

        /*
         * 用户订单统计
         */
        ApiRequest orderRequest = new ApiRequest("https://api.example:19082/order/app/getUserOrderCount", new String[0][]);
        OkHttpUtils.postString().url(orderRequest.url)
                .content(orderRequest.body)
                .tag(this)
                .build()
                .execute(new JsonResponseCallback<OrderCountRoot>() {
                    @Override
                    public void onSuccess(OrderCountRoot responseBody, int id) {
                        OrderCountRoot orderRoot = responseBody;
                        showOrderCount(orderRoot, id);
                    }

                    @Override
                    public void onFail(String errorMsg) {

                    }

                    public void showOrderCount(OrderCountRoot orderRoot, int id) {
                        // Same ranges as the other badges: for example, a total of 3 shows "3",
                        // 120 shows "99+", and 0 shows "--".
                        if (orderRoot.getJsonContent().getUserOrderTotal() > 0 && orderRoot.getJsonContent().getUserOrderTotal() < 99) {
                            tvUserOrder.setText(orderRoot.getJsonContent().getUserOrderTotal() + "");
                        } else if (orderRoot.getJsonContent().getUserOrderTotal() >= 99){
                            tvUserOrder.setText("99+");
                        }else{
                            tvUserOrder.setText("--");
                        }
                    }
                });
    }

    /**
     * Fetches the user profile for pull-to-refresh; every path ends the refresh animation, either
     * directly on the early return or in onAfter once the request finishes.
     */
    private void loadUserInfo(PtrClassicFrameLayout ptrLayout) {
        if (!PbApplication.instance.isUserLogined()) {
            // Without this call the spinner would stay open, because no request is made and so no
            // onAfter would follow.
            ptrLayout.refreshComplete();
            LogUtils.e("未登录， 不更新");
            return;
        }

        ApiRequest userInfoRequest = new ApiRequest("https://api.example:19082/user-auth/userinfo/app/getUserInfo", new String[0][]);
        OkHttpUtils.postString().url(userInfoRequest.url)
                .content(userInfoRequest.body)
                .tag(this)
                .build()
                .execute(new JsonResponseCallback<UserRoot>() {
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        if (ptrLayout != null) {
                            ptrLayout.refreshComplete();
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // The host can be missing when the response arrives, so the toast is shown
                        // only if it is still held.
                        if (mainActivity != null) {
                            ToastUtils.showToast(mainActivity, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(UserRoot responseBody, int id) {
                        onUserInfoLoaded(responseBody, id);
                    }

                    // Order matters here: the token is attached before caching, the object is
                    // cached in the application and in preferences, the application reloads its
                    // user state, and only then is the phone-binding flag read and the header
                    // redrawn.
                    public void onUserInfoLoaded(UserRoot root, int id) {
                        LogUtils.e("3>>>>>用户信息保存成功, 开始更新用户缓存数据...");
                        UserInfoContent jsonContent = root.getJsonContent();
                        // The token from the current API config is copied onto the fresh profile
                        // so that the cached object carries it when saved.
                        jsonContent.setTokenKey(ApiRequest.ApiConfig.token);
                        PbApplication.instance.setUserInfo(jsonContent);
                        if (mainActivity != null) {
                            // Persisted under the user_info key; the save is skipped if the host
                            // activity is no longer held.
                            PrefsUtils.saveObject(mainActivity, "user_info", jsonContent);
                        }
                        PbApplication.instance.loadUserInfo();
                        // The flag is read back through PbApplication after its reload, not from
                        // jsonContent; a value of 1 opens the phone-binding screen.
                        if (1 == PbApplication.instance.getUserInfo().getIsNeedBindPhone()) {
                            startActivity(new Intent(getActivity(), BindingPhoneActivity.class));
                        }
                        // Redrawing after the cache update makes the header reflect the newly
                        // loaded membership state.
                        refreshUserInfoViews();

                        VersionUtils.updateAgreement(jsonContent.getRegisterAgreementVersionCode(),
                                jsonContent.getPrivacyAgreementVersionCode(), false);
                    }
                });
    }

    /**
     * Every listed id goes through two dispatch stages in turn: the if-else chain below, then the
     * switch, so an id matched in both would act twice.
     */
    @OnClick({R.id.btn_user_vip, R.id.tv_user_change, R.id.tv_usr_member, R.id.tv_mine_company,
            R.id.tv_mine_coupon, R.id.tv_mine_privilege, R.id.tv_mine_match,
            R.id.tv_mine_subscribe, R.id.tv_mine_export, R.id.tv_mine_project, R.id.tv_mine_prepare, R.id.tv_mine_policy,
            R.id.tv_user_follow, R.id.tv_user_follow_name, R.id.tv_user_history, R.id.tv_user_history_name, R.id.tv_user_enterprise,
            R.id.tv_user_order, R.id.tv_user_order_name, R.id.ll_default_top, R.id.tv_user_phone,
            R.id.tv_mine_share, R.id.tv_mine_suggestion, R.id.tv_mine_service, R.id.tv_mine_invoice, R.id.tv_mine_setting, R.id.tv_mine_help})
    public void onViewClicked(View view) {

        // The header area only leads to login when no user is logged in; for a logged-in user the
        // tap does nothing here.
        if(view.getId() == R.id.ll_default_top){
            if(!PbApplication.instance.isUserLogined()){
                openActivity(LoginActivity.class);
            }
        }else if(view.getId() == R.id.tv_user_follow || view.getId() == R.id.tv_user_follow_name) { // 关注
            openActivityIfLogin(FollowActivity.class);
        } else if(view.getId() == R.id.tv_user_history || view.getId() == R.id.tv_user_history_name) { // 浏览历史
            openActivityIfLogin(HistoryActivity.class);
        }else if(view.getId() == R.id.tv_user_order || view.getId() == R.id.tv_user_order_name) { // 我的订单
            openActivityIfLogin(OrderActivity.class);
        }else if(view.getId() == R.id.tv_mine_subscribe){ // 订阅
            // The subscribe, project and policy entries reopen MainActivity with integers 3, 2 and
            // 1 under the key of MainActivity's simple class name.
            startActivity(new Intent(getActivity(), MainActivity.class).putExtra(MainActivity.class.getSimpleName(), 3));
        }else if(view.getId() == R.id.tv_mine_coupon) {//优惠券
            openActivityIfLogin(CouponActivity.class);
        }else if(view.getId() == R.id.tv_mine_export) {//导出记录
            openActivityIfLogin(ExportRecordActivity.class);
        }else if(view.getId() == R.id.tv_mine_project){//我的项目
            startActivity(new Intent(getActivity(), MainActivity.class).putExtra(MainActivity.class.getSimpleName(), 2));
        }else if (view.getId() == R.id.tv_mine_prepare) {//我的立项
            openActivityIfLogin(ProjectPrepareActivity.class);
        }else if(view.getId() == R.id.tv_mine_policy){//我的政策
            startActivity(new Intent(getActivity(), MainActivity.class).putExtra(MainActivity.class.getSimpleName(), 1));
        }else if (view.getId() == R.id.tv_mine_company){//我的企业
            openActivityIfLogin(UserCompanyActivity.class);
        }else if(view.getId() == R.id.btn_user_vip) { // 开通会员
            openActivityIfLogin(MemberPayActivity.class);
        }else if(view.getId() == R.id.tv_mine_privilege) {//会员特权
            openActivityIfLogin(MemberPrivilegeActivity.class);
        }else if(view.getId() == R.id.tv_mine_match){//匹配记录
            openActivityIfLogin(MatchRecordActivity.class);
        }else if(view.getId() == R.id.tv_usr_member){//企业版会员
            if (PbApplication.instance.isUserLogined()) {
                if (PbApplication.instance.getUserInfo()!=null && PbApplication.instance.getUserInfo().getPricingPackageType() > 1){
                    //企业版管理员才能进入
                    if(PbApplication.instance.getUserInfo().getUserId() == PbApplication.instance.getUserInfo().getCompanyUserId()){
                        openActivityIfLogin(MemberOfBusinessEditionActivity.class);
                    }else{
                        ToastUtils.showToast(mainActivity, "您不是企业版管理员！");
                    }
                }else{
                    ToastUtils.showToast(mainActivity, "您不是企业版用户！");
                }
            }else{
                openActivity(LoginActivity.class);
            }
        }else if(view.getId() == R.id.tv_user_enterprise) {//会员企业
            if(PbApplication.instance.isUserLogined()){
                openActivityIfLogin(MemberCompanyActivity.class);
            }else{
                openActivity(LoginActivity.class);
            }
        }else if(view.getId() == R.id.tv_user_phone ) {//绑定手机
            if(PbApplication.instance.isUserLogined()){
                UserInfoContent sInfo = PbApplication.instance.getUserInfo();
                // A bind flag of 1 means a phone number is already attached, so the user is told
                // so instead of being sent to the binding screen.
                if(sInfo!=null && sInfo.getIsBindPhone()==1){
                    ToastUtils.showToast(mainActivity, "您已绑定手机号！");
                }else{
                    openActivityIfLogin(BindingPhoneActivity.class);
                }
            }else{
                openActivity(LoginActivity.class);
            }
        }

        // The second stage handles entries that have no branch in the chain above, such as share,
        // invoice, feedback, settings, help and profile editing.
        switch (view.getId()) {
            case R.id.ll_mine_order://订单
                openActivityIfLogin(OrderActivity.class);
                break;
            case R.id.ll_mine_collect://关注
                openActivityIfLogin(FollowActivity.class);
                break;
            case R.id.ll_mine_history://浏览历史
                openActivityIfLogin(HistoryActivity.class);
                break;
            case R.id.ll_mine_coupon:
                openActivityIfLogin(MemberCompanyActivity.class);
                break;
            case R.id.tv_mine_service://会员服务
                openActivityIfLogin(MemberServiceActivity.class);
                break;
            case R.id.tv_mine_invoice://发票申请
                openActivityIfLogin(BillOpenActivity.class);
                break;
            case R.id.tv_mine_suggestion://意见反馈
                openActivityIfLogin(SuggestionActivity.class);
                break;
            // Sharing needs the server-provided URL first, so the dialog opens only after
            // loadShareInfo succeeds.
            case R.id.tv_mine_share:
                loadShareInfo();
                break;
            case R.id.tv_mine_setting:
                // Settings opens without a login check.
                openActivity(SettingActivity.class);
                break;
            case R.id.tv_mine_help:
                // The help page title goes under WebViwActivity's simple class name and the
                // integer 2 under its canonical name; these two keys differ, so both extras are
                // kept.
                startActivity(new Intent(getActivity(), WebViwActivity.class)
                        .putExtra(WebViwActivity.class.getSimpleName(), "帮助中心")
                        .putExtra(WebViwActivity.class.getCanonicalName(), 2));
                break;
            case R.id.tv_user_change:
                // Profile editing opens without a login check.
                openActivity(UserInfoSettingActivity.class);
                break;
            case R.id.btn_mine_vip://会员
                if (PbApplication.instance.getUserInfo()!=null && (PbApplication.instance.getUserInfo().getPricingPackageType() > 0)
                        && (PbApplication.instance.getUserInfo().getMemberState()==200 || PbApplication.instance.getUserInfo().getMemberState()==201)){
                    if(PbApplication.instance.getUserInfo().getUserId() == PbApplication.instance.getUserInfo().getCompanyUserId()){
                        Intent intent = new Intent(mainActivity, MemberPayActivity.class);
                        intent.putExtra("payType", 2);
                        startActivity(intent);
                    }
                }else{
                    startActivity(new Intent(getActivity(), MemberPayActivity.class));
                }


                break;

        }
    }

    /**
     * Requests the share page URL with no parameters; on success the URL goes straight to the
     * share dialog, and on failure the host shows the error text.
     */
    private void loadShareInfo(){
        ApiRequest request = new ApiRequest("https://api.example:19082/pubinfo/page/app/getSharePage", new String[0][]);
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .tag(this)
                .build()
                .execute(new JsonResponseCallback<ShareRoot>() {

                    @Override
                    public void onSuccess(ShareRoot responseBody, int id) {
                        ShareRoot root = responseBody;
                        showShareUrl(root, id);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mainActivity.showToast(errorMsg);
                    }

                    public void showShareUrl(ShareRoot root, int id){
                        // Only the URL is taken from the response; the title and content come from
                        // local string resources when an item is clicked.
                        showShareDialog(root.getJsonContent().getUrl());
                    }
                });
    }

    /**
     * The final parameter lets the click listener use the URL after this method returns.
     */
    private void showShareDialog(final String shareUrl){
        ShareBottomDialog shareBottomDialog = new ShareBottomDialog();
        // The listener is attached right after show, so it is in place before the user can pick an
        // item.
        shareBottomDialog.show(getFragmentManager());
        shareBottomDialog.setMenuItemClickListener(new ShareBottomDialog.OnMenuItemClickListener() {
            @Override
            public void onClick(int position) {
                // The strings are read at click time through getResources, which needs the
                // fragment to still be attached when the item is clicked.
                String shareTitle = getResources().getString(R.string.user_center_share_title);
                String shareContent = getResources().getString(R.string.user_center_share_content);
                // The clicked item position is passed through unchanged for DoShareUtil to handle,
                // together with the URL and both texts.
                DoShareUtil.shareToPlatform((BaseActivity) getActivity(), shareUrl, position, shareTitle, shareContent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout that the base fragment inflates and that the bound views come from.
        return R.layout.fragment_mine;
    }
}
