/*
 * End-to-end Robolectric tests of the project area: the project tab, declaration list and detail,
 * project match with its polling, precise match, match records, projects granted to a company, and
 * approval notices. Most tests drive screens by clicks, then cross-check what is shown against the
 * same endpoint called directly through `api`, which posts with the current login token. Tests
 * share the static ButterKnife debounce flag (re-armed before each test), the app's cached city,
 * the preferences written by `startApp`, and the login made by `loginAs` or `member`. The list
 * helpers count only data rows and shift positions past header views, so row 0 always means the
 * first data row.
 */
package cn.jalmerel.policyexpress.ui.project;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import cn.jalmerel.policyexpress.AppTestBase;
import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.model.bean.home.ParkCityBean;
import cn.jalmerel.policyexpress.model.bean.project.ProjectApprovalBean;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.ui.home.MainActivity;
import cn.jalmerel.policyexpress.ui.home.SplashActivity;
import cn.jalmerel.policyexpress.ui.mine.MemberServiceActivity;
import cn.jalmerel.policyexpress.ui.mine.pay.MemberPayActivity;
import cn.jalmerel.policyexpress.ui.project.declare.DeclareDetailActivity;
import cn.jalmerel.policyexpress.ui.project.declare.MatchInfoActivity;
import cn.jalmerel.policyexpress.ui.project.declare.MatchRecordActivity;
import cn.jalmerel.policyexpress.ui.project.declare.MatchResultActivity;
import cn.jalmerel.policyexpress.ui.project.declare.ProjectDeclareActivity;
import cn.jalmerel.policyexpress.ui.project.declare.ProjectLatelyActivity;
import cn.jalmerel.policyexpress.ui.project.declare.ProjectQueryActivity;
import cn.jalmerel.policyexpress.ui.project.declare.ProjectSupportActivity;
import cn.jalmerel.policyexpress.ui.project.declare.fagment.ProjectCompanyFragment;
import cn.jalmerel.policyexpress.ui.project.declare.fagment.ProjectQueryFragment;
import cn.jalmerel.policyexpress.views.bottomdialog.CenterDialog;
import cn.jalmerel.policyexpress.views.bottomdialog.MatchMemberDialog;
import cn.jalmerel.policyexpress.views.bottomdialog.ProjectDialog;
import cn.jalmerel.policyexpress.views.bottomdialog.ShareBottomDialog;
import butterknife.internal.DebouncingOnClickListener;
import com.warmtel.expandtab.KeyValueBean;
import me.next.tagview.TagCloudView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J9-J16: the project tab, declaration detail, project match, precise match, match records,
 * projects granted to a company, approval notices and approved projects by company.
 */
public class ProjectsTest extends AppTestBase {
    /**
     * One account serves every test that logs in; `member` registers it and upgrades it, and other
     * tests log in with it as a plain user.
     */
    private static final String PHONE = "13900000007", PWD = "abc12345";

    // ---- helpers ----

