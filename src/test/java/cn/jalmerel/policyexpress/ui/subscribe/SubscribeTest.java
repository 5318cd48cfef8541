/*
 * Robolectric tests for the subscription screens, run against the test server that AppTestBase
 * provides. Each test seeds data through the server API with post, launches or steps through
 * activities by clicking views found by id or shown text, and waits with waitUntil or frames on
 * the paused main looper. It then checks both what the screens show and what the server holds,
 * read back through subs. Screens started for a result are chained by hand: next picks up the
 * started activity, and returnResult delivers its result to the screen that started it.
 * ShadowDialog and ShadowToast report only the latest dialog and toast, so each check reads them
 * right after the action that should produce them.
 */
package cn.jalmerel.policyexpress.ui.subscribe;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import cn.jalmerel.policyexpress.AppTestBase;
import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.model.adapter.subscribe.SubscribeRecycleAdapter;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.ui.home.MainActivity;
import cn.jalmerel.policyexpress.ui.home.PolicyDetailsActivity;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.ui.mine.pay.MemberPayActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J22-J25: the Subscribe tab, adding, editing and deleting subscriptions, picking keywords.
 */
public class SubscribeTest extends AppTestBase {
    /**
     * Account used by every test that logs in; the password is passed alongside it in each loginAs
     * call.
     */
    private static final String PHONE = "13800000009";

    // ---- helpers ----

