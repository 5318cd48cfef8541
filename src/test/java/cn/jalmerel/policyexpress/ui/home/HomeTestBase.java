package cn.jalmerel.policyexpress.ui.home;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.jalmerel.policyexpress.AppTestBase;
import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.city.CityManager;
import cn.jalmerel.policyexpress.city.LabelManager;
import cn.jalmerel.policyexpress.model.bean.PolicyBean;
import me.next.tagview.TagCloudView;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the home and policy tests: the launcher path into the main screen and list rows.
 */
public abstract class HomeTestBase extends AppTestBase {

    /** The list of a screen; a list helper swaps it out while it loads, so this waits for it. */
    protected ListView listOf(View root) {
        waitUntil(() -> root.findViewById(R.id.list_view) != null);
        return root.findViewById(R.id.list_view);
    }

    /** The launcher path of a returning user who agreed before: Splash, then the main screen. */
    protected MainActivity startApp() {
        RuntimeEnvironment.getApplication().getSharedPreferences("FIRST_INSTALL_SIGN", 0).edit()
                .putBoolean("isFirstInstall", false).putBoolean("AGREE_AGREEMENT", true).commit();
        SplashActivity splash = launch(SplashActivity.class);
        // the channels the splash asks for arrive within its 1.5 s
        waitUntil(() -> !LabelManager.getInstance().loadCachedLabels().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        waitUntil(splash::isFinishing);
        MainActivity main = next(MainActivity.class);
        waitUntil(() -> ((TagCloudView) main.findViewById(R.id.tag_cloud_view)).getChildCount() > 0
                && !CityManager.getInstance().getCities().isEmpty());
        return main;
    }

    protected static <T> T fragment(List<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f) && f.isVisible()) return cls.cast(f);
        }
        return null;
    }

    protected static List<Object> rows(View list) {
        ListView lv = (ListView) list;
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object o = lv.getAdapter().getItem(i);
            if (o != null && !(o instanceof View)) out.add(o);
        }
        return out;
    }

    protected static List<String> titles(View list) {
        List<String> out = new ArrayList<>();
        for (Object o : rows(list)) out.add(((PolicyBean) o).getTitle());
        return out;
    }

    protected static List<Fragment> pages(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
    }

}
