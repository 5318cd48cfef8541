/*
 * Connects a push SDK's native layer to JS. Configuration, the registration id and the listener
 * lists live in top-level state. `init` must run first: it stores the options and routes native
 * message and click JSON through the parsers to the registered listeners. `registerDevice` gets a
 * vendor token, then reports it to the server through `sdkRequest`, which sends the app key and
 * secret as headers. The `ByJs` functions at the end adapt these calls to JSON objects, callbacks
 * and `Deferred` results for JS callers.
 */
package uts.sdk.modules.uniPushkitPush

import android.os.Build
import io.dcloud.pushkit.PushDispatch
import io.dcloud.pushkit.PushVendorBridge
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.clearTimeout
import io.dcloud.uts.console
import io.dcloud.uts.setTimeout
import io.dcloud.uts._uO
import io.dcloud.uts.toDeferred
import kotlinx.coroutines.Deferred

/**
 * Set by `setOptions` and read through the getters when `sdkRequest` builds each call.
 */
var _appKey = ""
var _appSecret = ""
var _serverUrl = ""
/**
 * Kept in memory and also saved to storage under `STORAGE_KEY_REG_ID`, so `setOptions` can restore
 * it after a restart.
 */
var _registrationId = ""
var _initialized = false
val _messageCallbacks = UTSArray<(msg: PushMessage) -> Unit>()
val _clickCallbacks = UTSArray<(data: PushClickData) -> Unit>()
/**
 * Holds one click that arrived before any click listener existed. A newer click overwrites an
 * older one.
 */
var _pendingClick: PushClickData? = null
val STORAGE_KEY_REG_ID = "pushkit_registration_id"

fun setOptions(options: InitOptions) {
    _appKey = options.appKey
    _appSecret = options.appSecret
    _serverUrl = options.serverUrl
    // Drops one trailing slash so that url plus a path such as "/api/sdk/device/register" has no
    // double slash. For example, "host/" becomes "host", but "host//" becomes "host/".
    if (_serverUrl.endsWith("/")) _serverUrl = _serverUrl.substring(0, _serverUrl.length - 1)
    // A storage failure is ignored and the earlier in-memory id stays in place.
    try {
        val cached = getStorageSync(STORAGE_KEY_REG_ID) as String?
        if (cached != null && cached.length > 0) {
            _registrationId = cached
        }
    } catch (_: Throwable) { }
    // This is set even when the cached id could not be read.
    _initialized = true
}

fun isInitialized(): Boolean = _initialized
fun getAppKey(): String = _appKey
fun getAppSecret(): String = _appSecret
fun getServerUrl(): String = _serverUrl
fun getRegistrationId(): String = _registrationId

fun setRegistrationId(id: String) {
    _registrationId = id
    // The in-memory id changes even if the write fails. `unregister` stores the empty string here.
    try { setStorageSync(STORAGE_KEY_REG_ID, id) } catch (_: Throwable) { }
}

fun addMessageCallback(cb: (PushMessage) -> Unit) { _messageCallbacks.push(cb) }
fun addClickCallback(cb: (PushClickData) -> Unit) {
    _clickCallbacks.push(cb)
    // 重放在注册 click 监听前到达的点击
    val pending = _pendingClick
    // Only the first click listener added after the click receives the pending click, and the
    // click is cleared so it is not replayed twice.
    if (pending != null) {
        _pendingClick = null
        cb(pending)
    }
}
/**
 * Runs the listeners in the order they were added. Unlike clicks, a message that arrives with no
 * listener is dropped.
 */
fun dispatchMessage(msg: PushMessage) { _messageCallbacks.forEach { it(msg) } }
fun dispatchClick(data: PushClickData) {
    // With no listeners, the click is buffered for `addClickCallback`.
    if (_clickCallbacks.isEmpty()) {
        _pendingClick = data
        return
    }
    _clickCallbacks.forEach { it(data) }
}

fun sdkRequest(path: String, body: Any): UTSPromise<String> {
    return UTSPromise { resolve, reject ->
        if (!isInitialized()) {
            reject(UTSError("插件未初始化，请先调用 init({appKey, appSecret, serverUrl})"))
            return@UTSPromise
        }

        try {
            val url = getServerUrl() + path
            // The headers go to `httpPostSync` as a JSON string.
            val headers = JSON.stringify(_uO(
                "Content-Type" to "application/json",
                "X-App-Key" to getAppKey(),
                "X-App-Secret" to getAppSecret()
            ))
            val bodyStr = JSON.stringify(body)

            val response = PushDispatch.httpPostSync(url, headers, bodyStr)

            // A reply starting with "ERR:" is a transport error. For example, "ERR:timeout" is
            // rejected as "网络错误: timeout". A null response goes on to the code check.
            if (response != null && response.startsWith("ERR:")) {
                reject(UTSError("网络错误: " + response.substring(4)))
                return@UTSPromise
            }

            val code = PushDispatch.jsonPathInt(response, "code")
            // Only code 0 counts as success, and the caller gets the raw JSON text to parse.
            if (code == 0) {
                resolve(response)
            } else {
                val msg = PushDispatch.jsonPathString(response, "msg")
                // When the server gives no msg, the code is shown instead, e.g. "请求失败 code=3".
                reject(UTSError(if (msg.length == 0) "请求失败 code=$code" else msg))
            }
        } catch (e: Throwable) {
            // Any exception, including one from parsing, becomes a rejection with its text.
            reject(UTSError("" + e))
        }
    }
}