    /** ButterKnife's click debounce is static: a test that ended before it re-armed would swallow our clicks. */
    @Before
    public void armClicks() throws Exception {
        // The field is private, so it is reached by reflection; the `null` receiver works because
        // the field is static.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** The launcher path of a returning user who agreed before and is in Guangzhou. */
    private MainActivity startApp() {
        // The city id and name are seeded in the application before any screen starts, so the
        // lists load for that city.
        PbApplication.instance.setCityIdToCache(4401);
        PbApplication.instance.setLocationCity("广州");
        // The preference file and keys must match what the splash reads; `commit()` writes at
        // once, so the values are in place before the launch below.
        RuntimeEnvironment.getApplication().getSharedPreferences("FIRST_INSTALL_SIGN", 0).edit()
                .putBoolean("isFirstInstall", false).putBoolean("AGREE_AGREEMENT", true).commit();
        SplashActivity splash = launch(SplashActivity.class);
        // Moves the main looper's clock 1600 ms forward so delayed work posted by the splash can
        // run; the wait then confirms the splash finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        waitUntil(splash::isFinishing);
        MainActivity main = next(MainActivity.class);
        settle(300);
        return main;
    }

    /**
     * Order matters: the account is marked as a member on the server after registration, and
     * `loginAs` then logs in again, after the change.
     */
    private void member() throws Exception {
        registerAndLogin(PHONE, PWD);
        server.markMember(PHONE);
        loginAs(PHONE, PWD);
    }

    /** Runs the main looper's clock on (the poll and delayed dialogs) until the condition holds. */
    private void tick(Callable<Boolean> condition) {
        // Each check first advances the main looper 300 ms, so delayed posts such as a poll's next
        // round fire between checks.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return condition.call();
        });
    }

    private static ListView list(View root) {
        return (ListView) root.findViewById(R.id.list_view);
    }

    private static int rows(ListView lv) {
        // Counts data rows only. For example, an adapter count of 12 with one header and one
        // footer gives 10. It returns -1 when the list or its adapter is missing, so a wait for 0
        // rows cannot pass before the list exists.
        return lv == null || lv.getAdapter() == null ? -1 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** The list under root once it shows the given number of rows. */
    private ListView loaded(View root, int count) {
        // The count must be exact, so a list still showing old or extra rows keeps the wait going.
        waitUntil(() -> rows(list(root)) == count);
        return list(root);
    }

    private String rowText(ListView lv, int i) {
        // Callers pass a data position; adding the header count maps it to the adapter position.
        return textOf(lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv));
    }

    private void clickRow(ListView lv, int i) {
        // The row is built fresh by the adapter (no recycled view) and passed as the clicked view,
        // at the shifted position with id 0.
        int p = i + lv.getHeaderViewsCount();
        lv.performItemClick(lv.getAdapter().getView(p, null, lv), p, 0);
        idle();
    }

    /** Closes the screen the way the system does (its onDestroy saves state). */
    @SuppressWarnings("unchecked")
    private void close(Activity a) throws Exception {
        // Reads `AppTestBase`'s private `controllers` list by reflection.
        Field f = AppTestBase.class.getDeclaredField("controllers");
        f.setAccessible(true);
        for (ActivityController<?> c : (List<ActivityController<?>>) f.get(this)) {
            // The activity is matched by identity, and its controller is driven through pause,
            // stop and destroy, so the teardown callbacks run as on a real close. If no controller
            // matches, nothing happens.
            if (c.get() == a) c.pause().stop().destroy();
        }
    }

    private static <T> T dialog(FragmentActivity a, Class<T> cls) {
        // Returns the first fragment of the class whether or not it is visible, or `null` if there
        // is none, so tests can wait for it to appear.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        return null;
    }

    private static View dialogView(DialogFragment d, int id) {
        // `getDialog()` stays `null` until the fragment's dialog exists, which is why one test
        // waits for it before calling this.
        return d.getDialog().findViewById(id);
    }

    private static <T extends Fragment> T shown(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Unlike `dialog`, this also requires `isVisible()`, so a hidden fragment of the same
            // class is passed over.
            if (cls.isInstance(f) && f.isVisible()) return cls.cast(f);
        }
        return null;
    }

    private JSONObject api(String path, String... pairs) throws Exception {
        // Builds a key, value, key, value array with `tokenKey` first. For example, `api(p, "id",
        // "7")` posts `tokenKey`, the token, `id`, `7`. With no token, an empty string is sent, so
        // guest calls still post.
        String[] all = new String[pairs.length + 2];
        all[0] = "tokenKey";
        all[1] = ApiRequest.ApiConfig.token == null ? "" : ApiRequest.ApiConfig.token;
        System.arraycopy(pairs, 0, all, 2, pairs.length);
        return new JSONObject(post(path, all));
    }

    private String guestDialogText() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Returns `null` both when no alert dialog was shown and when the latest one is dismissed,
        // so `assertNull` cannot pass on an old dialog.
        return d == null || !d.isShowing() ? null : shadowOf(d).getMessage().toString();
    }

    private void type(Activity a, String text) {
        ((EditText) a.findViewById(R.id.et_search_keyword)).setText(text);
        // Idling runs any work the text change posted, such as the name suggestions one test waits
        // for, before the next click.
        idle();
    }

    // ---- J9 ----

    @Test
    public void projectTabSearchesFiltersAndOpensDeclarations() throws Exception {
        MainActivity main = startApp();
        main.findViewById(R.id.rb_project).performClick();
        idle();
        ProjectFragment tab = shown(main, ProjectFragment.class);
        // The city id is read back from the app, so the direct calls below ask for the same city
        // the tab loads.
        String city = "" + PbApplication.instance.getCityId();
        // Uses the same parameters as the tab's first page; the list shows the page's rows, while
        // the count bar shows `total` across all pages.
        JSONObject all = api("/project/projectDeclare/app/getProjectDeclareList", "cityId", city, "pageSize", "10", "curPage", "1");
        loaded(tab.getView(), all.getJSONArray("PageContent").length());
        assertTrue(textOf(tab.getView()).contains("共" + all.getInt("total") + "条数据"));

        type(main, "软件");
        tab.getView().findViewById(R.id.tv_do_search).performClick();
        JSONObject soft = api("/project/projectDeclare/app/getProjectDeclareList", "cityId", city, "keyWord", "软件", "pageSize", "10", "curPage", "1");
        // Waits for `total` rather than the page length, which only works while the keyword
        // matches at most one page of 10.
        ListView lv = loaded(tab.getView(), soft.getInt("total"));
        String first = soft.getJSONArray("PageContent").getJSONObject(0).getString("title");
        assertTrue(rowText(lv, 0).contains(first));

        // 部委: the second option (工信部门) narrows the same search
        ViewGroup tabs = (ViewGroup) tab.getView().findViewById(R.id.pop_tab_view);
        // Tab 0 of the pop tab view is the department filter.
        tabs.getChildAt(0).performClick();
        idle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = (ListView) ((ViewGroup) ((ViewGroup) pop.getContentView()).getChildAt(0)).getChildAt(0);
        // Adapter position 2 is the option the comment above calls the second one, and the direct
        // call sends `depType` 2 for it. If the option order changes, both must change.
        options.performItemClick(options.getAdapter().getView(2, null, options), 2, 0);
        JSONObject dep = api("/project/projectDeclare/app/getProjectDeclareList", "cityId", city, "keyWord", "软件", "depType", "2", "pageSize", "10", "curPage", "1");
        lv = loaded(tab.getView(), dep.getJSONArray("PageContent").length());

        // the city popup: a city of the current province, then (if it has them) its first district
        tab.getView().findViewById(R.id.tv_project_address).performClick();
        View cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The third column is shown only when the picked city has districts; otherwise the city
        // itself is the selection.
        ListView second = (ListView) cities.findViewById(R.id.lv_city_second), third = (ListView) cities.findViewById(R.id.lv_city_third);
        second.getAdapter().getView(0, null, second).findViewById(R.id.ll_city_layout).performClick();
        ListView picked = third.getVisibility() == View.VISIBLE ? third : second;
        // The expected place is read from adapter item 0 before the district tap, because the
        // label is then compared with its name.
        ParkCityBean place = (ParkCityBean) picked.getAdapter().getItem(0);
        if (picked == third) third.getAdapter().getView(0, null, third).findViewById(R.id.ll_city_layout).performClick();
        assertEquals(place.getCityname(), ((TextView) tab.getView().findViewById(R.id.tv_project_address)).getText().toString());
        // The city changes to the picked place, so the next direct call matches the tab's new
        // filter.
        city = "" + place.getCityid();
        dep = api("/project/projectDeclare/app/getProjectDeclareList", "cityId", city, "keyWord", "软件", "depType", "2", "pageSize", "10", "curPage", "1");
        lv = loaded(tab.getView(), dep.getJSONArray("PageContent").length());

        // a guest is asked to log in instead of reading the declaration
        clickRow(lv, 0);
        assertEquals("您尚未登录, 登录后可查看详细信息", guestDialogText());
        // `nextStarted` being `null` shows the guest prompt replaced the launch, with nothing
        // started behind it.
        assertNull(nextStarted());
        loginAs(PHONE, PWD);
        settle(300);
        // Logging in reloads the list, so the test waits for the rows again before clicking.
        lv = loaded(tab.getView(), dep.getJSONArray("PageContent").length());
        // The last adapter item lies past the data rows. Comparing its whole text checks that the
        // prompt row appears for a logged-in non-member.
        assertEquals("开通会员后查看全部内容\n开通会员\n", textOf(lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv)));
        clickRow(lv, 0);
        Intent detail = nextStarted();
        assertEquals(DeclareDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the declaration id under an extra keyed by its own class
        // name.
        assertEquals(dep.getJSONArray("PageContent").getJSONObject(0).getString("id"), detail.getStringExtra("DeclareDetailActivity"));

        // the declaration list screen: its city tab narrows the list, and a row opens that declaration
        View screen = launch(ProjectDeclareActivity.class).getWindow().getDecorView();
        // Launched directly, this screen's first page fills all 10 rows.
        loaded(screen, 10);
        ((ViewGroup) screen.findViewById(R.id.pop_tab_view)).getChildAt(0).performClick();
        // The city tab's popup holds lists side by side; child 1 is the town list, whose items are
        // `KeyValueBean`s matched by key.
        ViewGroup cityTab = (ViewGroup) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        ListView towns = (ListView) cityTab.getChildAt(1);
        for (int i = 0; i < towns.getAdapter().getCount(); i++)
            if ("4401".equals(((KeyValueBean) towns.getAdapter().getItem(i)).getKey())) towns.performItemClick(null, i, i);
        // No keyword here, because this screen's search box was never typed in.
        JSONObject gz = api("/project/projectDeclare/app/getProjectDeclareList", "cityId", "4401", "pageSize", "10", "curPage", "1");
        lv = loaded(screen, gz.getJSONArray("PageContent").length());
        clickRow(lv, 0);
        assertEquals(gz.getJSONArray("PageContent").getJSONObject(0).getString("id"), nextStarted().getStringExtra("DeclareDetailActivity"));
    }

    // ---- J10 ----

    @Test
    public void declarationDetailFollowsSharesAndGatesMemberOnly() throws Exception {
        // Logging in first makes the follow and share actions available without a login prompt.
        loginAs(PHONE, PWD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeclareDetailActivity.class).putExtra("DeclareDetailActivity", "d1");
        DeclareDetailActivity detail = launch(DeclareDetailActivity.class, intent);
        WebView web = (WebView) detail.findViewById(R.id.web_view);
        waitUntil(() -> web.getUrl() != null);
        // The web view loads a page path built from the declaration id passed in the extra.
        assertTrue(web.getUrl().endsWith("/pages/declare/d1.html"));

        TextView follow = (TextView) detail.findViewById(R.id.tv_project_follow);
        follow.performClick();
        // Following is async, so the test waits for the button label to change before querying the
        // server.
        waitUntil(() -> "取消收藏".contentEquals(follow.getText()));
        JSONArray follows = api("/user-behavior/attention/app/getMyAttentionList", "pageSize", "10", "curPage", "1").getJSONArray("PageContent");
        // Searching the JSON text for `"d1"` with quotes matches the id as a string value, not as
        // part of a longer id.
        assertTrue(follows.toString().contains("\"d1\""));

        detail.findViewById(R.id.ib_project_share).performClick();
        idle();
        ShareBottomDialog share = dialog(detail, ShareBottomDialog.class);
        dialogView(share, R.id.tv_share_weixin).performClick();
        idle();
        // The share option ends in the asserted toast, not a share screen.
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.tv_project_service).performClick();
        next(MemberServiceActivity.class);
        detail.findViewById(R.id.btn_back).performClick();
        // Back from the detail screen sets `RESULT_OK` even after the member service screen was
        // opened.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // d2 is for members: the dialog offers membership and the page closes
        DeclareDetailActivity vip = launch(DeclareDetailActivity.class, new Intent(intent).putExtra("DeclareDetailActivity", "d2"));
        waitUntil(() -> dialog(vip, CenterDialog.class) != null);
        CenterDialog gate = dialog(vip, CenterDialog.class);
        assertTrue(((TextView) dialogView(gate, R.id.tv_dialog_title)).getText().toString().contains("会员"));
        dialogView(gate, R.id.btn_dialog_ok).performClick();
        idle();
        next(MemberPayActivity.class);
        // Accepting the membership offer opens payment and also finishes the detail page.
        assertTrue(vip.isFinishing());
    }

    // ---- J11 ----

    @Test
    public void projectMatchSuggestsNamesPollsAndShowsResult() throws Exception {
        // Becoming a member before `startApp` means the app starts logged in as a member, which
        // the match flow requires.
        member();
        MainActivity main = startApp();
        GridView grid = (GridView) main.findViewById(R.id.grid_view_category);
        // Clicks a freshly built cell rather than the grid's child, so it relies on the listener
        // the adapter sets on the cell it returns.
        grid.getAdapter().getView(0, null, grid).performClick();
        ProjectQueryActivity query = next(ProjectQueryActivity.class);

        query.findViewById(R.id.tv_project_match).performClick();
        assertEquals("请输入公司名称！", ShadowToast.getTextOfLatestToast());
        // An empty company name only shows a toast; no screen is started.
        assertNull(nextStarted());

        type(query, "深圳芯算");
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The suggestion popup appears only after the typed text is handled; row 0 of its list
        // fills in the full company name.
        ListView names = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_bill_name);
        clickRow(names, 0);
        assertEquals("深圳芯算半导体有限公司", ((EditText) query.findViewById(R.id.et_search_keyword)).getText().toString());

        query.findViewById(R.id.tv_project_match).performClick();
        // `ProjectDialog` shows while the match runs, and `tick` then advances the clock until the
        // result screen is queued.
        waitUntil(() -> dialog(query, ProjectDialog.class) != null);
        // `peekNextStartedActivity` leaves the intent queued, so `next` below can still take it.
        tick(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MatchResultActivity result = next(MatchResultActivity.class);
        // The result screen gets the match id as an int extra, and the detail endpoint is queried
        // with that same id.
        JSONObject dtl = api("/project/app/projectMatch/getMatchDtl", "id", "" + result.getIntent().getIntExtra("MatchResultActivity", 0)).getJSONObject("JsonContent");
        // The result list shows one row per matched project, as many as `matchTotal`.
        ListView matched = loaded(result.getWindow().getDecorView(), dtl.getInt("matchTotal"));
        assertTrue(matched.getCount() > 0);
        assertEquals(dtl.getInt("matchTotal") + "项", ((TextView) result.findViewById(R.id.tv_enterprise_project)).getText().toString());
        // The enterprise section holds one child view per condition in
        // `listDeclareConditionResultVO`.
        assertEquals(dtl.getJSONArray("listDeclareConditionResultVO").length(), ((ViewGroup) result.findViewById(R.id.ll_enterprise_item)).getChildCount());
        // polling stopped with the result
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        settle(300);
        assertNull(nextStarted());
        // The matched company name is now the first tag of the query screen's history.
        assertEquals("深圳芯算半导体有限公司", ((TextView) ((TagCloudView) query.findViewById(R.id.tag_project_history)).getChildAt(0)).getText().toString());

        query.findViewById(R.id.tv_project_more).performClick();
        ProjectLatelyActivity lately = next(ProjectLatelyActivity.class);
        // The "more" screen loads the same first page of declarations for the app's city.
        JSONObject latest = api("/project/projectDeclare/app/getProjectDeclareList", "cityId", "" + PbApplication.instance.getCityId(), "pageSize", "10", "curPage", "1");
        loaded(lately.getWindow().getDecorView(), latest.getJSONArray("PageContent").length());
    }

    @Test
    public void projectMatchForNonMemberOffersMembershipOrCloses() throws Exception {
        loginAs(PHONE, PWD);
        ProjectQueryActivity query = launch(ProjectQueryActivity.class);
        // For a logged-in user the match button is shown, so the non-member gate comes only after
        // the click.
        assertTrue(query.findViewById(R.id.tv_project_match).isShown());
        type(query, "广州云数科技有限公司");
        query.findViewById(R.id.tv_project_match).performClick();
        waitUntil(() -> dialog(query, MatchMemberDialog.class) != null);
        dialogView(dialog(query, MatchMemberDialog.class), R.id.btn_dialog_ok).performClick();
        idle();
        next(MemberPayActivity.class);
        // Going to payment leaves the query screen open, unlike cancelling below.
        assertFalse(query.isFinishing());
        // Zero matches on the server shows the gate stopped the request before any match was
        // created.
        assertEquals(0, api("/project/app/projectMatch/getMyMatchList", "pageSize", "10", "curPage", "1").getInt("total"));

        query.findViewById(R.id.tv_project_match).performClick();
        // Both the fragment and its dialog must exist before `dialogView` can look up the cancel
        // button.
        waitUntil(() -> dialog(query, MatchMemberDialog.class) != null && dialog(query, MatchMemberDialog.class).getDialog() != null);
        dialogView(dialog(query, MatchMemberDialog.class), R.id.btn_dialog_cancel).performClick();
        idle();
        assertTrue(query.isFinishing());
    }

    @Test
    public void matchHistoryKeepsTenNewestWithoutRepeats() throws Exception {
        ProjectQueryActivity query = launch(ProjectQueryActivity.class);
        // Eleven distinct names, `企业0` to `企业10`, each open the support screen, one more than the
        // history holds.
        for (int i = 0; i <= 10; i++) {
            type(query, "企业" + i);
            query.findViewById(R.id.tv_project_support).performClick();
            next(ProjectSupportActivity.class);
        }
        type(query, "企业5");
        query.findViewById(R.id.tv_project_support).performClick();
        TagCloudView tags = (TagCloudView) query.findViewById(R.id.tag_project_history);
        // Trace: the history is newest first, `企业10` down to `企业1`, and `企业0` was dropped as the
        // eleventh. Repeating `企业5` neither adds a tag nor changes either end.
        assertEquals(10, tags.getChildCount());
        assertEquals("企业10", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("企业1", ((TextView) tags.getChildAt(9)).getText().toString());

        // saved when the screen closes, shown again next time; the bin clears them
        settle(300);
        // The history is saved during the close, and the new screen below reads it back.
        close(query);
        ProjectQueryActivity again = launch(ProjectQueryActivity.class);
        TagCloudView saved = (TagCloudView) again.findViewById(R.id.tag_project_history);
        assertEquals(10, saved.getChildCount());
        again.findViewById(R.id.iv_project_delete).performClick();
        // The delete icon clears the tags at once, without the confirm dialog that the notice
        // history uses.
        assertEquals(0, saved.getChildCount());
    }

    // ---- J12 ----

    @Test
    public void preciseMatchSendsOnlyAnsweredConditions() throws Exception {
        member();
        // The company name goes in as the extra, and it becomes the enterprise name of the match
        // record.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchInfoActivity.class).putExtra("MatchInfoActivity", "新建测试科技有限公司");
        MatchInfoActivity info = launch(MatchInfoActivity.class, intent);
        // The condition rows arrive asynchronously; the first condition's name appearing shows the
        // form is filled in.
        waitUntil(() -> textOf(info.getWindow().getDecorView()).contains("员工人数"));
        fill(info, "员工人数", "120");
        fill(info, "所在城市", "广州市");
        info.findViewById(R.id.btn_condition_next).performClick();
        waitUntil(() -> dialog(info, ProjectDialog.class) != null);
        // Submitting creates exactly one match record, before the dialog is dismissed.
        JSONArray matches = api("/project/app/projectMatch/getMyMatchList", "pageSize", "10", "curPage", "1").getJSONArray("PageContent");
        assertEquals(1, matches.length());
        assertEquals("新建测试科技有限公司", matches.getJSONObject(0).getString("enterpriseName"));
        // the server keeps the answers it was sent: only the two that were given
        Map<String, String> answers = new HashMap<>();
        // Collects every condition with a non-empty value across all tabs, keyed by condition
        // name.
        JSONArray tabs = api("/project/app/projectMatch/getDeclareConditionVOList").getJSONArray("PageContent");
        for (int t = 0; t < tabs.length(); t++) {
            JSONArray items = tabs.getJSONObject(t).getJSONArray("listDeclareConditionConfigVO");
            for (int i = 0; i < items.length(); i++) {
                String value = items.getJSONObject(i).getString("declareConditionConfigValue");
                if (!value.isEmpty()) answers.put(items.getJSONObject(i).getString("declareConditionName"), value);
            }
        }
        // A `TreeMap` sorts the keys, so the comparison with one string does not depend on hash
        // order.
        assertEquals("{员工人数=120, 所在城市=广州市}", new TreeMap<>(answers).toString());
        dialogView(dialog(info, ProjectDialog.class), R.id.btn_dialog_ok).performClick();
        idle();
        // Confirming the dialog leads to the match records screen.
        next(MatchRecordActivity.class);
    }

    private void fill(MatchInfoActivity info, String name, String value) {
        for (Fragment f : info.getSupportFragmentManager().getFragments()) {
            // Fragments without a view, such as tabs not yet created, are skipped.
            if (f.getView() == null) continue;
            ViewGroup rows = (ViewGroup) f.getView().findViewById(R.id.recycler_view);
            // Only the recycler view's attached children are searched, so a condition not laid out
            // on screen is not found.
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                if (name.contentEquals(((TextView) row.findViewById(R.id.tv_condition_name)).getText())) {
                    ((EditText) row.findViewById(R.id.et_condition_content)).setText(value);
                    return;
                }
            }
        }
        // Failing here names the missing condition instead of letting a later assertion fail
        // without saying why.
        throw new AssertionError("no condition " + name);
    }

    // ---- J13 ----

    @Test
    public void matchRecordsShareFinishedReportsAndOpenThem() throws Exception {
        member();
        // Starts a match straight through the API and keeps its id for the record checks below.
        String done = api("/project/app/projectMatch/enterpriseMatchProject", "enterpriseName", "广州云数科技有限公司").getJSONObject("JsonContent").getString("id");
        MainActivity main = startApp();
        // Polls the server until this match's `matchState` is 200 before starting the second one,
        // so the list shows one finished record and one still running.
        waitUntil(() -> api("/project/app/projectMatch/getMatchInfo", "id", done).getJSONObject("JsonContent").getInt("matchState") == 200);
        api("/project/app/projectMatch/enterpriseMatchProject", "enterpriseName", "深圳芯算半导体有限公司");
        main.findViewById(R.id.rb_mine).performClick();
        idle();
        main.findViewById(R.id.tv_mine_match).performClick();
        MatchRecordActivity records = next(MatchRecordActivity.class);
        // Exactly two records exist: the newest, still running, in row 0, and the finished one in
        // row 1.
        ListView lv = loaded(records.getWindow().getDecorView(), 2);
        View running = lv.getAdapter().getView(0, null, lv), finished = lv.getAdapter().getView(1, null, lv);
        assertTrue(textOf(running).contains("匹配中"));
        // The export action is hidden (`INVISIBLE`, not `GONE`) on a running record and visible on
        // a finished one.
        assertEquals(View.INVISIBLE, running.findViewById(R.id.tv_export_wx).getVisibility());
        assertTrue(textOf(finished).contains("广州云数科技有限公司"));
        assertEquals(View.VISIBLE, finished.findViewById(R.id.tv_export_wx).getVisibility());

        clickRow(lv, 1);
        MatchResultActivity result = next(MatchResultActivity.class);
        // Opening the finished row passes its match id as an int extra, which equals the id the
        // API returned.
        assertEquals(Integer.parseInt(done), result.getIntent().getIntExtra("MatchResultActivity", 0));
        waitUntil(() -> "广州云数科技有限公司".contentEquals(((TextView) result.findViewById(R.id.tv_enterprise_name)).getText()));
        result.findViewById(R.id.btn_back).performClick();
        assertTrue(result.isFinishing());
    }

    // ---- J14 ----

    @Test
    public void supportListsGrantedProjectsAndOpensOne() throws Exception {
        loginAs(PHONE, PWD);
        ProjectQueryActivity query = launch(ProjectQueryActivity.class);
        assertTrue(query.findViewById(R.id.tv_project_support).isShown());
        query.findViewById(R.id.tv_project_support).performClick();
        assertEquals("请输入公司名称！", ShadowToast.getTextOfLatestToast());
        // An empty company name shows the toast and starts no screen, as in the match flow.
        assertNull(nextStarted());

        type(query, "深圳芯算半导体有限公司");
        query.findViewById(R.id.tv_project_support).performClick();
        ProjectSupportActivity support = next(ProjectSupportActivity.class);
        // The support list is compared with the granted projects the endpoint returns for the same
        // full name.
        JSONArray granted = api("/project/projectApproval/app/getEnterpriseProjectList", "enterpriseName", "深圳芯算半导体有限公司").getJSONArray("PageContent");
        ListView lv = loaded(support.getWindow().getDecorView(), granted.length());
        assertTrue(rowText(lv, 0).contains(granted.getJSONObject(0).getString("projectName")));

        clickRow(lv, 0);
        CompanyProjectActivity project = next(CompanyProjectActivity.class);
        String id = granted.getJSONObject(0).getString("id");
        // The project screen gets the project id under an extra keyed by its class name.
        assertEquals(id, project.getIntent().getStringExtra("CompanyProjectActivity"));
        WebView web = (WebView) project.findViewById(R.id.wv_company_project);
        waitUntil(() -> web.getUrl() != null);
        assertTrue(web.getUrl().endsWith("/pages/approval/" + id + ".html"));
        project.onBackPressed();
        // Robolectric does not deliver results by itself, so the project screen's result is handed
        // to the support screen by hand. After that, the row's bean reads as read.
        shadowOf(support).receiveResult(project.getIntent(), shadowOf(project).getResultCode(), shadowOf(project).getResultIntent());
        assertTrue(((ProjectApprovalBean) lv.getAdapter().getItem(0)).isIsRead());
        // the view went into the user's history as a company project (type 4)
        JSONObject seen = api("/user-behavior/browsehistory/app/getMyBrowseHistoryList", "pageSize", "10", "curPage", "1").getJSONArray("PageContent").getJSONObject(0);
        assertEquals(4, seen.getInt("type"));
    }

    // ---- J15 ----

    @Test
    public void approvalNoticesSearchDetailPublicListAndHistory() throws Exception {
        loginAs(PHONE, PWD);
        MainActivity main = startApp();
        GridView grid = (GridView) main.findViewById(R.id.grid_view_category);
        // Cell 2 of the category grid opens the approval notice screen.
        grid.getAdapter().getView(2, null, grid).performClick();
        ProjectPrepareActivity prepare = next(ProjectPrepareActivity.class);
        type(prepare, "智能制造");
        prepare.findViewById(R.id.tv_do_search).performClick();
        idle();
        // Only the visible fragment is taken, so this is the notice list shown for the search, not
        // the by-company one.
        ProjectQueryFragment notices = shown(prepare, ProjectQueryFragment.class);
        JSONObject found = api("/project/projectNotice/app/getProjectNoticeList", "keyWord", "智能制造", "cityId", "" + PbApplication.instance.getCityId(), "pageSize", "10", "curPage", "1");
        ListView lv = loaded(notices.getView(), found.getJSONArray("PageContent").length());
        String noticeId = found.getJSONArray("PageContent").getJSONObject(0).getString("id");

        clickRow(lv, 0);
        PrepareProjectActivity notice = next(PrepareProjectActivity.class);
        WebView web = (WebView) notice.findViewById(R.id.wv_project);
        waitUntil(() -> web.getUrl() != null);
        // The notice page path is built from the notice id.
        assertTrue(web.getUrl().endsWith("/pages/notice/" + noticeId + ".html"));
        notice.findViewById(R.id.btn_complete_list).performClick();
        CompleteListActivity complete = next(CompleteListActivity.class);
        // The approved list for a notice comes from querying by `projectNoticeId`.
        JSONArray approved = api("/project/projectApproval/app/getCompleteProjectList", "projectNoticeId", noticeId).getJSONArray("PageContent");
        ListView names = loaded(complete.getWindow().getDecorView(), approved.length());
        clickRow(names, 0);
        assertEquals(approved.getJSONObject(0).getString("id"), next(CompanyProjectActivity.class).getIntent().getStringExtra("CompanyProjectActivity"));

        // the keyword is kept and offered next time
        close(prepare);
        ProjectPrepareActivity again = launch(ProjectPrepareActivity.class);
        TagCloudView tags = (TagCloudView) again.findViewById(R.id.tag_project_history);
        assertEquals("智能制造", ((TextView) tags.getChildAt(0)).getText().toString());
    }

    @Test
    public void noticeSearchHistoryKeepsEachKeywordOnceUntilCleared() throws Exception {
        ProjectPrepareActivity first = launch(ProjectPrepareActivity.class);
        // Trace: `智能` is added, `芯片` goes in front of it, the repeated `智能` adds nothing, and the
        // empty search adds nothing. That leaves two tags with `芯片` first.
        for (String keyword : new String[]{"智能", "芯片", "智能", ""}) {
            type(first, keyword);
            first.findViewById(R.id.tv_do_search).performClick();
            idle();
        }
        settle(500);
        close(first);
        ProjectPrepareActivity second = launch(ProjectPrepareActivity.class);
        TagCloudView tags = (TagCloudView) second.findViewById(R.id.tag_project_history);
        assertEquals(2, tags.getChildCount());
        assertEquals("芯片", ((TextView) tags.getChildAt(0)).getText().toString());
        second.findViewById(R.id.iv_history_delete).performClick();
        // Clearing asks for confirmation, and only the positive button empties the tags.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(0, tags.getChildCount());
        settle(500);
        close(second);
        ProjectPrepareActivity third = launch(ProjectPrepareActivity.class);
        // With no saved keywords, the history view is `GONE` on the next launch.
        assertEquals(View.GONE, third.findViewById(R.id.tag_project_history).getVisibility());
    }

    @Test
    public void memberOnlyNoticeOffersMembership() throws Exception {
        loginAs(PHONE, PWD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrepareProjectActivity.class).putExtra("PrepareProjectActivity", "n2");
        PrepareProjectActivity notice = launch(PrepareProjectActivity.class, intent);
        waitUntil(() -> dialog(notice, CenterDialog.class) != null);
        dialogView(dialog(notice, CenterDialog.class), R.id.btn_dialog_cancel).performClick();
        idle();
        assertTrue(notice.isFinishing());
        // A `null` URL shows the page never loaded before the member gate closed it.
        assertNull(((WebView) notice.findViewById(R.id.wv_project)).getUrl());
    }

    // ---- J16 ----

    @Test
    public void approvedProjectsByCompany() throws Exception {
        ProjectPrepareActivity prepare = launch(ProjectPrepareActivity.class);
        type(prepare, "深圳芯算");
        // The by-company option is selected before searching, so the search goes to the company
        // fragment.
        prepare.findViewById(R.id.rb_by_company).performClick();
        idle();
        prepare.findViewById(R.id.tv_do_search).performClick();
        idle();
        ProjectCompanyFragment byCompany = shown(prepare, ProjectCompanyFragment.class);
        JSONObject found = api("/project/projectApproval/app/getProjectApprovalList", "keyWord", "深圳芯算", "cityId", "" + PbApplication.instance.getCityId(), "pageSize", "10", "curPage", "1");
        ListView lv = loaded(byCompany.getView(), found.getJSONArray("PageContent").length());
        // Guards against a zero-row result, which `loaded` alone would accept since the expected
        // count would also be 0.
        assertTrue(lv.getAdapter().getCount() > 0);
        assertTrue(rowText(lv, 0).contains("深圳芯算半导体有限公司"));

        clickRow(lv, 0);
        // A guest gets the login prompt, and nothing is started.
        assertEquals("您尚未登录, 登录后可查看详细信息", guestDialogText());
        assertNull(nextStarted());
        loginAs(PHONE, PWD);
        // After login, the same row opens the project, without reloading the list first.
        clickRow(lv, 0);
        CompanyProjectActivity project = next(CompanyProjectActivity.class);
        assertEquals(found.getJSONArray("PageContent").getJSONObject(0).getString("id"), project.getIntent().getStringExtra("CompanyProjectActivity"));
        WebView web = (WebView) project.findViewById(R.id.wv_company_project);
        // Waiting for a URL confirms the project page starts loading.
        waitUntil(() -> web.getUrl() != null);
    }
}
