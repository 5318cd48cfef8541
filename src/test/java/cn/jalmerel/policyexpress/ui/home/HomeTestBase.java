package cn.jalmerel.policyexpress.ui.home;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import cn.jalmerel.policyexpress.AppTestBase;
import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.city.CategoryManager;
import cn.jalmerel.policyexpress.city.CityManager;
import cn.jalmerel.policyexpress.city.LabelManager;
import cn.jalmerel.policyexpress.model.bean.PolicyBean;
import me.next.tagview.TagCloudView;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the home and policy tests: the launcher path into the main screen and list rows.
 */
public abstract class HomeTestBase extends AppTestBase {

    /** A debounced click whose re-enable never ran (its test ended first) would swallow the next one. */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // a fresh process: no city, filter or channel data held from another test
        for (Class<?> manager : new Class<?>[]{CityManager.class, CategoryManager.class, LabelManager.class}) {
            Field instance = manager.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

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
