/*
 * Calls the JS-facing exports of the uniPushkitPush and hlDeviceidUts plug-ins the way a uni-app
 * page would, printing each result through show. The push part registers before and after init,
 * listens for messages, feeds a pass-through message and a notification tap to the app's own
 * receivers as broadcasts, adds a click listener only after the tap, then unregisters twice. The
 * device-id part launches MainActivity first, then reads each identifier synchronously and once
 * through a callback. Exports that return a Deferred are driven to completion on the main looper
 * by await.
 */
package cn.jalmerel.policyexpress;

import android.app.Application;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import cn.jalmerel.policyexpress.ui.home.MainActivity;
import io.dcloud.uts.JSON;
import io.dcloud.uts.UTSArray;
import io.dcloud.uts.UTSCallback;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Deferred;
import uts.sdk.modules.hlDeviceidUts.IndexKt;
import uts.sdk.modules.uniPushkitPush.InitOptionsJSONObject;
import uts.sdk.modules.uniPushkitPush.RegisterDeviceOptionsJSONObject;

/**
 * Plays the uni-app caller of the two UTS plug-ins (push and device id): starts the stand-in
 * server, calls their JS exports on a Xiaomi device under Robolectric and prints what comes back.
 * Run with `mvn -q test -Dtest=PluginExample` (its name keeps it out of the test suite).
 */
public class PluginExample extends AppTestBase {
    /** The JS exports that return a Deferred hand it back at once; the caller awaits it. */
    private static final Continuation<Object> NOW = new Continuation<Object>() {
        // An empty context is enough because no result is delivered through this continuation.
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        // Left empty: results are read from the returned Deferred, never from resumeWith.
        @Override
        public void resumeWith(Object result) {
        }
    };

    /**
     * Polls through waitUntil, running the main looper, until the Deferred completes (failing
     * after ten seconds); then returns its value, or "rejected: " plus the message when it
     * completed with an exception. A return value that is not a Deferred throws
     * ClassCastException.
     */
    private Object await(Object deferred) {
        Deferred<?> d = (Deferred<?>) deferred;
        waitUntil(d::isCompleted);
        Throwable error = d.getCompletionExceptionOrNull();
        return error != null ? "rejected: " + error.getMessage() : d.getCompleted();
    }

    /**
     * Unit prints as "resolved", strings and null as they are, and any other value as JSON text
     * from the UTS JSON stringify, so the options' tag array would print as a JSON array.
     */
    private static void show(String call, Object result) {
        System.out.println(call + " -> " + (result == Unit.INSTANCE ? "resolved"
                : result instanceof String || result == null ? result : JSON.INSTANCE.stringify(result)));
    }

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        // The push bridge picks its vendor path from the manufacturer; with none set, registration
        // fails, as j54RegistrationFailuresReachTheCaller shows.
        ShadowBuild.setManufacturer("Xiaomi");
        System.out.println("=== stand-in server at " + server.baseUrl() + "; device: Xiaomi (MiPush stand-in)");

        System.out.println("=== uniPushkitPush");
        RegisterDeviceOptionsJSONObject options = new RegisterDeviceOptionsJSONObject();
        options.setAlias("demo-user");
        UTSArray<String> tags = new UTSArray<>();
        tags.push("vip");
        options.setTags(tags);
        options.setUserId("10001");
        // Called before initByJs, so this prints a rejection instead of a registration id.
        show("registerDevice (before init)", await(uts.sdk.modules.uniPushkitPush.IndexKt.registerDeviceByJs(options, NOW)));
        InitOptionsJSONObject init = new InitOptionsJSONObject();
        init.setAppKey("pk-local-demo");
        init.setAppSecret("ps-local-demo-secret");
        // The plug-in sends its register and unregister requests to this server.
        init.setServerUrl(server.baseUrl());
        uts.sdk.modules.uniPushkitPush.IndexKt.initByJs(init);
        // initByJs hands back nothing to await, so a fixed "ok" is printed.
        show("init({appKey, appSecret, serverUrl})", "ok");
        show("registerDevice({alias, tags, userId})", await(uts.sdk.modules.uniPushkitPush.IndexKt.registerDeviceByJs(options, NOW)));
        // Registered before the broadcast below, so the message reaches this callback as args[0].
        uts.sdk.modules.uniPushkitPush.IndexKt.onMessageReceiveByJs(new UTSCallback(args -> {
            show("onMessageReceive callback", args[0]);
            return null;
        }));
        MiPushMessage message = new MiPushMessage();
        // Marked as pass-through so the receiver hands it to the message listener rather than
        // treating it as a notification.
        message.setPassThrough(1);
        message.setMessageId("m-1");
        message.setTitle("政策速递");
        message.setDescription("新政策已发布");
        message.setContent("{\"policyId\":42}");
        // setPackage limits the broadcast to receivers in this app's package.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
        // Runs the receivers on the main looper so their output appears before the next step.
        idle();
        UPSNotificationMessage tap = new UPSNotificationMessage();
        tap.setMsgId(7);
        tap.setTitle("申报提醒");
        tap.setContent("项目即将截止");
        // Sent while no click listener exists; the plug-in holds the tap and hands it to the first
        // listener registered below.
        app.sendBroadcast(new Intent(OpenClientPushMessageReceiver.ACTION_RECEIVE).setPackage(app.getPackageName())
                .putExtra(OpenClientPushMessageReceiver.EXTRA_NOTIFICATION, tap));
        idle();
        System.out.println("(a notification was tapped before any click listener)");
        uts.sdk.modules.uniPushkitPush.IndexKt.onClickByJs(new UTSCallback(args -> {
            show("onClick callback", args[0]);
            return null;
        }));
        // Runs anything the listener registration posted to the main looper.
        idle();
        show("unregister()", await(uts.sdk.modules.uniPushkitPush.IndexKt.unregisterByJs(NOW)));
        // The first unregister cleared the registration id, so this call prints a rejection.
        show("unregister() again", await(uts.sdk.modules.uniPushkitPush.IndexKt.unregisterByJs(NOW)));

        System.out.println("=== hlDeviceidUts (the host shows its first page)");
        // The device-id exports read and keep identifiers only once the host shows an activity, as
        // j55DeviceIdentifiers checks.
        launch(MainActivity.class);
        show("getDeviceUniqueId()", IndexKt.getDeviceUniqueIdByJs());
        show("getOAID()", IndexKt.getOAIDByJs());
        show("getAndroidID()", IndexKt.getAndroidIDByJs());
        show("getDeviceIdentifierInfo()", IndexKt.getDeviceIdentifierInfoByJs());
        // The result arrives as args[0]; the idle below runs what was posted to the main looper
        // before the test ends.
        IndexKt.getDeviceIdentifierInfoAsyncByJs(new UTSCallback(args -> {
            show("getDeviceIdentifierInfoAsync callback", args[0]);
            return null;
        }));
        idle();
    }
}
