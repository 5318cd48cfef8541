/*
 * Starts push-token registration for one vendor key by loading each vendor SDK through reflection,
 * so the app builds and runs whether or not a given SDK is present. startRegister picks a private
 * register function; each one reads its credentials from manifest meta-data via meta, calls the
 * SDK, and wraps the SDK's callback interfaces in dynamic proxies. Results leave only through
 * PushDispatch: invokeTokenSuccess with a token, invokeTokenError with a message, and invokeDebug
 * traces in registerOppo. Every register function catches Throwable, so a missing class, method or
 * meta-data key becomes an error callback instead of a crash, and most results arrive after the
 * function has returned.
 */
package io.dcloud.pushkit

import android.content.Context
import android.content.pm.PackageManager
import io.dcloud.uts.toString
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy

// 反射桥接厂商推送 SDK。
//
// 1. 反射调用即使厂商 SDK 未集成也只会触发 invokeTokenError(回调错误) 而非 ClassNotFoundException 崩溃
// 2. APP_ID 统一从 ApplicationInfo.metaData 读取
object PushVendorBridge {

    /**
     * Returns nothing; the outcome is reported only through PushDispatch callbacks. Keys match
     * exactly and are case-sensitive, so "Huawei" falls to the else branch and produces an
     * unsupported-vendor error.
     */
    fun startRegister(vendor: String, context: Context) {
        when (vendor) {
            "huawei" -> registerHuawei(context)
            "xiaomi" -> registerXiaomi(context)
            "oppo" -> registerOppo(context)
            "vivo" -> registerVivo(context)
            "honor" -> registerHonor(context)
            "google" -> registerFcm(context)
            else -> PushDispatch.invokeTokenError("不支持的厂商: $vendor")
        }
    }

