/*
 * Turns a JSInfo event into navigation: doContent reads the integer event type and walks an
 * if-else chain, starting at most one activity from the given BaseActivity. Login, membership,
 * list and detail screens are opened with explicit in-app intents. Types 41 and 42 hand a URL or a
 * phone number to other apps through implicit intents. Nothing is returned and no state is kept
 * between calls.
 */
package cn.jalmerel.policyexpress.utils.helper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.bean.home.JSInfo;
import cn.jalmerel.policyexpress.ui.home.CompanyDetailsActivity;
import cn.jalmerel.policyexpress.ui.home.MainActivity;
import cn.jalmerel.policyexpress.ui.home.PolicyDetailsActivity;
import cn.jalmerel.policyexpress.ui.home.QueryCompanyActivity;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.ui.mine.pay.MemberCompanyActivity;
import cn.jalmerel.policyexpress.ui.mine.pay.MemberPayActivity;
import cn.jalmerel.policyexpress.ui.project.CompanyProjectActivity;
import cn.jalmerel.policyexpress.ui.project.PrepareProjectActivity;
import cn.jalmerel.policyexpress.ui.project.ProjectPrepareActivity;
import cn.jalmerel.policyexpress.ui.project.declare.DeclareDetailActivity;
import cn.jalmerel.policyexpress.ui.project.declare.ProjectSupportActivity;
import cn.jalmerel.policyexpress.utils.StringUtils;

/**
 * Describe:用于jsinfo 执行跳转的工具类
 */

public class JSHelper {

    /**
     * Opens the screen for a JSInfo event type. Types not listed here do nothing. Types that need
     * an id or a URL return silently when it is empty. Each x02 type opens a detail screen with
     * the String id stored under the target class's simple name (a company id under
     * CompanyDetailsActivity's canonical name, the key it reads ids from). The x01 types open the matching
     * list screen.
     */
    public static void doContent(BaseActivity mActivity, JSInfo jsContent) {
        // The type alone picks the branch. The data part is read only in branches that need an id,
        // URL or phone number, and those branches assume getData() is not null.
        int type = jsContent.getEventType();
        // Type 1 opens login every time, even for a logged-in user, while types 2 and 3 check the
        // session first.
        if (1 == type) {
            mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
        } else if (2 == type) {
            // Membership payment needs a session, so a logged-out user gets the login screen
            // instead of the payment screen.
            if (!PbApplication.instance.isUserLogined()) {
                mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
            } else {
                mActivity.startActivity(new Intent(mActivity, MemberPayActivity.class));
            }
        } else if (3 == type) {

            // Type 3 uses the same gate as type 2, but a logged-in user goes to the company
            // membership screen.
            if (!PbApplication.instance.isUserLogined()) {
                mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
            } else {
                mActivity.startActivity(new Intent(mActivity, MemberCompanyActivity.class));
            }
        } else if (41 == type) {
            //有链接地址，交给外部程序打开

            String url = jsContent.getData().getJumpUrl();
            // An empty jump URL ends the call with no toast, unlike the error cases below.
            if (StringUtils.isEmpty(url)) {
                return;
            }
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // ACTION_VIEW lets the system pick an app for the URI's scheme, for example a
                // browser for an http link. When no installed app handles it, startActivity throws
                // ActivityNotFoundException and a toast is shown.
                mActivity.startActivity(intent);
            } catch (NullPointerException e) {
                e.printStackTrace();
                mActivity.showToast("没有找到网址！");
                return;
            } catch (ActivityNotFoundException e2) {
                e2.printStackTrace();
                mActivity.showToast("没有找到页面！");
                return;
            }
        } else if (42 == type) {
            //跳转拨打电话
            String telePhone = jsContent.getData().getRelateId();
            // Type 42 carries the phone number in relateId, not in the jump URL.
            if (TextUtils.isEmpty(telePhone)) {
                return;
            }
            Uri uri = Uri.parse("tel:" + telePhone);
            // ACTION_DIAL only opens the dialer with the number filled in. The user still places
            // the call, so no call permission is needed.
            Intent it = new Intent(Intent.ACTION_DIAL, uri);
            // NEW_TASK starts the dialer in a task of its own rather than on top of this
            // activity's stack.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(it);
        } else if (201 == type) {
            // Types 201 and 501 both open MainActivity and differ only in the int extra, 1 here
            // and 2 for type 501, stored under MainActivity's simple name.
            mActivity.startActivity(new Intent(mActivity, MainActivity.class).putExtra(MainActivity.class.getSimpleName(), 1));
        } else if (202 == type) {
            String policyId = jsContent.getData().getRelateId();
            if (TextUtils.isEmpty(policyId)) {
                return;
            }
            mActivity.startActivity(new Intent(mActivity, PolicyDetailsActivity.class).putExtra(PolicyDetailsActivity.class.getSimpleName(), policyId));
        } else if (301 == type) {
            mActivity.startActivity(new Intent(mActivity, ProjectPrepareActivity.class));
        } else if (302 == type) {
            String projectId = jsContent.getData().getRelateId();
            if (TextUtils.isEmpty(projectId)) {
                return;
            }
            // The names are close, so check the target: type 302 opens PrepareProjectActivity,
            // while the list type 301 opens ProjectPrepareActivity.
            mActivity.startActivity(new Intent(mActivity, PrepareProjectActivity.class).putExtra(PrepareProjectActivity.class.getSimpleName(), projectId));
        } else if (401 == type) {
            mActivity.startActivity(new Intent(mActivity, ProjectSupportActivity.class));
        } else if (402 == type) {
            String projectId = jsContent.getData().getRelateId();
            if (TextUtils.isEmpty(projectId)) {
                return;
            }
            mActivity.startActivity(new Intent(mActivity, CompanyProjectActivity.class).putExtra(CompanyProjectActivity.class.getSimpleName(), projectId));
        } else if (501 == type) {
            mActivity.startActivity(new Intent(mActivity, MainActivity.class).putExtra(MainActivity.class.getSimpleName(), 2));
        } else if (502 == type) {
            String declareId = jsContent.getData().getRelateId();
            if (TextUtils.isEmpty(declareId)) {
                return;
            }
            mActivity.startActivity(new Intent(mActivity, DeclareDetailActivity.class).putExtra(DeclareDetailActivity.class.getSimpleName(), declareId));
        } else if (601 == type) {
            mActivity.startActivity(new Intent(mActivity, QueryCompanyActivity.class));
        } else if (602 == type) {
            String companyId = jsContent.getData().getRelateId();
            if (TextUtils.isEmpty(companyId)) {
                return;
            }
            mActivity.startActivity(new Intent(mActivity, CompanyDetailsActivity.class).putExtra(CompanyDetailsActivity.class.getCanonicalName(), companyId));
        }
    }
}
