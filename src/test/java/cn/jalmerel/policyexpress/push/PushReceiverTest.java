/*
 * Tests JPush handling and the app's keep-alive and boot receivers by sending real broadcasts and
 * JPushInterface calls, then checking started intents, posted notifications and EventBus posts.
 * The JPush test turns push on through PbApplication, delivers and taps a notification, opens
 * another and posts a custom message; the keep-alive test replaces the running process list to see
 * when the app is revived. AppTestBase resets EventBus's default instance, so Inbox sees only this
 * test's posts.
 */
package cn.jalmerel.policyexpress.push;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jalmerel.policyexpress.AppTestBase;
import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.receiver.BootBroadcastReceiver;
import cn.jalmerel.policyexpress.ui.home.MainActivity;
import cn.jalmerel.policyexpress.ui.home.SportsActivity;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J53 JPush notifications, J56 keep-alive and boot receivers, through the registered receivers. */
public class PushReceiverTest extends AppTestBase {

    /**
     * Collects each String posted on EventBus, in order; public so EventBus can reach its
     * subscriber method.
     */
    public static class Inbox {
        public final List<String> got = new ArrayList<>();

        @Subscribe
        public void on(String message) {
            got.add(message);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the id of the checked bottom-tab radio button, or -1 when none is checked.
     */
    private int tabOf(MainActivity main) {
        return ((RadioGroup) main.findViewById(R.id.rg_main_tab)).getCheckedRadioButtonId();
    }

    @Test
    public void j53NotificationTapOpensItsTabAndCustomMessageIsPosted() throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With false no registration id is obtained; with true one exists once the looper has run.
        PbApplication.instance.initPush(false);
        assertEquals("", JPushInterface.getRegistrationID(app));
        PbApplication.instance.initPush(true);
        idle();
        assertTrue(JPushInterface.getRegistrationID(app).length() > 0);

        // Delivering only posts the notification; nothing is started until it is tapped.
        JPushInterface.deliverNotification(app, 7, "新项目", "有新的申报项目", Collections.singletonMap("subscribeType", "2"));
        idle();
        assertNull(nextStarted());
        assertEquals(1, shadowOf(nm).size());
        // Sending its content intent plays the tap; with subscribeType "2" MainActivity opens on
        // the project tab and the tapped notification is removed.
        shadowOf(nm).getNotification(7).contentIntent.send();
        idle();
        assertEquals(R.id.rb_project, tabOf(next(MainActivity.class)));
        assertEquals(0, shadowOf(nm).size());

        // a notification without a type opens the Subscribe tab
        JPushInterface.openNotification(app, 8, "订阅", "订阅更新", null);
        idle();
        assertEquals(R.id.rb_subscribe, tabOf(next(MainActivity.class)));

        Inbox inbox = new Inbox();
        EventBus.getDefault().register(inbox);
        // The message text, not its title or extras, is what gets posted on EventBus.
        JPushInterface.deliverMessage(app, "m1", "自定义", "hello", Collections.singletonMap("k", "v"));
        idle();
        assertEquals(Collections.singletonList("hello"), inbox.got);
    }

    @Test
    public void j56KeepAliveRevivesTheAppOnlyWhenItsProcessIsGone() {
        // With Robolectric's default process list, a user-present broadcast starts nothing.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle();
        assertNull(nextStarted());

        // only the push process is left
        ActivityManager.RunningAppProcessInfo push = new ActivityManager.RunningAppProcessInfo();
        push.processName = app.getPackageName() + ":pushcore";
        // Only the :pushcore process is now listed, so the main process counts as gone and a
        // screen-on broadcast revives the app.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(push));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        Intent started = nextStarted();
        assertEquals(SportsActivity.class.getName(), started.getComponent().getClassName());
        // Started from a receiver rather than an activity, so FLAG_ACTIVITY_NEW_TASK must be set.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // SportsActivity finishes itself right after it is set up.
        assertTrue(launch(SportsActivity.class, started).isFinishing());

        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // Checks that the first receiver the manifest registers for boot completed is
        // BootBroadcastReceiver.
        assertTrue(shadowOf(app).getReceiversForIntent(boot).get(0) instanceof BootBroadcastReceiver);
        app.sendBroadcast(boot);
        idle();
        // Boot completed starts no activity, even though the process list still lacks the main
        // process.
        assertNull(nextStarted());
    }
}
