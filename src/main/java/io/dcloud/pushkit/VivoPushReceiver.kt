/*
 * Receives asynchronous results from the SDK base class and forwards them to PushDispatch,
 * completing the registration that PushVendorBridge.registerVivo only starts. The registration id
 * becomes a token success or error, pass-through messages go to invokeMessage and notification
 * clicks to invokeClick, each as a JSON string. Exceptions are logged under TAG; only the
 * registration path also reports them as an error.
 */
package io.dcloud.pushkit

import android.content.Context
import android.util.Log
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.model.UnvarnishedMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import org.json.JSONObject

/**
 * vivo 推送 Receiver,继承 OpenClientPushMessageReceiver。
 *
 * 需在宿主 App AndroidManifest 中注册。
 * regId 通过 onReceiveRegId 异步下发,需 Receiver 注册才能拿到;
 * 仅靠 PushClient.initialize + turnOnPush 不会触发 token 回调。
 */
class VivoPushReceiver : OpenClientPushMessageReceiver() {

    companion object {
        private const val TAG = "PushKit/VivoRcvr"
    }

    /**
     * An empty id is reported as an error rather than passed on as a token.
     */
    override fun onReceiveRegId(context: Context, regId: String) {
        try {
            if (regId.isNotEmpty()) {
                PushDispatch.invokeTokenSuccess(regId)
            } else {
                PushDispatch.invokeTokenError("vivo regId 为空")
            }
        } catch (e: Throwable) {
            Log.e(TAG, "onReceiveRegId error", e)
            PushDispatch.invokeTokenError("vivo 注册回调异常: ${e.message}")
        }
    }

    override fun onTransmissionMessage(context: Context, message: UnvarnishedMessage) {
        try {
            // Builds a JSON object with messageId, payload and extras; a failure is only logged,
            // so the message is dropped without notifying PushDispatch.
            val payload = JSONObject(
                mapOf(
                    "messageId" to message.msgId.toString(),
                    "payload" to message.message,
                    "extras" to message.params,
                ),
            ).toString()
            PushDispatch.invokeMessage(payload)
        } catch (e: Throwable) {
            Log.e(TAG, "onTransmissionMessage error", e)
        }
    }

    override fun onNotificationMessageClicked(context: Context, message: UPSNotificationMessage) {
        try {
            val payload = JSONObject(
                mapOf(
                    "messageId" to message.msgId.toString(),
                    "title" to message.title,
                    "content" to message.content,
                    "extras" to message.params,
                ),
            ).toString()
            PushDispatch.invokeClick(payload)
        } catch (e: Throwable) {
            Log.e(TAG, "onNotificationMessageClicked error", e)
        }
    }
}
