// Stand-in for the JPush Android client (not served on Maven Central): only the members this app calls, plus the deliver/open entry points through which a message reaches the app as the client would hand it on.
package cn.jpush.android.api;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Map;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String TAG = "JPush";
    private static final String CHANNEL = "jpush_default";
    private static boolean debug;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush_client", Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /** Registers this install: the id is made once, kept, and announced to the app's receiver. */
    public static void init(Context context) {
        SharedPreferences p = prefs(context);
        String id = p.getString("rid", null);
        if (id == null) {
            byte[] b = new byte[9];
            new SecureRandom().nextBytes(b);
            StringBuilder sb = new StringBuilder("1");
            for (byte x : b) sb.append(String.format("%02x", x));
            id = sb.toString();
            p.edit().putString("rid", id).apply();
        }
        if (debug) Log.d(TAG, "init, registration id " + id);
        send(context, new Intent(ACTION_REGISTRATION_ID).putExtra(EXTRA_REGISTRATION_ID, id));
        send(context, new Intent(ACTION_CONNECTION_CHANGE).putExtra(EXTRA_CONNECTION_CHANGE, true));
    }

    /** "" until init has run. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("rid", "");
    }

    public static void clearAllNotifications(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancelAll();
    }

    /** A custom message arrived: the app's receiver gets it with the extras as JSON under EXTRA_EXTRA. */
    public static void deliverMessage(Context context, String msgId, String title, String message, Map<String, String> extras) {
        if (!ready(context)) return;
        send(context, new Intent(ACTION_MESSAGE_RECEIVED).putExtra(EXTRA_MSG_ID, msgId).putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_MESSAGE, message).putExtra(EXTRA_EXTRA, json(extras)));
    }

    /** A notification arrived: it is shown, and tapping it sends ACTION_NOTIFICATION_OPENED to the app. */
    public static void deliverNotification(Context context, int notificationId, String title, String alert, Map<String, String> extras) {
        if (!ready(context)) return;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm.getNotificationChannel(CHANNEL) == null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL, "推送", NotificationManager.IMPORTANCE_DEFAULT));
            }
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
            PendingIntent open = PendingIntent.getBroadcast(context, notificationId,
                    notificationIntent(context, ACTION_NOTIFICATION_OPENED, notificationId, title, alert, extras), flags);
            int icon = context.getApplicationInfo().icon;
            nm.notify(notificationId, new NotificationCompat.Builder(context, CHANNEL)
                    .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                    .setContentTitle(title).setContentText(alert).setAutoCancel(true).setContentIntent(open).build());
        }
        context.sendBroadcast(notificationIntent(context, ACTION_NOTIFICATION_RECEIVED, notificationId, title, alert, extras));
    }

    /** The user tapped a notification. */
    public static void openNotification(Context context, int notificationId, String title, String alert, Map<String, String> extras) {
        context.sendBroadcast(notificationIntent(context, ACTION_NOTIFICATION_OPENED, notificationId, title, alert, extras));
    }

    private static boolean ready(Context context) {
        return !getRegistrationID(context).isEmpty();
    }

    private static String json(Map<String, String> extras) {
        return extras == null ? "{}" : new JSONObject(extras).toString();
    }

    private static Intent notificationIntent(Context context, String action, int id, String title, String alert, Map<String, String> extras) {
        String pkg = context.getPackageName();
        return new Intent(action).addCategory(pkg).setPackage(pkg).putExtra(EXTRA_NOTIFICATION_ID, id)
                .putExtra(EXTRA_NOTIFICATION_TITLE, title).putExtra(EXTRA_ALERT, alert).putExtra(EXTRA_EXTRA, json(extras));
    }

    private static void send(Context context, Intent intent) {
        String pkg = context.getPackageName();
        context.sendBroadcast(intent.addCategory(pkg).setPackage(pkg));
    }
}