/** 提交设备注册到 PushKit 服务端；返回服务端分配的 registration_id */
fun reportRegister(body: RegisterDeviceBody): UTSPromise<String> {
    return UTSPromise { resolve, reject ->
        sdkRequest("/api/sdk/device/register", body).then { response ->
            var regId = PushDispatch.jsonPathString(response, "data.registration_id")
            if (regId.length == 0) {
                regId = PushDispatch.jsonPathString(response, "data.registrationId")
            }
            if (regId.length == 0) {
                regId = PushDispatch.jsonPathString(response, "data.registrationID")
            }
            if (regId.length > 0) {
                // The id is saved before the promise resolves, so `getRegistrationId` already
                // returns it when `then` runs.
                setRegistrationId(regId)
                resolve(regId)
            } else {
                // The full response is included to help diagnose which key the server used.
                reject(UTSError("后端未返回 registration_id，响应: $response"))
            }
        }.`catch` { error ->
            reject(error)
        }
    }
}

fun detectVendor(): String {
    val brand = Build.MANUFACTURER.lowercase()
    return when {
        // Both brands share one branch, and "honor" is checked first. A manufacturer string
        // containing "honor" maps to "honor"; otherwise it maps to "huawei".
        brand.indexOf("huawei") >= 0 || brand.indexOf("honor") >= 0 -> if (brand.indexOf("honor") >= 0) "honor" else "huawei"
        brand.indexOf("xiaomi") >= 0 || brand.indexOf("redmi") >= 0 -> "xiaomi"
        brand.indexOf("oppo") >= 0 || brand.indexOf("realme") >= 0 || brand.indexOf("oneplus") >= 0 -> "oppo"
        brand.indexOf("vivo") >= 0 || brand.indexOf("iqoo") >= 0 -> "vivo"
        else -> "google"
    }
}

/**
 * Turns the empty string, which the path lookups return for a missing field, into null.
 */
fun strOrNull(v: String): String? = if (v.length > 0) v else null

/**
 * Title and content are read as strings, while payload and extras keep their raw JSON text
 * unparsed.
 */
fun parseMessage(json: String): PushMessage {
    return PushMessage(
        messageId = strOrNull(PushDispatch.jsonPathString(json, "messageId")),
        title = strOrNull(PushDispatch.jsonPathString(json, "title")),
        content = strOrNull(PushDispatch.jsonPathString(json, "content")),
        payload = strOrNull(PushDispatch.jsonPathRaw(json, "payload")),
        extras = strOrNull(PushDispatch.jsonPathRaw(json, "extras")),
        raw = json
    )
}

fun parseClick(json: String): PushClickData {
    return PushClickData(
        title = strOrNull(PushDispatch.jsonPathString(json, "title")),
        content = strOrNull(PushDispatch.jsonPathString(json, "content")),
        payload = strOrNull(PushDispatch.jsonPathRaw(json, "payload")),
        extras = strOrNull(PushDispatch.jsonPathRaw(json, "extras")),
        raw = json
    )
}

fun bindNativeDispatchers() {
    // Native callbacks deliver JSON strings, which are parsed here before being passed to the
    // listeners.
    PushDispatch.setOnMessage { jsonStr ->
        dispatchMessage(parseMessage(jsonStr))
    }
    PushDispatch.setOnClick { jsonStr ->
        dispatchClick(parseClick(jsonStr))
    }
}

fun init(options: InitOptions) {
    // Calling this again overwrites the options, but listeners already added stay registered.
    setOptions(options)
    bindNativeDispatchers()
    PushDispatch.setOnDebug { msg ->
        console.log("[push native] " + msg)
    }
}

