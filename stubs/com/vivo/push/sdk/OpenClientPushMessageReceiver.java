// Stand-in for the vivo push client (not served on Maven Central): only the members this app calls. A device service: the id and messages arrive as broadcasts carrying these beans.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;

/** Routes the client's broadcasts by extra: EXTRA_REG_ID, EXTRA_MESSAGE (pass-through) or EXTRA_NOTIFICATION (tapped). */
public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.vivo.pushclient.action.RECEIVE";
    public static final String EXTRA_REG_ID = "vivo_reg_id";
    public static final String EXTRA_MESSAGE = "vivo_message";
    public static final String EXTRA_NOTIFICATION = "vivo_notification";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.hasExtra(EXTRA_REG_ID)) {
            String id = intent.getStringExtra(EXTRA_REG_ID);
            onReceiveRegId(context, id == null ? "" : id);
        }
        Object m = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (m instanceof UnvarnishedMessage) onTransmissionMessage(context, (UnvarnishedMessage) m);
        Object n = intent.getSerializableExtra(EXTRA_NOTIFICATION);
        if (n instanceof UPSNotificationMessage) onNotificationMessageClicked(context, (UPSNotificationMessage) n);
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }
}
