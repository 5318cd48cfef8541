// Stand-in for the Xiaomi MiPush client (not served on Maven Central): only the members this app calls. A device service: results and messages arrive as broadcasts carrying these beans.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;
import java.util.Collections;

public final class MiPushClient {
    private MiPushClient() {
    }

    /**
     * Registers this install for the app id and key: the reg id is made once per app id and kept;
     * the result reaches the app's receiver as a "register" command (an error code when the id or
     * key is missing).
     */
    public static void registerPush(Context context, String appId, String appKey) {
        MiPushCommandMessage result;
        if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
            result = new MiPushCommandMessage("register", 70000001L, "invalid app id or app key", Collections.<String>emptyList());
        } else {
            SharedPreferences p = context.getApplicationContext().getSharedPreferences("mipush_client", Context.MODE_PRIVATE);
            String id = p.getString("regid_" + appId, null);
            if (id == null) {
                byte[] b = new byte[33];
                new SecureRandom().nextBytes(b);
                id = Base64.encodeToString(b, Base64.NO_WRAP | Base64.URL_SAFE);
                p.edit().putString("regid_" + appId, id).apply();
            }
            result = new MiPushCommandMessage("register", 0L, null, Collections.singletonList(id));
        }
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_COMMAND, result));
    }
}
