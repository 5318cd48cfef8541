/*
 * Checks the home feed as a guest: banners, hot keyword tags, channel tabs and their paged lists,
 * then banner actions and the city picker. Each test enters through startApp from HomeTestBase,
 * which goes through the splash screen to MainActivity. Fragments are found with fragment(), which
 * returns only a visible instance, so tab switches decide which page is read. Started screens are
 * either taken with next or checked through nextStarted. Results from the city picker are handed
 * back to the main screen by hand with receiveResult. Only the last part of chooseCity runs logged
 * in.
 */
package cn.jalmerel.policyexpress.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.warmtel.expandtab.KeyValueBean;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.WebViwActivity;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.ui.home.label.ChannelFragment;
import cn.jalmerel.policyexpress.ui.home.label.ProjectDeclareFragment;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.ui.mine.account.RegisterCodeActivity;
import cn.jalmerel.policyexpress.ui.policy.PolicyFragment;
import cn.jalmerel.policyexpress.views.tablayout.XTabLayout;
import me.next.tagview.TagCloudView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J3 home feed and J4 city choice.
 */
public class HomeFeedTest extends HomeTestBase {

    @Test
    public void homeFeedShowsBannersKeywordsAndChannelLists() {
        MainActivity main = startApp();
        // The banner's first child is its ViewPager; three banner pages are expected from the
        // server.
        ViewPager banner = (ViewPager) ((BGABanner) main.findViewById(R.id.banner_home)).getChildAt(0);
        waitUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        TagCloudView tags = main.findViewById(R.id.tag_cloud_view);
        // startApp waited only for more than zero tags, so this asserts the full count of six.
        assertEquals(6, tags.getChildCount());
        // the fixed 项目申报 tab, then the server's channels
        XTabLayout tabs = main.findViewById(R.id.tab_layout_home);
        // Nine tabs means eight channels from the server after the fixed tab: 9 - 1 = 8.
        assertEquals(9, tabs.getTabCount());
        assertEquals("项目申报", tabs.getTabAt(0).getText());
        assertEquals("热点", tabs.getTabAt(1).getText());
        ListView declares = listOf(fragment(pages(main), ProjectDeclareFragment.class).getView());
        // rows() skips null and View items, so only the ten data rows of the first page count.
        waitUntil(() -> rows(declares).size() == 10);
        // the outer scroll reaching its bottom loads the next page of the tab shown
        main.findViewById(R.id.sv_home).scrollTo(0, 100000);
        waitUntil(() -> rows(declares).size() > 10);

        // Selecting the tab and idling makes ChannelFragment the visible page, which is the only
        // page fragment() will return.
        tabs.getTabAt(1).select();
        idle();
        ListView hot = listOf(fragment(pages(main), ChannelFragment.class).getView());
        waitUntil(() -> titles(hot).size() == 5);
        assertTrue(titles(hot).contains("北京市海淀区中关村人才支持计划"));
        // a guest who taps a row is asked to log in
        hot.performItemClick(null, 0, 0);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("登录"));

        // the VIP strip asks a guest to log in; the company radio opens the company search
        main.findViewById(R.id.ll_home_vip).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        idle();
        main.findViewById(R.id.rb_company_search).performClick();
        assertEquals(QueryCompanyActivity.class.getName(), nextStarted().getComponent().getClassName());
        idle();

