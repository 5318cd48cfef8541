package cn.jalmerel.policyexpress;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cn.jalmerel.policyexpress.app.ActivityStack;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.city.CategoryManager;
import cn.jalmerel.policyexpress.city.CityManager;
import cn.jalmerel.policyexpress.city.LabelManager;
import cn.jalmerel.policyexpress.net.ApiRequest;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server for each test, points the app at it, and drives activities the way
 * the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("policyexpress.server", server.baseUrl());
        ApiRequest.ApiConfig.token = null;
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // a fresh process: no city, filter or channel data held from another test
        for (Class<?> manager : new Class<?>[]{CityManager.class, CategoryManager.class, LabelManager.class}) {
            Field instance = manager.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        ActivityStack stack = ActivityStack.getInstance();
        while (stack.currentActivity() != null) {
            stack.remove(stack.currentActivity());
        }
    }

    /** ButterKnife turns clicks off until a posted runnable runs; a test that ended first must not leave them off. */
    @Before
    public void resetClickDebounce() throws Exception {
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void stopServer() throws InterruptedException {
        // late replies must not reach the next test's main looper
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        client.dispatcher().cancelAll();
        long end = System.currentTimeMillis() + 3000;
        while (client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        try {
            idle();
        } catch (RuntimeException ignored) {
            // a cancelled reply's handler may fail on a screen that is going away
        }
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        server.stop();
        System.clearProperty("policyexpress.server");
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /**
     * Launches the activity that the app asked to start next, which must be of the given class.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds; replies arrive on OkHttp threads.
     */
    protected void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /**
     * Waits until no request of the app is under way and its replies have been handled.
     */
    protected void quiet() {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        waitUntil(() -> client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0);
        idle();
    }

    /**
     * Lets pending requests finish for the given time.
     */
    protected void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        idle();
    }

    /**
     * Registers the phone on the server (its SMS code read from the server's log) and returns
     * the reply of a password login.
     */
    protected String registerAndLogin(String phone, String password) throws Exception {
        post("/authcode/sms/app/sendSms", "userPhone", phone, "smsType", "1");
        post("/user-auth/register/app/userRegister", "userPhone", phone, "userPwd", password, "code", server.lastSmsCode(phone));
        return post("/user-auth/login/app/userLogin", "userPhone", phone, "password", password);
    }

    /**
     * Logs the app in as a newly registered user, the way the login screens do: token, then
     * PbApplication loads the profile.
     */
    protected void loginAs(String phone, String password) throws Exception {
        String reply = registerAndLogin(phone, password);
        // a guest's pending request answered "not logged in" would clear the new session
        quiet();
        ApiRequest.ApiConfig.token = new org.json.JSONObject(reply).getJSONObject("JsonContent").getString("tokenKey");
        PbApplication.instance.loadUserInfoFromHttp(null);
        waitUntil(() -> PbApplication.instance.isUserLogined());
    }

    protected String post(String path, String... pairs) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.add(pairs[i], pairs[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + path).post(form.build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /**
     * Every text shown under the view, for asserting on what a screen displays.
     */
    protected static String textOf(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
