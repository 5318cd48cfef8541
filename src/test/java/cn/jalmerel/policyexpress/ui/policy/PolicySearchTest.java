/*
 * Robolectric UI tests for the topic channel screen and the policy library tab, checked against
 * fixed server data. Each test reaches its screen from the main activity given by `startApp`. It
 * then drives the filter tabs, the search box and the city pop-up, and waits until the list titles
 * and the result-count bar match the expected data. The small helpers here read the count bar, run
 * a search, pick a filter option and tap a region. `next`, `waitUntil`, `titles`, `listOf` and
 * `textOf` come from `HomeTestBase`.
 */
package cn.jalmerel.policyexpress.ui.policy;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.model.bean.home.PolicyDataBean;
import cn.jalmerel.policyexpress.ui.home.ChannelActivity;
import cn.jalmerel.policyexpress.ui.home.HomeTestBase;
import cn.jalmerel.policyexpress.ui.home.MainActivity;
import cn.jalmerel.policyexpress.ui.home.shop.CustomDataActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J5 topic channels and J6 the policy library search.
 */
public class PolicySearchTest extends HomeTestBase {

    /**
     * Returns the result-count bar's text, or an empty string while the bar is hidden. This lets a
     * test assert "no count" with `isEmpty()` after a search that finds nothing.
     */
    private static String count(View screen) {
        View bar = screen.findViewById(R.id.rl_search_tip_bar);
        return bar.getVisibility() == View.VISIBLE ? textOf(bar) : "";
    }

    /**
     * Sets the keyword and clicks the search button, in that order, so the click reads the new
     * text.
     */
    private void search(View screen, String keyword) {
        ((EditText) screen.findViewById(R.id.et_search_keyword)).setText(keyword);
        // Idling afterwards runs the work the click posted before the caller starts waiting on the
        // list.
        screen.findViewById(R.id.tv_do_search).performClick();
        idle();
    }

    /** Opens a filter tab of the pop tab view and picks the option shown as text. */
    private void filter(View screen, int tab, String text) {
        ((ViewGroup) screen.findViewById(R.id.pop_tab_view)).getChildAt(tab).performClick();
        // The tab click above is what shows the popup, and Robolectric hands back the latest popup
        // the application showed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The option list is taken as the first child of the first child of the popup's content
        // view, so this depends on that layout nesting.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each option is built by the adapter with no recycled view and trimmed before an
            // exact comparison, so padding around the label does not matter.
            if (text.equals(textOf(list.getAdapter().getView(i, null, list)).trim())) {
                // No view is passed; the position and the id are both `i`.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Reached only when no option's text equals the argument, so a renamed option fails the
        // test instead of leaving the filter as it was.
        throw new AssertionError("no option " + text);
    }

    /** Taps the region whose name starts with text in a column of the city pop-up. */
    private static void region(ListView column, String text) {
        // Matching uses `startsWith`, so when several rows share a prefix the first one in adapter
        // order wins.
        for (int i = 0; i < column.getAdapter().getCount(); i++) {
            View row = column.getAdapter().getView(i, null, column);
            if (textOf(row).startsWith(text)) {
                // The click goes to the row's `ll_city_layout` child, not through the list's item
                // click.
                row.findViewById(R.id.ll_city_layout).performClick();
                return;
            }
        }
        throw new AssertionError("no region " + text);
    }

    @Test
    public void topicChannel() {
        MainActivity main = startApp();
        GridView grid = main.findViewById(R.id.gridView);
        // The first cell of the home grid is the channel opened here, and its label becomes the
        // channel screen's title.
        assertEquals("人才支持", textOf(grid.getChildAt(0)).trim());
        grid.getChildAt(0).performClick();
        ChannelActivity channel = next(ChannelActivity.class);
        View screen = channel.getWindow().getDecorView();
        assertEquals("人才支持", textOf(channel.findViewById(R.id.tv_title)).trim());
        ListView list = listOf(screen);
        // The unfiltered channel holds 4 titles, which the count bar then reports.
        waitUntil(() -> titles(list).size() == 4);
        assertTrue(count(screen).contains("共4条数据"));
        // Tab indices are child positions in `pop_tab_view`; tab 1 is the publisher filter used
        // here.
        filter(screen, 1, "深圳市科技创新局");
        waitUntil(() -> titles(list).equals(Collections.singletonList("深圳市宝安区人才住房配租通知")));
        // Tab 1 goes back to `全部` before tab 2 is set, so the two titles that follow come from the
        // date filter alone.
        filter(screen, 1, "全部");
        filter(screen, 2, "近一月");
        waitUntil(() -> titles(list).equals(Arrays.asList("广州市高层次人才认定办法", "南京市江宁区人才安居补贴实施办法")));
        // The date filter is still set, so the keyword narrows those two titles to one.
        search(screen, "广州");
        waitUntil(() -> titles(list).equals(Collections.singletonList("广州市高层次人才认定办法")));
        // a keyword that nothing matches leaves an empty list and no count
        search(screen, "无此政策");
        waitUntil(() -> titles(list).isEmpty() && count(screen).isEmpty());
    }

    @Test
    public void policyLibrarySearch() {
        MainActivity main = startApp();
        main.findViewById(R.id.rb_policy).performClick();
        PolicyFragment policy = fragment(main.getSupportFragmentManager().getFragments(), PolicyFragment.class);
        View screen = policy.getView();
        ListView list = policy.listView;
        // The library tab first loads unfiltered, with 28 rows counted.
        waitUntil(() -> count(screen).contains("共28条数据"));
        filter(screen, 0, "政策解读");
        waitUntil(() -> count(screen).contains("共4条数据"));
        search(screen, "专精特新");
        waitUntil(() -> titles(list).equals(Collections.singletonList("专精特新政策一图读懂")));
        // An empty search clears the keyword before the region is picked, so the region result
        // comes from the earlier filters and the region.
        search(screen, "");
        quiet();
        // the city pop-up: province, city, district
        screen.findViewById(R.id.tv_project_address).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The three columns are tapped in order: province, then city, then district.
        region((ListView) popup.getContentView().findViewById(R.id.lv_city_first), "上海");
        region((ListView) popup.getContentView().findViewById(R.id.lv_city_second), "上海市");
        region((ListView) popup.getContentView().findViewById(R.id.lv_city_third), "浦东新区");
        // After the district tap, the address label shows only the district name.
        assertEquals("浦东新区", textOf(screen.findViewById(R.id.tv_project_address)).trim());
        waitUntil(() -> titles(list).equals(Arrays.asList("上海市促进人工智能产业发展条例解读")));
        // a keyword that nothing matches leaves an empty list and no count
        search(screen, "无此政策");
        // A hidden count bar gives an empty string from `count`, so this checks that the bar is
        // hidden, not that it shows zero.
        waitUntil(() -> titles(list).isEmpty() && count(screen).isEmpty());
        // the result count bar hands the filters to the export screen
        search(screen, "人工智能");
        waitUntil(() -> count(screen).contains("共1条数据"));
        // Clicking the page-size label on the count bar starts the export screen.
        screen.findViewById(R.id.tv_page_size).performClick();
        Intent export = nextStarted();
        assertEquals(CustomDataActivity.class.getName(), export.getComponent().getClassName());
        // The filters travel as a `PolicyDataBean` parcelable under the `POLICY_DATA` extra; the
        // keyword is the one from the last search.
        PolicyDataBean data = export.getParcelableExtra("POLICY_DATA");
        assertEquals("人工智能", data.getKeyword());
        assertEquals("310115", data.getCityIds());
    }
}
