/*
 * Covers the policy detail screen: reading, following, sharing, export, attachment download, the
 * membership offer and jumps asked for by the page's script bridge. It also covers follow and
 * share actions on a row of a policy list. The detail is opened either from a list with a
 * for-result request or from a hand-built intent, and its content counts as loaded once the
 * WebView has received data through loadDataWithBaseURL. Follow state is checked both on screen
 * and against the server's attention list, which followed() fetches. Results are handed back to
 * the opener with receiveResult, so the list can be checked after the detail closes.
 */
package cn.jalmerel.policyexpress.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.model.bean.PolicyBean;
import cn.jalmerel.policyexpress.model.bean.home.PolicyDataBean;
import cn.jalmerel.policyexpress.ui.mine.MemberServiceActivity;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.ui.home.service.LegislationActivity;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.ui.mine.pay.MemberPayActivity;
import cn.jalmerel.policyexpress.ui.policy.PolicyFragment;
import cn.jalmerel.policyexpress.views.bottomdialog.CenterDialog;
import cn.jalmerel.policyexpress.views.bottomdialog.ShareBottomDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J7 reading a policy, J8 follow and share from a list row, J52 jumps asked for by web pages.
 */
public class PolicyDetailsTest extends HomeTestBase {

    /** Clicks a view of the shown dialog fragment of that class. */
    private void clickInDialog(FragmentActivity activity, Class<? extends DialogFragment> cls, int id) {
        // Takes the first fragment of that class, clicks the view inside its dialog and idles; if
        // no such fragment is attached, fails naming the dialog class.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                ((DialogFragment) f).getDialog().findViewById(id).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The detail's page once loaded: the list helper shows a loading view in its place until then. */
    private WebView loadedPage(Activity detail) {
        // The page counts as loaded only after content was handed to the WebView through
        // loadDataWithBaseURL, not just once the view exists.
        waitUntil(() -> detail.findViewById(R.id.wv_project) != null
                && shadowOf((WebView) detail.findViewById(R.id.wv_project)).getLastLoadDataWithBaseURL() != null);
        return detail.findViewById(R.id.wv_project);
    }

    private String followed() throws Exception {
        // Fetches the first ten followed items as the raw server response, so callers can test it
        // with contains.
        return post("/user-behavior/attention/app/getMyAttentionList", "tokenKey", ApiRequest.ApiConfig.token, "curPage", "1", "pageSize", "10");
    }

    @Test
    public void readFollowShareAndDownloadPolicy() throws Exception {
        loginAs("13800000051", "abc12345");
        MainActivity main = startApp();
        // The policy radio shows PolicyFragment, whose list holds the target title.
        main.findViewById(R.id.rb_policy).performClick();
        ListView list = listOf(fragment(main.getSupportFragmentManager().getFragments(), PolicyFragment.class).getView());
        waitUntil(() -> titles(list).contains("广州市高层次人才认定办法"));
        // titles() is built from rows(), so this index also locates the same bean when rows() is
        // read later.
        int row = titles(list).indexOf("广州市高层次人才认定办法");
        list.performItemClick(null, row, row);
        // The detail is opened for a result; the request is kept so the result can be delivered
        // back to the list.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        PolicyDetailsActivity detail = launch(PolicyDetailsActivity.class, request.intent);
        WebView page = loadedPage(detail);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("广州市高层次人才认定办法"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_download).getVisibility());

        detail.findViewById(R.id.tv_project_follow).performClick();
        // The label changes only after the server accepts the follow, so the wait is followed by a
        // check on the server's list.
        waitUntil(() -> "取消收藏".equals(textOf(detail.findViewById(R.id.tv_project_follow)).trim()));
        assertTrue(followed().contains("广州市高层次人才认定办法"));

        detail.findViewById(R.id.ib_project_share).performClick();
        idle();
        // No share client is installed under Robolectric, so choosing that target only shows a
        // toast.
        clickInDialog(detail, ShareBottomDialog.class, R.id.tv_share_weixin);
        waitUntil(() -> "未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));

        // contact, and export of this one policy
        detail.findViewById(R.id.tv_project_service).performClick();
        assertEquals(MemberServiceActivity.class.getName(), nextStarted().getComponent().getClassName());
        idle();
        detail.findViewById(R.id.btn_download).performClick();
        // The download button starts a screen with this policy as POLICY_DATA: id p6 and a
        // positive product code.
        PolicyDataBean one = nextStarted().getParcelableExtra("POLICY_DATA");
        assertEquals("p6", one.getId());
        assertTrue(one.getProductCode() > 0);
        idle();

        // an attachment link in the page is downloaded into the app's folder
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Calls the page client's URL hook directly with an attachment link under the test server,
        // which makes the detail offer its download choices.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.baseUrl() + "/files/attach/p6.pdf");
        idle();
        ViewGroup choices = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            // The last attached dialog fragment wins; its list container holds the choices, and
            // the first one starts the save.
            if (f instanceof DialogFragment && f.isAdded()) choices = ((DialogFragment) f).getDialog().findViewById(R.id.ll_list_container);
        }
        choices.getChildAt(0).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("文件成功保存至"));
        // The saved path follows the message prefix and its trailing space; the file must exist
        // and be non-empty.
        String saved = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().substring("文件成功保存至 ".length());
        assertTrue(new File(saved).length() > 0);

