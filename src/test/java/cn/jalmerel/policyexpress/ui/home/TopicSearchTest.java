/*
 * Exercises the topic list screens and the search screen by starting them directly, using
 * HomeTestBase helpers such as listOf, rows and titles. topicLists first lets MainActivity load
 * the category data, then opens each list screen and waits for its expected row count and title.
 * It then picks an industry, and runs a logged-in keyword search whose opened row is updated from
 * the detail screen's returned result. globalSearch clicks a hot tag, searches twice, including an
 * empty search, then reopens search to check and clear the stored history.
 */
package cn.jalmerel.policyexpress.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.model.bean.PolicyBean;
import cn.jalmerel.policyexpress.ui.home.search.SearchActivity;
import cn.jalmerel.policyexpress.ui.home.search.SearchResultFragment;
import cn.jalmerel.policyexpress.ui.home.service.AnnouncementActivity;
import cn.jalmerel.policyexpress.ui.home.service.CapitalActivity;
import cn.jalmerel.policyexpress.ui.home.service.GraphicalActivity;
import cn.jalmerel.policyexpress.ui.home.service.IndustryActivity;
import cn.jalmerel.policyexpress.ui.home.service.LegislationActivity;
import cn.jalmerel.policyexpress.ui.home.service.ProjectActivity;
import cn.jalmerel.policyexpress.ui.home.service.ReadingActivity;
import me.next.tagview.TagCloudView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J57 topic lists and J58 global search: nothing in the app opens them, so they start from an intent.
 */
public class TopicSearchTest extends HomeTestBase {

    /**
     * Trims the title text, because textOf output can carry surrounding whitespace or line breaks.
     */
    private static String titleOf(Activity activity) {
        return textOf(activity.findViewById(R.id.tv_title)).trim();
    }

    @Test
    public void topicLists() throws Exception {
        // the main screen has loaded the cities and filter options the lists use
        launch(MainActivity.class);
        // Waits until CategoryManager holds industries, so every list screen launched below starts
        // with that data already present.
        waitUntil(() -> cn.jalmerel.policyexpress.city.CategoryManager.getInstance().getIndustries() != null);
        // Each entry holds the screen class, the expected title (or null to skip the title check)
        // and the exact expected row count. ProjectRecommendActivity is checked for rows only.
        Object[][] lists = {{AnnouncementActivity.class, "通知公告", 5}, {CapitalActivity.class, "资金支持", 4},
                {GraphicalActivity.class, "政策图解", 3}, {LegislationActivity.class, "政策法规", 5},
                {ProjectActivity.class, "项目申报", 5}, {ReadingActivity.class, "政策解读", 4}, {ProjectRecommendActivity.class, null, 1}};
        for (Object[] l : lists) {
            @SuppressWarnings("unchecked") Activity screen = launch((Class<Activity>) l[0]);
            ListView list = listOf(screen.getWindow().getDecorView());
            // Rows arrive asynchronously, so the loop waits for the exact count rather than
            // asserting at once. A screen that never reaches that count is left to waitUntil to
            // report.
            waitUntil(() -> rows(list).size() == (int) l[2]);
            if (l[1] != null) assertEquals(l[1], titleOf(screen));
        }

        // the industry list first asks for an industry
        IndustryActivity industry = launch(IndustryActivity.class);
        GridView picker = industry.findViewById(R.id.expand_tab_grid_view);
        // Builds each grid cell from the adapter with no convertView and clicks the one whose
        // trimmed text matches. These cells are fresh views, so their click listeners act without
        // being attached to the grid.
        for (int i = 0; i < picker.getAdapter().getCount(); i++) {
            View item = picker.getAdapter().getView(i, null, picker);
            if (textOf(item).trim().equals("生物医药")) item.performClick();
        }
        ListView found = listOf(industry.getWindow().getDecorView());
        // Both titles must appear in exactly this order, and no other rows may be present.
        waitUntil(() -> titles(found).equals(Arrays.asList("苏州市生物医药产业创新集群行动计划", "广州市黄埔区生物医药产业十条")));

        // keyword search in the user's city, then a logged-in reader opens a row and comes back to it marked read
        loginAs("13800000061", "abc12345");
        // After login, the legislation screen is used for the keyword search, so results are
        // limited to the user's city.
        LegislationActivity reading = launch(LegislationActivity.class);
        ListView list = listOf(reading.getWindow().getDecorView());
        ((EditText) reading.findViewById(R.id.et_search_keyword)).setText("人才");
        reading.findViewById(R.id.tv_do_search).performClick();
        idle();
        waitUntil(() -> titles(list).equals(Arrays.asList("广州市高层次人才认定办法")));
        // Clicking row 0 should start PolicyDetailsActivity for a result, with the policy id "p6"
        // under the activity's simple-name key.
        list.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult open = shadowOf(reading).getNextStartedActivityForResult();
        assertEquals("p6", open.intent.getStringExtra(PolicyDetailsActivity.class.getSimpleName()));
        // Feeds back RESULT_OK with isAttention 1. The same row bean must then read as read and
        // carry attention state 1.
        shadowOf(reading).receiveResult(open.intent, Activity.RESULT_OK, new Intent().putExtra("isAttention", 1));
        PolicyBean row = (PolicyBean) rows(list).get(0);
        assertTrue(row.isIsRead());
        assertEquals(1, row.getAttentionState());
    }

