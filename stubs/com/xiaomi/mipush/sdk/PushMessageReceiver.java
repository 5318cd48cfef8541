// Stand-in for the Xiaomi MiPush client (not served on Maven Central): only the members this app calls. A device service: results and messages arrive as broadcasts carrying these beans.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Routes the client's broadcasts: RECEIVE_MESSAGE with EXTRA_COMMAND (a command result) or
 * EXTRA_MESSAGE (a pass-through message, or a tapped notification), MESSAGE_ARRIVED with
 * EXTRA_MESSAGE (a notification was shown).
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String EXTRA_COMMAND = "mipush_command";
    public static final String EXTRA_MESSAGE = "mipush_message";

    @Override
    public final void onReceive(Context context, Intent intent) {
        Object command = intent.getSerializableExtra(EXTRA_COMMAND);
        Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
            if (message instanceof MiPushMessage) onNotificationMessageArrived(context, (MiPushMessage) message);
        } else if (ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            if (command instanceof MiPushCommandMessage) {
                onReceiveRegisterResult(context, (MiPushCommandMessage) command);
            } else if (message instanceof MiPushMessage) {
                MiPushMessage m = (MiPushMessage) message;
                if (m.getPassThrough() == 1) onReceivePassThroughMessage(context, m);
                else onNotificationMessageClicked(context, m);
            }
        }
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }
}
