/*
 * Drives the app's launch flow and main-screen tab selection under Robolectric, using the
 * AppTestBase helpers and the test server it holds. Three tests start SplashActivity and differ in
 * setup: the agreement is accepted with the server up, accepted after the server is stopped, or
 * declined after preferences mark a returning install. Each of these checks the flags in the
 * "FIRST_INSTALL_SIGN" preferences and which screen is started next. The fourth test starts
 * MainActivity with an int extra keyed by the activity's simple class name, then sends that extra
 * again through onNewIntent to switch tabs.
 */
package cn.jalmerel.policyexpress.ui.home;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.jalmerel.policyexpress.AppTestBase;
import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.ui.policy.PolicyFragment;
import cn.jalmerel.policyexpress.ui.project.ProjectFragment;
import cn.jalmerel.policyexpress.ui.subscribe.SubscribeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1 first launch and J2 the main screen's tabs.
 */
public class StartTest extends AppTestBase {

    /**
     * Keeps the last DialogFragment in the fragment manager's list, clicks the given button in its
     * dialog, then idles so the click's work runs. If no dialog fragment is present, dialog stays
     * null and the call below throws a NullPointerException.
     */
    private void clickAgreement(FragmentActivity activity, int buttonId) {
        DialogFragment dialog = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                dialog = (DialogFragment) fragment;
            }
        }
        dialog.getDialog().findViewById(buttonId).performClick();
        idle();
    }

    @Test
    public void firstLaunchAgreedGoesThroughGuideToMain() {
        // Granted before launch, so the permission is already held when the splash screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = launch(SplashActivity.class);
        clickAgreement(splash, R.id.btn_dialog_ok);
        assertTrue(splash.getSharedPreferences("FIRST_INSTALL_SIGN", 0).getBoolean("AGREE_AGREEMENT", false));
        // The location result is read only once the splash screen is finishing. The expected value
        // must match what the test server answers for this machine.
        waitUntil(splash::isFinishing);
        // the server locates this machine's IP in its seeded city
        assertEquals(11, PbApplication.instance.getLocationResult());
        GuideActivity guide = next(GuideActivity.class);
        // The default of true means the check fails if the key was never written, so the guide
        // must have stored false.
        assertFalse(guide.getSharedPreferences("FIRST_INSTALL_SIGN", 0).getBoolean("isFirstInstall", true));
        quiet(); // the city data arrives while the guide is read
        guide.findViewById(R.id.btn_guide_enter).performClick();
        idle();
        MainActivity main = next(MainActivity.class);
        // A plain first launch lands on the home tab, and the location label shows the city the
        // server seeded.
        assertEquals(R.id.rb_home, ((RadioGroup) main.findViewById(R.id.rg_main_tab)).getCheckedRadioButtonId());
        assertEquals("广州", ((TextView) main.findViewById(R.id.tv_home_location)).getText().toString());
    }

    @Test
    public void firstLaunchReachesMainWhenNoServerAnswers() {
        // Stopping the server first means no location answer arrives, so the result stays 0, and
        // the flow must still reach the main screen.
        server.stop();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = launch(SplashActivity.class);
        clickAgreement(splash, R.id.btn_dialog_ok);
        waitUntil(splash::isFinishing);
        assertEquals(0, PbApplication.instance.getLocationResult());
        GuideActivity guide = next(GuideActivity.class);
        guide.findViewById(R.id.btn_guide_enter).performClick();
        // Waits for the guide to finish before expecting MainActivity to be the next started
        // screen.
        waitUntil(guide::isFinishing);
        next(MainActivity.class);
    }

    @Test
    public void declinedAgreementAsGuestOpensMain() {
        // Seeds a returning install that has not agreed: the guide flag is already false, and the
        // agreement is stored as false.
        RuntimeEnvironment.getApplication().getSharedPreferences("FIRST_INSTALL_SIGN", 0).edit()
                .putBoolean("isFirstInstall", false).putBoolean("AGREE_AGREEMENT", false).commit();
        SplashActivity splash = launch(SplashActivity.class);
        clickAgreement(splash, R.id.btn_dialog_cancel);
        // The default of true means only a stored false passes. After declining, the next screen
        // expected is MainActivity, not the guide.
        assertFalse(splash.getSharedPreferences("FIRST_INSTALL_SIGN", 0).getBoolean("AGREE_AGREEMENT", true));
        next(MainActivity.class);
    }

    @Test
    public void extraSelectsTab() {
        // An extra value of 2 is expected to select rb_project. Later calls show that 3 selects
        // rb_subscribe and 1 selects rb_policy.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.class.getSimpleName(), 2);
        MainActivity main = launch(MainActivity.class, intent);
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.rg_main_tab);
        assertEquals(R.id.rb_project, tabs.getCheckedRadioButtonId());
        // At launch, the first fragment in the manager's list is the project page.
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof ProjectFragment);

        main.onNewIntent(new Intent(main, MainActivity.class).putExtra(MainActivity.class.getSimpleName(), 3));
        idle();
        assertEquals(R.id.rb_subscribe, tabs.getCheckedRadioButtonId());
        main.onNewIntent(new Intent(main, MainActivity.class).putExtra(MainActivity.class.getSimpleName(), 1));
        idle();
        assertEquals(R.id.rb_policy, tabs.getCheckedRadioButtonId());
        // After switching from subscribe to policy, the loop requires the policy page to be
        // visible and no SubscribeFragment to stay visible. This proves the pages are shown and
        // hidden, not just the radio button checked.
        boolean policyShown = false;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            policyShown |= fragment instanceof PolicyFragment && fragment.isVisible();
            assertFalse(fragment instanceof SubscribeFragment && fragment.isVisible());
        }
        assertTrue(policyShown);
    }
}