        // back in the list the row is read and followed
        detail.findViewById(R.id.btn_back).performClick();
        // The back button set the result; delivering it makes the list mark the row read and
        // followed.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        PolicyBean bean = (PolicyBean) rows(list).get(row);
        assertTrue(bean.isIsRead());
        assertEquals(1, bean.getAttentionState());

        // unfollow
        PolicyDetailsActivity again = launch(PolicyDetailsActivity.class, request.intent);
        waitUntil(() -> "取消收藏".equals(textOf(again.findViewById(R.id.tv_project_follow)).trim()));
        again.findViewById(R.id.tv_project_follow).performClick();
        waitUntil(() -> "收藏".equals(textOf(again.findViewById(R.id.tv_project_follow)).trim()));
        assertTrue(!followed().contains("广州市高层次人才认定办法"));
    }

    @Test
    public void memberOnlyPolicyOffersMembership() throws Exception {
        loginAs("13800000052", "abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PolicyDetailsActivity.class)
                .putExtra(PolicyDetailsActivity.class.getSimpleName(), "p3");
        PolicyDetailsActivity detail = launch(PolicyDetailsActivity.class, intent);
        // The offer is shown as the fragment tagged "CenterDialog", and it appears only after the
        // load, so the test waits for it.
        waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("CenterDialog") != null);
        DialogFragment offer = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("CenterDialog");
        assertTrue(textOf(offer.getDialog().findViewById(R.id.tv_dialog_title)).contains("会员专享"));
        clickInDialog(detail, CenterDialog.class, R.id.btn_dialog_ok);
        ShadowActivity.IntentForResult pay = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(MemberPayActivity.class.getName(), pay.intent.getComponent().getClassName());
        // Payment is started for a result with request code 19.
        assertEquals(19, pay.requestCode);
        // A RESULT_OK from payment finishes the detail.
        shadowOf(detail).receiveResult(pay.intent, Activity.RESULT_OK, new Intent());
        assertTrue(detail.isFinishing());

        // a member reads it; declining the offer closes the screen
        server.markMember("13800000052");
        // Once the account is a member, the same intent loads the policy content with no offer.
        PolicyDetailsActivity member = launch(PolicyDetailsActivity.class, intent);
        assertTrue(shadowOf(loadedPage(member)).getLastLoadDataWithBaseURL().data.contains("高新技术企业认定工作通知"));
    }

    @Test
    public void webPageJumps() throws Exception {
        loginAs("13800000053", "abc12345");
        PolicyDetailsActivity detail = launch(PolicyDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), PolicyDetailsActivity.class)
                .putExtra(PolicyDetailsActivity.class.getSimpleName(), "p8"));
        // The detail registers its bridge under the name "jsBridge"; getData takes the page's JSON
        // and an int.
        Object bridge = shadowOf(loadedPage(detail)).getJavascriptInterface("jsBridge");
        PolicyDetailsActivity.JsInterface js = (PolicyDetailsActivity.JsInterface) bridge;
        // Event 202 with a relateId opens another detail for that policy id.
        js.getData("{\"eventType\":202,\"data\":{\"relateId\":\"p1\"}}", 0);
        Intent next = nextStarted();
        assertEquals(PolicyDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p1", next.getStringExtra(PolicyDetailsActivity.class.getSimpleName()));
        // Event 201 restarts MainActivity with extra 1, the same extra that opens its policy tab
        // in HomeFeedTest.
        js.getData("{\"eventType\":201}", 0);
        assertEquals(1, nextStarted().getIntExtra(MainActivity.class.getSimpleName(), 0));
        // Event 42 builds a tel: URI from relateId.
        js.getData("{\"eventType\":42,\"data\":{\"relateId\":\"12345\"}}", 0);
        assertEquals("tel:12345", nextStarted().getData().toString());
        // Event 1 opens login even though a user is logged in.
        js.getData("{\"eventType\":1}", 0);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // a policy jump without an id, and a page's malformed request, open nothing
        js.getData("{\"eventType\":202,\"data\":{}}", 0);
        js.getData("not json", 0);
        assertNull(nextStarted());
        // a guest asking for membership is only sent to log in
        PbApplication.instance.clearUserInfo();
        js.getData("{\"eventType\":2}", 0);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
    }

    @Test
    public void followAndShareFromListRow() throws Exception {
        LegislationActivity laws = launch(LegislationActivity.class);
        ListView list = listOf(laws.getWindow().getDecorView());
        // Laid-out children are needed as well as data, because the buttons are taken from
        // getChildAt.
        waitUntil(() -> titles(list).size() == 5 && list.getChildCount() > 0);
        // a guest is asked to log in first
        list.getChildAt(0).findViewById(R.id.tv_policy_follow).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("登录"));

        loginAs("13800000054", "abc12345");
        // logging in reloads the list
        waitUntil(() -> titles(list).size() == 5 && list.getChildCount() > 0);
        String title = titles(list).get(0);
        list.getChildAt(0).findViewById(R.id.tv_policy_follow).performClick();
        // The bean in the adapter changes to state 1 once the server accepts the follow.
        waitUntil(() -> ((PolicyBean) rows(list).get(0)).getAttentionState() == 1);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(followed().contains(title));

        list.getChildAt(0).findViewById(R.id.tv_policy_share).performClick();
        idle();
        // As on the detail screen, no client is installed for this target, so only a toast
        // appears.
        clickInDialog(laws, ShareBottomDialog.class, R.id.tv_share_qq);
        waitUntil(() -> "未安装QQ客户端".equals(ShadowToast.getTextOfLatestToast()));
    }
}