    /** ButterKnife's click debounce is static: a re-enable left queued by an earlier test would drop every click. */
    @Before
    public void enableClicks() throws Exception {
        // The field is static, so setBoolean takes null as its target. If the class or field
        // cannot be found, this setup step throws and every test fails before it starts.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Row i as the list draws it. */
    private static View row(ListView l, int i) {
        // Builds a fresh view with no convertView, so it works for rows that are not laid out on
        // screen; i is an adapter position, so header views count.
        return l.getAdapter().getView(i, null, l);
    }

    private static String rowText(ListView l, int i, int id) {
        return ((TextView) row(l, i).findViewById(id)).getText().toString();
    }

    private void addSub(String type, String keyword) throws Exception {
        // Uses the session token left by loginAs. The short pause keeps consecutive adds apart in
        // time, which the newest-first order checked in the first test depends on.
        post("/subscribe/subscribe/app/addSubscribe", "tokenKey", ApiRequest.ApiConfig.token, "type", type, "keyword", keyword);
        Thread.sleep(5);
    }

    /** The user's subscriptions of one type as the server holds them, newest first. */
    private JSONArray subs(int type) throws Exception {
        // The subscribeType value is sent as a string, so "" + type turns 1 into "1".
        JSONObject o = new JSONObject(post("/subscribe/subscribe/app/getSubscribeList", "tokenKey", ApiRequest.ApiConfig.token, "subscribeType", "" + type));
        // With no subscriptions the reply has no PageContent array; an empty array then makes
        // length() 0 instead of throwing, which the delete test relies on.
        return o.optJSONArray("PageContent") == null ? new JSONArray() : o.getJSONArray("PageContent");
    }

    private MainActivity openSubscribeTab() {
        MainActivity main = launch(MainActivity.class);
        // The tab switch runs as queued work, so idle lets the subscribe fragment attach before
        // callers look for its pages.
        main.findViewById(R.id.rb_subscribe).performClick();
        idle();
        return main;
    }

    private Fragment page(MainActivity main, int index) {
        // Looks first for SubscribeFragment among the activity's fragments, then for the page
        // among its child fragments. Index 0 selects the policy page and any other value the
        // project page.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SubscribeFragment) {
                Class<?> cls = index == 0 ? SubscribePolicyFragment.class : SubscribeProjectFragment.class;
                for (Fragment p : f.getChildFragmentManager().getFragments()) if (cls.isInstance(p)) return p;
            }
        }
        throw new AssertionError("no subscribe page " + index);
    }

    /**
     * Reads the fragment's field rather than calling findViewById, so the list is found even while
     * it is out of the layout.
     */
    private ListView list(Fragment f) {
        // the field: an empty or loading state takes the list out of the layout
        return f instanceof SubscribePolicyFragment ? ((SubscribePolicyFragment) f).listView : ((SubscribeProjectFragment) f).listView;
    }

    private static int rows(ListView l) {
        // Gives -1 while no adapter is set, which keeps "not loaded yet" apart from "loaded, zero
        // rows". For example, an adapter count of 3 with one header and no footer gives 2.
        return l.getAdapter() == null ? -1 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    private void waitRows(final ListView l, final int n) {
        // The extra 50 ms of looper time lets layout work posted after the data arrives run before
        // rows are inspected.
        waitUntil(() -> rows(l) == n);
        frames(50);
    }

    private void frames(long ms) {
        // Moves the main looper's clock forward by ms and runs every task that falls due in that
        // window, including postDelayed work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static View withText(View v, String text) {
        // Depth-first, in child order, returning the first match. contentEquals compares
        // characters, so styled (Spanned) text matches as well.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void click(View root, String text) {
        View v = withText(root, text);
        // Fails with the missing text in the message rather than with a NullPointerException on
        // the click.
        assertNotNull("no view shows " + text, v);
        v.performClick();
        idle();
    }

    private View bottomDialog(FragmentManager fm) {
        // Returns the window of the first DialogFragment held by fm. Callers pass a form's child
        // fragment manager because the bottom sheets are shown there.
        for (Fragment f : fm.getFragments()) if (f instanceof DialogFragment) return ((DialogFragment) f).getDialog().getWindow().getDecorView();
        throw new AssertionError("no bottom dialog");
    }

    /**
     * Collects pickers breadth-first, so n counts them in level order. In the address picker, 0 is
     * the province wheel and 1 the city wheel. An n past the end throws IndexOutOfBoundsException.
     */
    private static NumberPicker wheel(View picker, int n) {
        java.util.List<NumberPicker> found = new java.util.ArrayList<>();
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>();
        todo.add(picker);
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v instanceof NumberPicker) found.add((NumberPicker) v);
            else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.add(((ViewGroup) v).getChildAt(i));
        }
        return found.get(n);
    }

    private android.app.AlertDialog alert() {
        // Throws ClassCastException if the latest dialog is not a platform AlertDialog.
        return (android.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String alertText() {
        return textOf(alert().getWindow().getDecorView());
    }

    /** Hands an activity's result back to the screen that started it, as the system does. */
    private void returnResult(Activity from, Activity to) {
        // Robolectric does not deliver results by itself. receiveResult matches from.getIntent()
        // to the request that to started, so from must have been launched by to.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    private RecyclerView gallery(Activity a) {
        return (RecyclerView) a.findViewById(R.id.recyclerView_subscribe);
    }

    private View card(RecyclerView rv, int position) {
        // The holder is null until the card has been laid out, which is why callers advance frames
        // first.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("card " + position + " not laid out", h);
        return h.itemView;
    }

    // ---- J22 ----

    @Test
    public void subscribeTabShowsNewCountsAndOpensMatchingItems() throws Exception {
        loginAs(PHONE, "abc12345");
        // Needed because two policy subscriptions are seeded; the member-gate test shows that a
        // second policy subscription needs membership.
        server.markMember(PHONE);
        addSub("1", "数字化转型");
        addSub("1", "人才");
        addSub("2", "创新券");
        MainActivity main = launch(MainActivity.class);
        // The dot on the bottom tab must appear from the new counts before the subscribe tab is
        // ever opened.
        waitUntil(() -> main.findViewById(R.id.tv_subscribe_dot).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.rb_subscribe).performClick();
        idle();
        ListView policies = list(page(main, 0));
        ListView projects = list(page(main, 1));
        waitRows(policies, 2);
        waitRows(projects, 1);
        // newest first; 数字化转型 has two policies of the last week, 人才 none
        assertEquals("人才", rowText(policies, 0, R.id.tv_project_keyword));
        // A count of zero hides the number as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, row(policies, 0).findViewById(R.id.tv_project_number).getVisibility());
        assertEquals("数字化转型", rowText(policies, 1, R.id.tv_project_keyword));
        assertEquals("2", rowText(policies, 1, R.id.tv_project_number));
        // Cross-checks the server. Index 1 of the newest-first list is 数字化转型, whose count of 2
        // matches the row.
        assertEquals(subs(1).getJSONObject(1).getInt("newmessagecount"), 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_subscribe_dot).getVisibility());

        // the list screen opens on the tapped card with its items
        policies.performItemClick(row(policies, 0), 0, 0);
        idle();
        SubscribeListActivity items = next(SubscribeListActivity.class);
        ListView found = items.listView;
        waitUntil(() -> rows(found) > 0);
        frames(100);
        assertTrue(rowText(found, 0, R.id.tv_policy_title).contains("人才"));
        // tapping the other card selects it: its items come, its keyword marked red
        card(gallery(items), 1).performClick();
        frames(2000);
        waitUntil(() -> rows(found) > 0 && rowText(found, 0, R.id.tv_policy_title).contains("数字化转型"));
        CharSequence title = ((TextView) row(found, 0).findViewById(R.id.tv_policy_title)).getText();
        // Only the presence of a ForegroundColorSpan is checked, not its colour.
        assertTrue(title instanceof Spanned && ((Spanned) title).getSpans(0, title.length(), ForegroundColorSpan.class).length > 0);
        found.performItemClick(row(found, 0), 0, 0);
        assertEquals(PolicyDetailsActivity.class.getName(), nextStarted().getComponent().getClassName());

        // back on the tab the list reloads: the viewed subscription has no new items left
        items.finish();
        // Returning to the tab triggers a reload. The wait requires both the row count and the
        // hidden number, because viewing the items cleared their new count.
        returnResult(items, main);
        waitUntil(() -> rows(policies) == 2 && row(policies, 1).findViewById(R.id.tv_project_number).getVisibility() == View.INVISIBLE);

        projects.performItemClick(row(projects, 0), 0, 0);
        idle();
        SubscribeProjectListActivity declares = next(SubscribeProjectListActivity.class);
        ListView dl = declares.listView;
        waitUntil(() -> rows(dl) > 0);
        frames(100);
        assertTrue(textOf(dl).contains("科技创新券申领"));
        // a project subscription edits with departments and without the policy-type row
        declares.findViewById(R.id.tv_second_title).performClick();
        SubscribeEditActivity edit = next(SubscribeEditActivity.class);
        assertEquals(View.GONE, edit.findViewById(R.id.ll_match_info).getVisibility());
        assertEquals("创新券", ((TextView) edit.findViewById(R.id.et_match_keyword)).getText().toString());
    }

    @Test
    public void emptyStatesForGuestsAndForNoSubscriptions() throws Exception {
        // No loginAs yet, so the tab shows its guest state.
        MainActivity main = openSubscribeTab();
        View policyPage = page(main, 0).getView();
        waitUntil(() -> withText(policyPage, "立即登录") != null);
        assertTrue(textOf(policyPage).contains("暂未登录"));
        assertEquals(View.GONE, main.findViewById(R.id.tv_subscribe_dot).getVisibility());
        click(policyPage, "立即登录");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The add button also sends a guest to the login screen.
        main.findViewById(R.id.tv_project_add).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // logged in without subscriptions: 立即订阅 on the project page opens the add screen on its tab
        loginAs(PHONE, "abc12345");
        MainActivity main2 = openSubscribeTab();
        View projectPage = page(main2, 1).getView();
        waitUntil(() -> withText(projectPage, "立即订阅") != null);
        assertTrue(textOf(projectPage).contains("暂无数据"));
        click(projectPage, "立即订阅");
        SubscribeAddActivity add = next(SubscribeAddActivity.class);
        // Page 1 of the add screen's pager is the project form.
        assertEquals(1, ((android.support.v4.view.ViewPager) add.findViewById(R.id.view_pager)).getCurrentItem());
        // the project form: a department, then subscribe
        Fragment form = null;
        for (Fragment f : add.getSupportFragmentManager().getFragments()) if (f instanceof SubscribeByProjectFragment) form = f;
        // The department sheet lists the loaded departments, so it cannot be opened before they
        // arrive.
        waitUntil(() -> cn.jalmerel.policyexpress.city.CategoryManager.getInstance().getDepartments() != null);
        form.getView().findViewById(R.id.ll_match_industry).performClick();
        idle();
        click(bottomDialog(form.getChildFragmentManager()), "工信部门");
        form.getView().findViewById(R.id.btn_project_match).performClick();
        waitUntil(add::isFinishing);
        // The server holds this department as "2", the same value the policy test expects for
        // 工业和信息化部.
        assertEquals("2", subs(2).getJSONObject(0).getString("ministrys"));
        // The project list of the tab that was opened earlier picks up the new subscription
        // without being reopened.
        waitRows(list(page(main2, 1)), 1);
    }

    @Test
    public void reloadDeferredWhilePausedRunsOnce() throws Exception {
        loginAs(PHONE, "abc12345");
        // Built through a controller so the test can pause and resume the activity itself.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().findViewById(R.id.rb_subscribe).performClick();
        idle();
        ListView policies = list(page(c.get(), 0));
        ListView projects = list(page(c.get(), 1));
        // Both pages must reach their empty state before pausing, so that the later row counts
        // come only from the deferred reload.
        waitUntil(() -> withText(page(c.get(), 0).getView(), "立即订阅") != null && withText(page(c.get(), 1).getView(), "立即订阅") != null);
        c.pause();
        addSub("1", "人才");
        addSub("2", "创新券");
        // Event 22 arrives while the activity is paused; the list must stay empty until resume.
        EventBus.getDefault().post(22);
        assertEquals(0, rows(projects));
        c.resume();
        waitRows(policies, 1);
        waitRows(projects, 1);
        // the deferred reload is done: resuming again reloads nothing (a reload empties the lists first)
        c.pause().resume();
        assertEquals(1, rows(policies));
        assertEquals(1, rows(projects));
        c.pause().stop().destroy();
    }

    // ---- J23 ----

    @Test
    public void addPolicySubscriptionThenMemberGate() throws Exception {
        loginAs(PHONE, "abc12345");
        MainActivity main = openSubscribeTab();
        ListView policies = list(page(main, 0));
        main.findViewById(R.id.tv_project_add).performClick();
        SubscribeAddActivity add = next(SubscribeAddActivity.class);
        // Fragment 0 is the policy form, the pager's first page.
        SubscribeByPolicyFragment form = (SubscribeByPolicyFragment) add.getSupportFragmentManager().getFragments().get(0);
        // The file-level sheet lists the loaded levels, so the test waits for them.
        waitUntil(() -> cn.jalmerel.policyexpress.city.CategoryManager.getInstance().getFileLevels() != null);
        View v = form.getView();
        v.findViewById(R.id.ll_match_industry).performClick();
        idle();
        // The industry sheet applies a choice when it is tapped, while the file-level sheet
        // applies it only after btn_sure.
        click(bottomDialog(form.getChildFragmentManager()), "工业和信息化部");
        v.findViewById(R.id.ll_match_file).performClick();
        idle();
        View sheet = bottomDialog(form.getChildFragmentManager());
        click(sheet, "国家级");
        sheet.findViewById(R.id.btn_sure).performClick();
        idle();
        assertEquals("工业和信息化部", ((TextView) v.findViewById(R.id.et_match_industry)).getText().toString());
        assertEquals("国家级", ((TextView) v.findViewById(R.id.et_match_file)).getText().toString());

        // More than one province is needed so that index 1 exists on the first wheel.
        waitUntil(() -> cn.jalmerel.policyexpress.city.CityManager.getInstance().getPickerProvinces().size() > 1);
        v.findViewById(R.id.ll_match_address).performClick();
        idle();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The second entry on each wheel, which should read 广东广州.
        wheel(picker, 0).setValue(1);
        wheel(picker, 1).setValue(1);
        click(picker, "确定");
        assertEquals("广东广州", ((TextView) v.findViewById(R.id.tv_match_address)).getText().toString());

        v.findViewById(R.id.ll_subscribe_keyword).performClick();
        idle();
        SubscribeKeywordActivity kw = next(SubscribeKeywordActivity.class);
        ((TextView) kw.findViewById(R.id.et_keyword)).setText("专精特新");
        // The second-title view confirms the keywords and finishes the screen with a result, which
        // returnResult hands back to the form.
        kw.findViewById(R.id.tv_second_title).performClick();
        returnResult(kw, add);
        assertEquals("专精特新", ((TextView) v.findViewById(R.id.et_match_keyword)).getText().toString());

        v.findViewById(R.id.btn_project_match).performClick();
        waitUntil(add::isFinishing);
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        JSONObject held = subs(1).getJSONObject(0);
        assertEquals("专精特新", held.getString("keyword"));
        assertEquals("2", held.getString("ministrys"));
        assertEquals("1", held.getString("fileLevels"));
        // The server keeps the picks as the codes "2", "1" and "4401" rather than as their names.
        assertEquals("4401", held.getString("cityIds"));
        // event 22 reloads the tab
        waitRows(policies, 1);
        assertEquals("专精特新", rowText(policies, 0, R.id.tv_project_keyword));

        // a second policy subscription is for members only (code 100)
        main.findViewById(R.id.tv_project_add).performClick();
        SubscribeAddActivity again = next(SubscribeAddActivity.class);
        SubscribeByPolicyFragment form2 = (SubscribeByPolicyFragment) again.getSupportFragmentManager().getFragments().get(0);
        ((TextView) form2.getView().findViewById(R.id.et_match_keyword)).setText("人才");
        form2.getView().findViewById(R.id.btn_project_match).performClick();
        // The gate shows an alert instead of closing the add screen.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(alertText().contains("开通会员可无限订阅"));
        assertFalse(again.isFinishing());
        alert().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(MemberPayActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The refused attempt must not have added a subscription on the server.
        assertEquals(1, subs(1).length());
    }

    // ---- J24 ----

    @Test
    public void editThenDeleteSubscription() throws Exception {
        loginAs(PHONE, "abc12345");
        // Seeded straight through the API with ministrys "2", which the edit screen shows as
        // 工业和信息化部.
        post("/subscribe/subscribe/app/addSubscribe", "tokenKey", ApiRequest.ApiConfig.token, "type", "1", "keyword", "人才", "ministrys", "2");
        MainActivity main = openSubscribeTab();
        ListView policies = list(page(main, 0));
        waitRows(policies, 1);
        policies.performItemClick(row(policies, 0), 0, 0);
        idle();
        SubscribeListActivity items = next(SubscribeListActivity.class);
        // The list screen opens on the gallery only once its adapter is set; the edit button is
        // used after that.
        waitUntil(() -> gallery(items).getAdapter() != null);
        frames(100);
        items.findViewById(R.id.tv_second_title).performClick();
        SubscribeEditActivity edit = next(SubscribeEditActivity.class);
        assertEquals("人才", ((TextView) edit.findViewById(R.id.et_match_keyword)).getText().toString());
        assertEquals("工业和信息化部", ((TextView) edit.findViewById(R.id.et_match_industry)).getText().toString());

        // keyword screen in edit mode: rows can be changed but not added or removed
        edit.findViewById(R.id.ll_subscribe_keyword).performClick();
        SubscribeKeywordActivity kw = next(SubscribeKeywordActivity.class);
        // In edit mode the row icon is hidden, so rows can be neither added nor removed.
        assertEquals(View.GONE, kw.findViewById(R.id.iv_word_delete).getVisibility());
        ((TextView) kw.findViewById(R.id.et_keyword)).setText("补贴");
        kw.findViewById(R.id.tv_second_title).performClick();
        returnResult(kw, edit);
        edit.findViewById(R.id.btn_project_match).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("补贴", subs(1).getJSONObject(0).getString("keyword"));
        returnResult(edit, items);
        // After the edit result, the list screen's gallery shows the new keyword.
        waitUntil(() -> "补贴".equals(((SubscribeRecycleAdapter) gallery(items).getAdapter()).getItems().get(0).getKeyword()));

        // delete asks first: 取消 keeps it, 确定 deletes it and the emptied list screen closes
        items.findViewById(R.id.tv_second_title).performClick();
        SubscribeEditActivity edit2 = next(SubscribeEditActivity.class);
        // On the edit screen the second-title view deletes the subscription, after a confirmation.
        edit2.findViewById(R.id.tv_second_title).performClick();
        idle();
        assertTrue(alertText().contains("您确定要删除该订阅信息吗?"));
        alert().getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, subs(1).length());
        edit2.findViewById(R.id.tv_second_title).performClick();
        idle();
        alert().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(edit2::isFinishing);
        assertEquals(0, subs(1).length());
        returnResult(edit2, items);
        // Once the last subscription is deleted, the list screen closes itself and shows a toast.
        waitUntil(items::isFinishing);
        assertEquals("暂无订阅！", ShadowToast.getTextOfLatestToast());
    }

    // ---- J25 ----

    private SubscribeKeywordActivity keywords(String keyword) {
        // The extra key is the activity's simple class name, the same key under which the result
        // comes back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeKeywordActivity.class)
                .putExtra(SubscribeKeywordActivity.class.getSimpleName(), keyword);
        SubscribeKeywordActivity kw = launch(SubscribeKeywordActivity.class, intent);
        ViewGroup tags = (ViewGroup) kw.findViewById(R.id.tag_hot_keyword);
        // The hot tags load asynchronously, so the screen is returned only once tags exist.
        waitUntil(() -> tags.getChildCount() > 0);
        return kw;
    }

    /**
     * Advances frames so the list lays out its children, since callers reach rows through
     * getChildAt.
     */
    private ListView rows(Activity kw) {
        ListView l = (ListView) kw.findViewById(R.id.list_view);
        frames(50);
        return l;
    }

    @Test
    public void pickKeywordsFromHotTagsRefusingRepeats() {
        SubscribeKeywordActivity kw = keywords("人才");
        View tags = kw.findViewById(R.id.tag_hot_keyword);
        // textOf joins the tag texts with newlines, in display order.
        assertEquals("人才\n高新技术企业\n补贴\n税收\n人工智能\n", textOf(tags));
        ListView rows = rows(kw);
        // The icon on row 0 adds a row, so one prefilled keyword becomes two rows.
        rows.getChildAt(0).findViewById(R.id.iv_word_delete).performClick();
        rows = rows(kw);
        assertEquals(2, rows.getAdapter().getCount());
        // Tapping a tag fills the empty row; tapping an already chosen tag is refused with a
        // toast.
        click(tags, "补贴");
        click(tags, "人才");
        assertEquals("请不要重复选择关键词", ShadowToast.getTextOfLatestToast());
        kw.findViewById(R.id.tv_second_title).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(kw).getResultCode());
        // The result joins the non-blank rows with commas, in row order.
        assertEquals("人才,补贴", shadowOf(kw).getResultIntent().getStringExtra(SubscribeKeywordActivity.class.getSimpleName()));
    }

    @Test
    public void keywordRowsRules() {
        // A comma-separated extra becomes one row per keyword, here 2.
        SubscribeKeywordActivity kw = keywords("a,b");
        ListView rows = rows(kw);
        assertEquals(2, rows.getAdapter().getCount());
        // at most 10 rows
        for (int i = 0; i < 9; i++) {
            // Nine taps on the add icon, starting from 2 rows: eight reach the limit of 10 and the
            // ninth is refused.
            rows.getChildAt(0).findViewById(R.id.iv_word_delete).performClick();
            rows = rows(kw);
        }
        assertEquals(10, rows.getAdapter().getCount());
        assertEquals("最多可增加10个关键词", ShadowToast.getTextOfLatestToast());
        // other rows' icon removes the row; commas inside a row are dropped, blank rows skipped
        rows.getChildAt(1).findViewById(R.id.iv_word_delete).performClick();
        rows = rows(kw);
        assertEquals(9, rows.getAdapter().getCount());
        ((TextView) rows.getChildAt(2).findViewById(R.id.et_keyword)).setText("c，d,e");
        kw.findViewById(R.id.tv_second_title).performClick();
        assertEquals("a,cde", shadowOf(kw).getResultIntent().getStringExtra(SubscribeKeywordActivity.class.getSimpleName()));
    }
}