fun registerDevice(options: RegisterDeviceOptions): UTSPromise<String> {
    return UTSPromise { resolve, reject ->
        if (!isInitialized()) {
            reject(UTSError("插件未初始化，请先调用 init"))
            return@UTSPromise
        }
        val vendor = detectVendor()
        console.log("[push] registerDevice start, vendor=" + vendor)
        val ctx = UTSAndroid.getAppContext()
        if (ctx == null) {
            reject(UTSError("无法获取 Android Context"))
            return@UTSPromise
        }

        // Ensures the promise settles once, whether the timer, a token error or the report result
        // comes first.
        var settled = false
        // After 30000 ms with nothing settled, the token handlers are detached, the cached token
        // is cleared and the call is rejected.
        val timer = setTimeout({
            if (settled) return@setTimeout
            settled = true
            PushDispatch.setOnTokenSuccess(null)
            PushDispatch.setOnTokenError(null)
            PushDispatch.clearCachedToken()
            reject(UTSError("registerDevice 超时（30s），可能原因：① OPPO SDK 签名不匹配 ② aar 没放 libs/ ③ 网络无回调"))
        }, 30000)
        val resolveSettled: (String) -> Unit = { id ->
            if (!settled) {
                settled = true
                // Stops the pending timeout once a result wins.
                clearTimeout(timer)
                resolve(id)
            }
        }
        val rejectSettled: (String) -> Unit = { msg ->
            if (!settled) {
                settled = true
                clearTimeout(timer)
                reject(UTSError(msg))
            }
        }

        // 预先清除旧回调与缓存的 token
        PushDispatch.setOnTokenSuccess(null)
        PushDispatch.setOnTokenError(null)
        PushDispatch.clearCachedToken()

        // `settled` stays false until the report finishes. If the timer fires during the report,
        // the later `resolveSettled` is ignored, but `reportRegister` still saves the id.
        PushDispatch.setOnTokenSuccess { token ->
            if (settled) return@setOnTokenSuccess
            // 立即摘除回调，避免重复触发和旧 token 残留
            PushDispatch.setOnTokenSuccess(null)
            PushDispatch.setOnTokenError(null)
            PushDispatch.clearCachedToken()
            // Vendor, brand, model and OS version describe this device, and alias, tags and userId
            // come from the caller.
            val body = RegisterDeviceBody(
                platform = "android",
                vendor = vendor,
                vendor_token = token,
                alias = options.alias,
                tags = options.tags,
                user_id = options.userId,
                brand = Build.BRAND,
                model = Build.MODEL,
                os_version = Build.VERSION.RELEASE
            )
            reportRegister(body).then { resolveSettled(it) }.`catch` { e -> rejectSettled("reportRegister 失败: " + e.toString()) }
        }
        PushDispatch.setOnTokenError { msg ->
            if (settled) return@setOnTokenError
            PushDispatch.setOnTokenSuccess(null)
            PushDispatch.setOnTokenError(null)
            PushDispatch.clearCachedToken()
            rejectSettled(msg)
        }

        // Started last so that handlers are already in place even if the vendor reports a token
        // immediately.
        PushVendorBridge.startRegister(vendor, ctx)
    }
}

fun onMessageReceive(callback: (msg: PushMessage) -> Unit) {
    addMessageCallback(callback)
}

fun onClick(callback: (data: PushClickData) -> Unit) {
    addClickCallback(callback)
}

fun unregister(): UTSPromise<Unit> {
    return UTSPromise { resolve, reject ->
        val regId = getRegistrationId()
        // No stored id means the call rejects without contacting the server.
        if (regId.length == 0) {
            reject(UTSError("registration_id 为空，未注册或已注销"))
            return@UTSPromise
        }
        sdkRequest("/api/sdk/device/unregister", _uO("registration_id" to regId)).then {
            // The id is cleared only after the server confirms.
            setRegistrationId("")
            resolve(Unit)
        }.`catch` { error ->
            reject(error)
        }
    }
}

// JS-friendly exports
fun initByJs(options: InitOptionsJSONObject) {
    init(InitOptions(
        appKey = options.appKey,
        appSecret = options.appSecret,
        serverUrl = options.serverUrl
    ))
}

suspend fun registerDeviceByJs(options: RegisterDeviceOptionsJSONObject): Deferred<String> {
    // Maps the JSON fields onto `RegisterDeviceOptions` and exposes the promise as a `Deferred`.
    return registerDevice(RegisterDeviceOptions(
        alias = options.alias,
        tags = options.tags,
        userId = options.userId
    )).toDeferred()
}

fun onMessageReceiveByJs(callback: UTSCallback) {
    // Reuses any wrapper already stored on the callback. Otherwise it creates one that forwards
    // each message through `invoke`.
    val fnJS = if (callback.fnJS != null) {
        callback.fnJS
    } else {
        callback.fnJS = fun(message: PushMessage) {
            callback.invoke(message)
        }
        callback.fnJS
    }
    onMessageReceive(fnJS as (msg: PushMessage) -> Unit)
}

fun onClickByJs(callback: UTSCallback) {
    // Same wrapping as for messages, but for click data.
    val fnJS = if (callback.fnJS != null) {
        callback.fnJS
    } else {
        callback.fnJS = fun(data: PushClickData) {
            callback.invoke(data)
        }
        callback.fnJS
    }
    onClick(fnJS as (data: PushClickData) -> Unit)
}

suspend fun unregisterByJs(): Deferred<Unit> {
    // Exposes the `unregister` promise as a `Deferred`.
    return unregister().toDeferred()
}
