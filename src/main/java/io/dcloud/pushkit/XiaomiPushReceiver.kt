/*
 * Receives Xiaomi push SDK callbacks and forwards them to PushDispatch. Register results become a
 * token success or error, while pass-through messages and notification clicks are first turned
 * into a JSON string. Every handler that does work catches Throwable, so failures never leave the
 * callback. A registration failure is also reported as a token error, but message and click
 * failures are only logged. Notification arrivals are ignored.
 */
package io.dcloud.pushkit

import android.content.Context
import android.util.Log
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import org.json.JSONObject

/**
 * 小米推送接收入口：把注册结果、透传消息和通知点击转发给 [PushDispatch]。
 */
class XiaomiPushReceiver : PushMessageReceiver() {

    companion object {
        private const val TAG = "PushKit/XiaomiRcvr"
    }

    /** register 命令的结果回调，成功时带回 token */
    override fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage) {
        try {
            val cmd = message.command
            // Results for any command other than register return without reporting anything.
            if ("register" != cmd) {
                return
            }
            // Only resultCode 0 counts as success. The token is the first command argument, so a
            // null or empty argument list gives an empty token, which is reported as an error.
            if (message.resultCode == 0L) {
                val args = message.commandArguments
                val token = args?.firstOrNull() ?: ""
                if (token.isNotEmpty()) {
                    PushDispatch.invokeTokenSuccess(token)
                } else {
                    PushDispatch.invokeTokenError("小米 token 为空")
                }
            } else {
                PushDispatch.invokeTokenError("小米注册失败 code=${message.resultCode} reason=${message.reason}")
            }
        } catch (t: Throwable) {
            Log.e(TAG, "onReceiveRegisterResult error", t)
            PushDispatch.invokeTokenError("小米注册回调异常: ${t.message}")
        }
    }

    /** 透传消息：转成 JSON 后交给 PushDispatch */
    override fun onReceivePassThroughMessage(context: Context, message: MiPushMessage) {
        try {
            PushDispatch.invokeMessage(miPushMessageToJson(message))
        } catch (t: Throwable) {
            Log.e(TAG, "onReceivePassThroughMessage error", t)
        }
    }

    /** 通知到达：不做处理 */
    override fun onNotificationMessageArrived(context: Context, message: MiPushMessage) {
    }

    /** 用户点击通知栏消息 */
    override fun onNotificationMessageClicked(context: Context, message: MiPushMessage) {
        try {
            PushDispatch.invokeClick(miPushMessageToJson(message))
        } catch (t: Throwable) {
            Log.e(TAG, "onNotificationMessageClicked error", t)
        }
    }

    /**
     * SDK fields are renamed here: description goes under content and the SDK's content goes under
     * payload. linkedMapOf keeps this key order in the map passed to JSONObject.
     */
    private fun miPushMessageToJson(msg: MiPushMessage): String {
        val map = linkedMapOf<String, Any?>(
            "messageId" to msg.messageId,
            "title" to msg.title,
            "content" to msg.description,
            "payload" to msg.content,
            "extras" to msg.extra
        )
        return JSONObject(map).toString()
    }
}
