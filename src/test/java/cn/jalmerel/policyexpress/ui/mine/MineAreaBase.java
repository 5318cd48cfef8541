package cn.jalmerel.policyexpress.ui.mine;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import cn.jalmerel.policyexpress.AppTestBase;
import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.ui.home.MainActivity;
import cn.jalmerel.policyexpress.ui.home.SplashActivity;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import static org.robolectric.Shadows.shadowOf;

/**
 * Ways into the Mine tab shared by the Mine area's tests.
 */
public abstract class MineAreaBase extends AppTestBase {
    protected MainActivity main;
    private int versionCode;
    private String[] config;

    /**
     * An installed app whose agreement was accepted, in a fresh process: the common request fields
     * are filled and no city or filter data is held from another test.
     */
    @Before
    public void agreed() throws Exception {
        versionCode = ApiRequest.ApiConfig.versionCode;
        config = new String[]{ApiRequest.ApiConfig.deviceType, ApiRequest.ApiConfig.deviceId, ApiRequest.ApiConfig.channelId, ApiRequest.ApiConfig.appType};
        PbApplication.instance.getSharedPreferences("FIRST_INSTALL_SIGN", 0).edit()
                .putBoolean("isFirstInstall", false).putBoolean("AGREE_AGREEMENT", true).commit();
        PbApplication.instance.configApi();
    }

    @After
    public void restoreConfig() {
        ApiRequest.ApiConfig.versionCode = versionCode;
        ApiRequest.ApiConfig.deviceType = config[0];
        ApiRequest.ApiConfig.deviceId = config[1];
        ApiRequest.ApiConfig.channelId = config[2];
        ApiRequest.ApiConfig.appType = config[3];
    }

    /** Starts the app from its launcher screen, opens the Mine tab and returns the tab's page. */
    protected View openMine() {
        SplashActivity splash = launch(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        waitUntil(splash::isFinishing);
        main = next(MainActivity.class);
        click(main.findViewById(R.id.rb_mine));
        return main.findViewById(R.id.rotate_header_list_view_frame);
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** What a pull on the Mine page starts: its PtrHandler's refresh. */
    protected void pull(View frame) throws Exception {
        Field f = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        f.setAccessible(true);
        ((PtrHandler) f.get(frame)).onRefreshBegin((PtrFrameLayout) frame);
    }

    /** The screen's list; a list helper swaps it out while it loads, so this waits for it. */
    protected android.widget.ListView listOf(Activity activity) {
        waitUntil(() -> activity.findViewById(R.id.list_view) != null);
        return activity.findViewById(R.id.list_view);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static DialogFragment dialogOf(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }
}