    /**
     * Reads one value from the application's manifest meta-data. A null bundle, a missing key or a
     * NameNotFoundException all yield null, which callers turn into an IllegalStateException that
     * their own catch reports as an error. Values that are not strings are converted with the
     * imported toString(10) helper.
     */
    private fun meta(context: Context, key: String): String? {
        return try {
            val info = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get(key)?.toString(10)
        } catch (_: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * getInstance and getToken are invoked statically and on the instance; getToken returns a
     * Task, and the token is delivered later through the listeners attached below. No meta-data is
     * read on this path.
     */
    private fun registerFcm(context: Context) {
        try {
            val fm = Class.forName("com.google.firebase.messaging.FirebaseMessaging")
            val instance = fm.getMethod("getInstance").invoke(null)
            val taskObj = fm.getMethod("getToken").invoke(instance)

            val taskClz = Class.forName("com.google.android.gms.tasks.Task")
            val onSuccessListenerCls = Class.forName("com.google.android.gms.tasks.OnSuccessListener")
            val onFailureListenerCls = Class.forName("com.google.android.gms.tasks.OnFailureListener")
            val addOnSuccess = taskClz.getMethod("addOnSuccessListener", onSuccessListenerCls)
            val addOnFailure = taskClz.getMethod("addOnFailureListener", onFailureListenerCls)

            // The proxy implements the listener interface at runtime; the handler ignores every
            // method other than onSuccess and returns null. A null, non-string or empty token is
            // reported as an error rather than a success.
            val successProxy = Proxy.newProxyInstance(
                javaClass.classLoader,
                arrayOf(onSuccessListenerCls),
            ) { _, method, args ->
                if (method.name == "onSuccess") {
                    val token = args[0] as? String
                    if (!token.isNullOrEmpty()) {
                        PushDispatch.invokeTokenSuccess(token)
                    } else {
                        PushDispatch.invokeTokenError("FCM token 为空")
                    }
                }
                null
            }

            val failureProxy = Proxy.newProxyInstance(
                javaClass.classLoader,
                arrayOf(onFailureListenerCls),
            ) { _, method, args ->
                if (method.name == "onFailure") {
                    val err = args[0] as Exception
                    PushDispatch.invokeTokenError("FCM 获取 token 失败: ${err.message}")
                }
                null
            }

            // Listeners are attached only after both proxies exist; if any Class.forName or
            // getMethod above failed, nothing is attached and the catch below reports the failure.
            addOnSuccess.invoke(taskObj, successProxy)
            addOnFailure.invoke(taskObj, failureProxy)
        } catch (e: Throwable) {
            PushDispatch.invokeTokenError("FCM 未集成或调用失败: ${e.message}")
        }
    }

    /**
     * Obtains the instance with the context, then requests a token with the app id from meta-data
     * and the scope string "HCM". The id lookup happens after the SDK class is found, so a missing
     * SDK is reported before a missing meta-data key.
     */
    private fun registerHuawei(context: Context) {
        try {
            val insClz = Class.forName("com.huawei.hms.aaid.HmsInstanceId")
            val inst = insClz.getMethod("getInstance", Context::class.java).invoke(null, context)
            val appId = meta(context, "PUSHKIT_HUAWEI_APP_ID")
                ?: throw IllegalStateException("缺少 meta-data PUSHKIT_HUAWEI_APP_ID")
            val taskObj = insClz.getMethod("getToken", String::class.java, String::class.java)
                .invoke(inst, appId, "HCM")

            // getToken may hand back the token string directly; in that case the result is
            // reported synchronously and no listeners are wired. Any other return value is treated
            // as a Task.
            if (taskObj is String) {
                if (taskObj.isNotEmpty()) PushDispatch.invokeTokenSuccess(taskObj)
                else PushDispatch.invokeTokenError("华为 token 为空")
                return
            }

            val taskClz = Class.forName("com.huawei.hmf.tasks.Task")
            val onSuccessCls = Class.forName("com.huawei.hmf.tasks.OnSuccessListener")
            val onFailureCls = Class.forName("com.huawei.hmf.tasks.OnFailureListener")
            val addOnSuccess = taskClz.getMethod("addOnSuccessListener", onSuccessCls)
            val addOnFailure = taskClz.getMethod("addOnFailureListener", onFailureCls)

            val successProxy = Proxy.newProxyInstance(
                javaClass.classLoader, arrayOf(onSuccessCls),
            ) { _, m, args ->
                if (m.name == "onSuccess") {
                    // The success argument is a result object whose getData() is read
                    // reflectively; a null or non-string result becomes "" and is therefore
                    // reported as an error.
                    val tokenObj = args[0].javaClass.getMethod("getData").invoke(args[0])
                    val token = tokenObj as? String ?: ""
                    if (token.isNotEmpty()) PushDispatch.invokeTokenSuccess(token)
                    else PushDispatch.invokeTokenError("华为 token 为空")
                }
                null
            }
            val failureProxy = Proxy.newProxyInstance(
                javaClass.classLoader, arrayOf(onFailureCls),
            ) { _, m, args ->
                if (m.name == "onFailure") {
                    val err = args[0] as Exception
                    PushDispatch.invokeTokenError("华为获取 token 失败: ${err.message}")
                }
                null
            }
            addOnSuccess.invoke(taskObj, successProxy)
            addOnFailure.invoke(taskObj, failureProxy)
        } catch (e: Throwable) {
            // Reflective calls wrap SDK exceptions in InvocationTargetException, whose own message
            // is typically null; unwrapping reports the SDK's message, falling back to the wrapper
            // when no target is set.
            val err = if (e is InvocationTargetException) e.targetException ?: e else e
            PushDispatch.invokeTokenError("华为推送未集成或调用失败: ${err.message}")
        }
    }

    /**
     * Both meta-data values must be present before the SDK class is even loaded. registerPush is a
     * static call that only starts registration; this function dispatches failures but never a
     * success.
     */
    private fun registerXiaomi(context: Context) {
        try {
            val id = meta(context, "PUSHKIT_XIAOMI_APP_ID")
                ?: throw IllegalStateException("缺少 meta-data PUSHKIT_XIAOMI_APP_ID")
            val key = meta(context, "PUSHKIT_XIAOMI_APP_KEY")
                ?: throw IllegalStateException("缺少 meta-data PUSHKIT_XIAOMI_APP_KEY")
            val clz = Class.forName("com.xiaomi.mipush.sdk.MiPushClient")
            clz.getMethod(
                "registerPush",
                Context::class.java, String::class.java, String::class.java,
            ).invoke(null, context, id, key)
        } catch (e: Throwable) {
            PushDispatch.invokeTokenError("小米推送未集成或调用失败: ${e.message}")
        }
    }

    /**
     * Emits invokeDebug traces at each stage, so a stalled registration shows how far it got;
     * appKey appears in a trace, appSecret does not.
     */
    private fun registerOppo(context: Context) {
        try {
            PushDispatch.invokeDebug("OPPO bridge v2 loaded")
            val appKey = meta(context, "PUSHKIT_OPPO_APP_KEY")
                ?: throw IllegalStateException("缺少 meta-data PUSHKIT_OPPO_APP_KEY")
            val appSecret = meta(context, "PUSHKIT_OPPO_APP_SECRET")
                ?: throw IllegalStateException("缺少 meta-data PUSHKIT_OPPO_APP_SECRET")
            PushDispatch.invokeDebug("OPPO meta ok, appKey=$appKey")

            val mgrClz = Class.forName("com.heytap.msp.push.HeytapPushManager")
            PushDispatch.invokeDebug("OPPO class loaded: ${mgrClz.name}")
            // 先 init 再 register，init 失败只记录调试信息。
            // 签名 init(Context, boolean)
            try {
                mgrClz.getMethod("init", Context::class.java, java.lang.Boolean.TYPE)
                    .invoke(null, context, true)
                PushDispatch.invokeDebug("OPPO init ok")
            } catch (e: Throwable) {
                PushDispatch.invokeDebug("OPPO init failed: ${e.message}")
            }
            val callbackCls = Class.forName("com.heytap.msp.push.callback.ICallBackResultService")

            // 用动态代理统一接收 ICallBackResultService 回调，按 method.name 分流。
            val callback = Proxy.newProxyInstance(
                javaClass.classLoader,
                arrayOf(callbackCls),
            ) { _, method, args ->
                PushDispatch.invokeDebug("OPPO callback: ${method.name}")
                // Every callback method is traced, but only onRegister and onError dispatch a
                // result; any other method falls through and returns null.
                when (method.name) {
                    "onRegister" -> {
                        // Arguments are read defensively: a missing or non-Int code becomes -1, so
                        // it can never pass the code == 0 check below.
                        val code = args?.getOrNull(0) as? Int ?: -1
                        val regId = args?.getOrNull(1) as? String
                        val msg = args?.getOrNull(2)?.toString(10) ?: ""
                        var token = regId ?: ""
                        // 兜底：主动调 getRegisterID() 再取一次
                        try {
                            // A non-empty value from getRegisterID() overrides regId; any failure
                            // of this lookup is swallowed so the callback's own regId still
                            // counts.
                            val rid = mgrClz.getMethod("getRegisterID").invoke(null) as? String
                            if (!rid.isNullOrEmpty()) token = rid
                        } catch (_: Throwable) {}
                        PushDispatch.invokeDebug("OPPO onRegister code=$code regId=$regId token=$token msg=$msg")
                        // Success needs both conditions. Example: code=0, regId=null and
                        // getRegisterID() returning "" give token "" and an error that still
                        // reports code=0.
                        if (code == 0 && token.isNotEmpty()) {
                            PushDispatch.invokeTokenSuccess(token)
                        } else {
                            PushDispatch.invokeTokenError("OPPO 注册失败 code=$code msg=$msg")
                        }
                    }
                    "onError" -> {
                        val errCode = args?.getOrNull(0) as? Int ?: -1
                        val errMsg = args?.getOrNull(1)?.toString(10) ?: ""
                        PushDispatch.invokeTokenError("OPPO 错误 code=$errCode msg=$errMsg")
                    }
                }
                null
            }

            // register 方法签名: register(Context, String appKey, String appSecret, ICallBackResultService)
            val registerMethod = mgrClz.getMethod(
                "register",
                Context::class.java, String::class.java, String::class.java, callbackCls,
            )
            // Static call; the token arrives later through the proxy, so nothing is dispatched
            // here on success.
            registerMethod.invoke(null, context, appKey, appSecret, callback)
            PushDispatch.invokeDebug("OPPO register invoked, waiting callback")
        } catch (e: Throwable) {
            PushDispatch.invokeTokenError("OPPO 推送未集成或调用失败: ${e.message}")
        }
    }

    /**
     * Initialises the client and turns push on, but this function reports only failures; no token
     * is dispatched from here.
     */
    private fun registerVivo(context: Context) {
        try {
            val pushClientCls = Class.forName("com.vivo.push.PushClient")
            val getInstance = pushClientCls.getMethod("getInstance", Context::class.java)
            val pushClient = getInstance.invoke(null, context)
            // A null instance is reported explicitly, since every later call needs it.
            if (pushClient == null) {
                PushDispatch.invokeTokenError("vivo PushClient 实例获取失败")
                return
            }

            // PushConfig 显式声明同意隐私
            val builderCls = Class.forName("com.vivo.push.PushConfig\$Builder")
            val builder = builderCls.getConstructor().newInstance()
            builderCls.getMethod("agreePrivacyStatement", java.lang.Boolean.TYPE)
                .invoke(builder, true)
            val config = builderCls.getMethod("build").invoke(builder)
            pushClientCls.getMethod(
                "initialize", Class.forName("com.vivo.push.PushConfig"),
            ).invoke(pushClient, config)

            val listenerCls = Class.forName("com.vivo.push.IPushActionListener")
            val listener = Proxy.newProxyInstance(
                javaClass.classLoader, arrayOf(listenerCls),
            ) { _, method, args ->
                if (method.name == "onStateChanged") {
                    val state = args!!.getOrNull(0) as? Int ?: -1
                    // State 0 is taken as success and dispatches nothing; any other value,
                    // including -1 for a missing or non-Int argument, is reported as an error.
                    if (state != 0) {
                        PushDispatch.invokeTokenError("vivo turnOnPush 失败 code=$state")
                    }
                }
                null
            }
            pushClientCls.getMethod("turnOnPush", listenerCls).invoke(pushClient, listener)
            // vivo 的 regId 通过 VivoPushReceiver.onReceiveRegId 异步下发。
        } catch (e: Throwable) {
            PushDispatch.invokeTokenError("vivo 推送未集成或调用失败: ${e.message}")
        }
    }

    /**
     * Unlike the other paths, a device check runs first: false, or a non-Boolean return coerced to
     * false, reports an error and returns before init. init is then called with false, and
     * getPushToken delivers the token through the callback proxy.
     */
    private fun registerHonor(context: Context) {
        try {
            val honorClz = Class.forName("com.hihonor.push.sdk.HonorPushClient")
            val instance = honorClz.getMethod("getInstance").invoke(null)

            // 先检查当前设备是否支持推送
            val supported = honorClz.getMethod("checkSupportHonorPush", Context::class.java)
                .invoke(instance, context) as? Boolean ?: false
            if (!supported) {
                PushDispatch.invokeTokenError("当前设备不支持荣耀推送")
                return
            }
            honorClz.getMethod("init", Context::class.java, java.lang.Boolean.TYPE)
                .invoke(instance, context, false)

            val cbCls = Class.forName("com.hihonor.push.sdk.HonorPushCallback")
            val cb = Proxy.newProxyInstance(
                javaClass.classLoader, arrayOf(cbCls),
            ) { _, method, args ->
                when (method.name) {
                    "onSuccess" -> {
                        // A missing, non-string or empty token is reported as an error; onFailure
                        // defaults code to -1 and msg to "" when its arguments are absent or of
                        // another type.
                        val token = args?.getOrNull(0) as? String ?: ""
                        if (token.isNotEmpty()) PushDispatch.invokeTokenSuccess(token)
                        else PushDispatch.invokeTokenError("荣耀 token 为空")
                    }
                    "onFailure" -> {
                        val code = args?.getOrNull(0) as? Int ?: -1
                        val msg = args?.getOrNull(1) as? String ?: ""
                        PushDispatch.invokeTokenError("荣耀获取 token 失败[$code]: $msg")
                    }
                }
                null
            }
            honorClz.getMethod("getPushToken", cbCls).invoke(instance, cb)
        } catch (e: Throwable) {
            PushDispatch.invokeTokenError("荣耀推送未集成或调用失败: ${e.message}")
        }
    }
}
