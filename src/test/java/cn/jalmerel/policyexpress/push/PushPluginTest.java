/*
 * Tests the uniPushkitPush plug-in through its Kotlin API and the hlDeviceidUts plug-in through
 * both its Kotlin and JS exports. The push plug-in keeps its state in top-level properties that
 * outlive one test, so freshPlugin resets them before each test; settled turns a UTSPromise into
 * its value or rejection message by running the main looper. One test walks register, message,
 * held click and unregister against the local server; another checks that a missing init, a
 * missing vendor SDK and a wrong secret reach the caller; the last checks when device identifiers
 * are generated, kept and taken from ANDROID_ID.
 */
package cn.jalmerel.policyexpress.push;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

import cn.jalmerel.policyexpress.AppTestBase;
import cn.jalmerel.policyexpress.ui.home.MainActivity;
import io.dcloud.uniapp.extapi.StorageKt;
import io.dcloud.uts.UTSArray;
import io.dcloud.uts.UTSCallback;
import io.dcloud.uts.UTSError;
import io.dcloud.uts.UTSKt;
import io.dcloud.uts.UTSPromise;
import kotlin.Pair;
import kotlin.Unit;
import uts.sdk.modules.hlDeviceidUts.DeviceIdentifierInfo;
import uts.sdk.modules.uniPushkitPush.IndexKt;
import uts.sdk.modules.uniPushkitPush.InitOptions;
import uts.sdk.modules.uniPushkitPush.PushClickData;
import uts.sdk.modules.uniPushkitPush.PushMessage;
import uts.sdk.modules.uniPushkitPush.RegisterDeviceOptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J54 the push plug-in and J55 the device-id plug-in, called the way the uni-app layer calls them. */
public class PushPluginTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Clears the initialized flag, registration id, held click and both callback lists; without
     * this, a registration or listener from an earlier test would change the results here.
     */
    @Before
    public void freshPlugin() {
        IndexKt.set_initialized(false);
        IndexKt.set_registrationId("");
        IndexKt.set_pendingClick(null);
        IndexKt.get_messageCallbacks().clear();
        IndexKt.get_clickCallbacks().clear();
    }

    /** What the promise settles with: its value, or the rejection's message. */
    private Object settled(UTSPromise<?> promise) {
        // Single-element arrays let the lambdas store results that the waiting code then reads.
        Object[] out = new Object[1];
        boolean[] done = {false};
        promise.then(v -> {
            out[0] = v;
            done[0] = true;
            return null;
        }).catchError(e -> {
            // A UTSError yields its message, so string assertions compare against the message
            // alone; any other rejection value is kept as it is.
            out[0] = e instanceof UTSError ? ((UTSError) e).getMessage() : e;
            done[0] = true;
            return Unit.INSTANCE;
        });
        // Fails the test after ten seconds if the promise never settles.
        waitUntil(() -> done[0]);
        return out[0];
    }

    private void init(String secret) {
        // Gives the plug-in the key, the given secret and the server's base URL followed by a
        // slash; only the secret varies between tests.
        IndexKt.init(new InitOptions("pk-local-demo", secret, server.baseUrl() + "/"));
    }

    @Test
    public void j54RegisterReceiveClickAndUnregister() {
        ShadowBuild.setManufacturer("Xiaomi");
        // Before init the promise rejects with the plug-in's not-initialized message, with no
        // request made.
        assertEquals("插件未初始化，请先调用 init", settled(IndexKt.registerDevice(new RegisterDeviceOptions())));
        init("ps-local-demo-secret");
        UTSArray<String> tags = new UTSArray<>();
        tags.push("vip");
        // Alias, one tag and a user id go to the plug-in; the id the server returns must start
        // with "rid-".
        String rid = (String) settled(IndexKt.registerDevice(new RegisterDeviceOptions("alias-1", tags, "u1")));
        assertTrue(rid, rid.startsWith("rid-"));
        // The same id is also written to uni storage under pushkit_registration_id.
        assertEquals(rid, StorageKt.getStorageSync("pushkit_registration_id"));

        List<PushMessage> messages = new ArrayList<>();
        IndexKt.onMessageReceive(m -> {
            messages.add(m);
            return Unit.INSTANCE;
        });
        MiPushMessage pass = new MiPushMessage();
        pass.setPassThrough(1);
        pass.setMessageId("m1");
        pass.setTitle("标题");
        pass.setDescription("内容");
        // The description becomes the message's content and this text its payload, so the joined
        // string checked below reads id|title|content|payload.
        pass.setContent("{\"k\":1}");
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, pass));
        idle();
        assertEquals("m1|标题|内容|{\"k\":1}", messages.get(0).getMessageId() + "|" + messages.get(0).getTitle() + "|"
                + messages.get(0).getContent() + "|" + messages.get(0).getPayload());

        // a click before any click listener is held for the first one
        UPSNotificationMessage tap = new UPSNotificationMessage();
        tap.setMsgId(9);
        tap.setContent("点开");
        app.sendBroadcast(new Intent(OpenClientPushMessageReceiver.ACTION_RECEIVE).setPackage(app.getPackageName())
                .putExtra(OpenClientPushMessageReceiver.EXTRA_NOTIFICATION, tap));
        idle();
        List<PushClickData> clicks = new ArrayList<>();
        IndexKt.onClick(c -> {
            clicks.add(c);
            return Unit.INSTANCE;
        });
        // The held tap is handed over inside onClick itself, so the list is filled without running
        // the looper.
        assertEquals("点开", clicks.get(0).getContent());

        // unregister resolves with Unit and clears the registration id kept in memory.
        assertEquals(Unit.INSTANCE, settled(IndexKt.unregister()));
        assertEquals("", IndexKt.getRegistrationId());
        // Sending the old id straight to the server's unregister endpoint is rejected, which shows
        // the server dropped it.
        assertEquals("registration_id 不存在", settled(IndexKt.sdkRequest("/api/sdk/device/unregister",
                UTSKt._uO(new Pair<>("registration_id", rid)))));
    }

    @Test
    public void j54RegistrationFailuresReachTheCaller() {
        // The wrong secret only matters once a request reaches the server.
        init("wrong-secret");
        // With no registration id, unregister rejects before any request is made.
        assertEquals("registration_id 为空，未注册或已注销", settled(IndexKt.unregister()));
        // no vendor push SDK on this device: the bridge reports it
        assertTrue(String.valueOf(settled(IndexKt.registerDevice(new RegisterDeviceOptions()))).startsWith("FCM 未集成或调用失败"));
        // With the manufacturer set, the vendor step succeeds and the server rejects the
        // credentials; the plug-in prefixes the UTSError's string form with its reportRegister
        // message.
        ShadowBuild.setManufacturer("Xiaomi");
        assertEquals("reportRegister 失败: " + new UTSError("appKey 或 appSecret 错误"),
                settled(IndexKt.registerDevice(new RegisterDeviceOptions())));
        // A failed registration leaves no id behind.
        assertEquals("", IndexKt.getRegistrationId());
    }

    @Test
    public void j55DeviceIdentifiers() {
        // before the host shows an activity nothing is read or kept
        assertNull(uts.sdk.modules.hlDeviceidUts.IndexKt.getOAID());
        // Two calls are compared, so an id that was kept would make them equal.
        assertNotEquals(uts.sdk.modules.hlDeviceidUts.IndexKt.getDeviceUniqueId(), uts.sdk.modules.hlDeviceidUts.IndexKt.getDeviceUniqueId());

        launch(MainActivity.class);
        String id = uts.sdk.modules.hlDeviceidUts.IndexKt.getDeviceUniqueIdByJs();
        // From here on the JS and Kotlin exports return the same kept id.
        assertEquals(id, uts.sdk.modules.hlDeviceidUts.IndexKt.getDeviceUniqueId());
        DeviceIdentifierInfo info = uts.sdk.modules.hlDeviceidUts.IndexKt.getDeviceIdentifierInfo();
        // With ANDROID_ID unset in Robolectric the source is "generated" and the OAID is null.
        assertEquals("generated|" + id + "|null|android", info.getDeviceUniqueIdSource() + "|" + info.getDeviceUniqueId()
                + "|" + info.getOaid() + "|" + info.getPlatform());

        // Once ANDROID_ID is set, the next read prefers it over the kept generated id: source
        // androidId and id a1b2c3d4.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        Object[] async = new Object[1];
        // The callback stores args[0]; waitUntil runs the main looper until it is set, failing
        // after ten seconds.
        uts.sdk.modules.hlDeviceidUts.IndexKt.getDeviceIdentifierInfoAsyncByJs(new UTSCallback(args -> async[0] = args[0]));
        waitUntil(() -> async[0] != null);
        info = (DeviceIdentifierInfo) async[0];
        assertEquals("androidId|a1b2c3d4|a1b2c3d4", info.getDeviceUniqueIdSource() + "|" + info.getDeviceUniqueId() + "|"
                + uts.sdk.modules.hlDeviceidUts.IndexKt.getAndroidID());
    }
}
