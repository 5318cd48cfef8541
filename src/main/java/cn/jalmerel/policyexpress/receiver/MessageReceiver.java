/*
 * Handles JPush broadcasts by their action string, after first copying the intent extras into
 * extraMap. Registration IDs, connection changes and received notifications are only logged. A
 * custom message is posted as-is on the default EventBus. An opened notification starts
 * MainActivity with a value taken from the notification's extras. Every exception, including those
 * from missing extras or bad JSON, is caught and printed, so onReceive never throws.
 */
package cn.jalmerel.policyexpress.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jalmerel.policyexpress.ui.home.MainActivity;
import cn.jalmerel.policyexpress.utils.LogUtils;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收推送广播，处理相应事件，调试信息可以查看Log
 */

public class MessageReceiver extends BroadcastReceiver {

    private Gson helper = new Gson();

    /**
     * Rebuilt by toMap on each broadcast; the branches below read it, so toMap must run first.
     */
    private Map<String, Object> extraMap;

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            // Extras can be null; toMap then throws on keySet, and the catch block ends handling
            // for that broadcast.
            Bundle bundle = intent.getExtras();
            LogUtils.e("[MessageReceiver] onReceive - " + intent.getAction());
            toMap(bundle);
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                LogUtils.e("[MessageReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {//自定义消息
                LogUtils.e("[MessageReceiver] 接收到推送下来的自定义消息: ");
                if (extraMap.containsKey("cn.jpush.android.MESSAGE")) {//查寻是否有这个键值对
                    LogUtils.e("receive custome message----->" + extraMap.get("cn.jpush.android.MESSAGE"));
                    // Subscribers receive the raw extra value in whatever type the bundle held,
                    // not a parsed object.
                    EventBus.getDefault().post(extraMap.get("cn.jpush.android.MESSAGE"));
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtils.e("[MessageReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
                if (extraMap.containsKey("cn.jpush.android.EXTRA")) {
                    LogUtils.e("extra_alert----->" + extraMap.get("cn.jpush.android.EXTRA"));

                    // The EXTRA value is cast to String and parsed as JSON; a non-JSON payload
                    // throws JSONException, which the outer catch absorbs.
                    JSONObject json = new JSONObject((String) extraMap.get("cn.jpush.android.EXTRA"));
                    if (json.has("extra_message")) {//JSON格式
                        String extraMessage = json.getString("extra_message");
                    }

                }
                if (extraMap.containsKey("cn.jpush.android.ALERT")) {//内容
                    LogUtils.e("extra_alert----->" + extraMap.get("cn.jpush.android.ALERT"));

                }
                if (extraMap.containsKey("cn.jpush.android.NOTIFICATION_CONTENT_TITLE")) {//标题
                    LogUtils.e("extra_notification_title----->" + extraMap.get("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtils.e("[MessageReceiver] 用户点击打开了通知");
                launchMainActivity(context, bundle);
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the broadcast carries no connection flag.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtils.e("[MessageReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtils.e("[MessageReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点击通知后打开主界面
    private void launchMainActivity(Context context, Bundle extras) throws JSONException {
        Log.i("MessageReceiver", "the app process is dead");

        // With null extras nothing is started and the shown notifications are left in place.
        if (extras != null) {
            // The custom extras arrive as the JSON text under EXTRA; optInt gives 0 when the type
            // is absent, so a missing type takes the value 3 branch.
            int subscribeType = new JSONObject(extras.getString("cn.jpush.android.EXTRA", "{}")).optInt("subscribeType");

            Intent intent = new Intent(context, MainActivity.class);

            // The extra keyed by MainActivity's simple class name carries 2 when the type is 2,
            // and 3 for every other value.
            if (2 == subscribeType) {
                intent.putExtra(MainActivity.class.getSimpleName(), 2);
            } else {
                intent.putExtra(MainActivity.class.getSimpleName(), 3);
            }

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Clears all of the app's shown notifications after the launch, not only the one that
            // was tapped.
            JPushInterface.clearAllNotifications(context);
        }
    }


    /**
     * Copies every bundle entry into a new map, which is stored in extraMap as well as returned.
     */
    private Map<String, Object> toMap(Bundle bundle) {
        extraMap = new HashMap<>();
        for (String key : bundle.keySet()) {
            extraMap.put(key, bundle.get(key));
        }
        return extraMap;
    }
}