        // a hot keyword opens the Policy tab searching for it
        tags.getChildAt(1).performClick();
        // The tag starts MainActivity again with extra "MainActivity" = 1; since the main screen
        // is already running, the test delivers the intent through onNewIntent itself.
        Intent intent = nextStarted();
        assertEquals(1, intent.getIntExtra("MainActivity", 0));
        main.onNewIntent(intent);
        // PolicyFragment is looked up among the activity's own fragments, not the home pager's
        // child fragments.
        View policy = fragment(main.getSupportFragmentManager().getFragments(), PolicyFragment.class).getView();
        assertEquals("高新技术企业", textOf(policy.findViewById(R.id.et_search_keyword)).trim());
        ListView found = listOf(policy);
        waitUntil(() -> titles(found).size() == 2);
        // The tip bar reports the server's total of two matches, which also equals the rows
        // listed.
        assertTrue(textOf(policy.findViewById(R.id.rl_search_tip_bar)).contains("共2条数据"));
        assertTrue(titles(found).contains("江苏省高新技术企业培育资金申报通知"));
    }

    @Test
    public void bannerActions() {
        MainActivity main = startApp();
        ViewPager banner = (ViewPager) ((BGABanner) main.findViewById(R.id.banner_home)).getChildAt(0);
        waitUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        // an in-app web page opens the banner's link, not the user agreement
        ((View) banner.getAdapter().instantiateItem(banner, 2)).performClick();
        WebViwActivity web = next(WebViwActivity.class);
        // The loaded URL is built from the test server's base URL plus the banner's page path.
        assertEquals(server.baseUrl() + "/pages/page/2.html", shadowOf(webView(web)).getLastLoadedUrl());
        // the register banner opens registration
        ((View) banner.getAdapter().instantiateItem(banner, 1)).performClick();
        assertEquals(RegisterCodeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // a channel banner switches the home pager to that channel
        ((View) banner.getAdapter().instantiateItem(banner, 0)).performClick();
        idle();
        XTabLayout tabs = main.findViewById(R.id.tab_layout_home);
        // The pager's current item indexes the tab whose title names the channel the banner
        // switched to.
        assertEquals("中小企业", tabs.getTabAt(((ViewPager) main.findViewById(R.id.vp_home)).getCurrentItem()).getText());
    }

    private static WebView webView(Activity activity) {
        // WebViwActivity keeps its WebView as the first child of frame_layout.
        ViewGroup frame = activity.findViewById(R.id.frame_layout);
        return (WebView) frame.getChildAt(0);
    }

    /** Taps the province, then the city, in the picker's two lists. */
    private static void pickCity(SelectCityActivity select, String province, String city) {
        ViewGroup container = select.findViewById(R.id.content_container);
        // The picker is the container's last child; its first child lists provinces and its second
        // lists cities.
        ViewGroup picker = (ViewGroup) container.getChildAt(container.getChildCount() - 1);
        for (int side = 0; side < 2; side++) {
            ListView list = (ListView) picker.getChildAt(side);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Matches on the KeyValueBean value; if no entry matches, that side is left
                // without a click and no error is raised.
                if (((KeyValueBean) list.getAdapter().getItem(i)).getValue().equals(side == 0 ? province : city)) {
                    // Clicks with a null view, using the matched index as both position and id,
                    // then stops scanning that side.
                    list.performItemClick(null, i, i);
                    break;
                }
            }
        }
    }

    private SelectCityActivity openCityPicker(MainActivity main, ShadowActivity.IntentForResult[] request) {
        main.findViewById(R.id.tv_home_location).performClick();
        // The for-result request is stored in slot 0 of the caller's array, so the caller can
        // later pass the picker's result back to the main screen.
        request[0] = shadowOf(main).getNextStartedActivityForResult();
        return launch(SelectCityActivity.class, request[0].intent);
    }

    @Test
    public void chooseCity() throws Exception {
        MainActivity main = startApp();
        // A one-element array works as an out parameter for openCityPicker.
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        // a guest's city is kept on the device and the home lists follow it
        SelectCityActivity select = openCityPicker(main, request);
        pickCity(select, "广东", "深圳");
        // Choosing a city finishes the picker at once.
        assertTrue(select.isFinishing());
        shadowOf(main).receiveResult(request[0].intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("深圳", textOf(main.findViewById(R.id.tv_home_location)).trim());
        // The chosen city's id is stored on the application object, and the home lists reload for
        // it.
        assertEquals(4403, PbApplication.instance.getCityId());
        ListView declares = listOf(fragment(pages(main), ProjectDeclareFragment.class).getView());
        // The chosen city's first page has five rows rather than ten.
        waitUntil(() -> rows(declares).size() == 5);

        // the history tag offers it again; choosing the city in use changes nothing
        select = openCityPicker(main, request);
        TagCloudView history = select.findViewById(R.id.tag_select_history);
        assertEquals("深圳", textOf(history).trim());
        // Choosing the city already in use returns a result that leaves the stored id unchanged.
        history.getChildAt(0).performClick();
        shadowOf(main).receiveResult(request[0].intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals(4403, PbApplication.instance.getCityId());

        // a logged-in user's city is saved on the server
        loginAs("13800000041", "abc12345");
        select = openCityPicker(main, request);
        pickCity(select, "广东", "佛山");
        shadowOf(main).receiveResult(request[0].intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // For a logged-in user the city is saved to the server first, so the stored id changes
        // later and must be waited for.
        waitUntil(() -> PbApplication.instance.getCityId() == 4406);
        // Reads the saved city id back from the server's user info with the current token.
        assertEquals(4406, new JSONObject(post("/user-auth/userinfo/app/getUserInfo", "tokenKey", ApiRequest.ApiConfig.token))
                .getJSONObject("JsonContent").getInt("cityId"));
        waitUntil(() -> "佛山".equals(textOf(main.findViewById(R.id.tv_home_location)).trim()));
    }
}