    @Test
    public void globalSearch() {
        // Built through its own controller rather than launch, so the test can pause, stop and
        // destroy this instance before the second visit starts a new one.
        ActivityController<SearchActivity> first = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = first.get();
        TagCloudView hot = search.findViewById(R.id.tag_search_hot);
        // Waits for all eight hot tags to render before reading the first one.
        waitUntil(() -> hot.getChildCount() == 8);
        assertEquals("高新技术企业", textOf(hot.getChildAt(0)).trim());
        // Clicking the second tag copies its text into the keyword box and runs the search for it.
        hot.getChildAt(1).performClick();
        idle();
        assertEquals("人才", textOf(search.findViewById(R.id.et_search_keyword)).trim());
        SearchResultFragment result = fragment(search.getSupportFragmentManager().getFragments(), SearchResultFragment.class);
        ListView list = listOf(result.getView());
        waitUntil(() -> titles(list).size() > 0);
        List<String> found = titles(list);
        assertTrue(found.containsAll(Arrays.asList("广州市高层次人才认定办法", "深圳市宝安区人才住房配租通知")));
        // The tip bar must report a count equal to the number of titles actually listed.
        assertTrue(textOf(result.getView().findViewById(R.id.rl_search_tip_bar)).contains("共" + found.size() + "条数据"));

        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("数字化转型");
        search.findViewById(R.id.tv_do_search).performClick();
        idle();
        // The second keyword is expected to return exactly two rows.
        waitUntil(() -> titles(list).size() == 2);
        // an empty search is run but not kept
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("");
        search.findViewById(R.id.tv_do_search).performClick();
        idle();
        // The empty search still runs and shows the total of 28 rows. The history check below
        // shows that it is not stored.
        waitUntil(() -> textOf(result.getView().findViewById(R.id.rl_search_tip_bar)).contains("共28条数据"));
        first.pause().stop().destroy();

        // the next visit offers the history, newest first, and can clear it
        SearchActivity again = launch(SearchActivity.class);
        TagCloudView history = again.findViewById(R.id.tag_search_history);
        // The history tags are joined by line breaks, newest first. The empty keyword is absent
        // from the list.
        assertEquals("数字化转型\n人才\n", textOf(history));
        again.findViewById(R.id.tv_clear_history).performClick();
        idle();
        // Clearing must remove every history tag.
        assertEquals(0, history.getChildCount());
    }
}
