package io.dcloud.pushkit

import android.os.Handler
import android.os.Looper
import android.util.Log
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

// 原生桥：厂商回调 -> UTS 层回调，以及同步 HTTP 与 JSON 取值工具。
//
// invoke* 可在任意线程调用，回调统一在主线程执行。
object PushDispatch {

    private const val TAG = "PushKit/Dispatch"

    @Volatile private var onMessage: ((String) -> Unit)? = null
    @Volatile private var onClick: ((String) -> Unit)? = null
    @Volatile private var onDebug: ((String) -> Unit)? = null
    @Volatile private var onTokenSuccess: ((String) -> Unit)? = null
    @Volatile private var onTokenError: ((String) -> Unit)? = null

    /** A token that arrived while no success callback was set; handed to the next one. */
    private var cachedToken: String? = null
    /** The last click that arrived before a click callback was set. */
    private var pendingClick: String? = null

    private val client by lazy {
        OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build()
    }
    private val io = Executors.newCachedThreadPool { r -> Thread(r, "pushkit-http").apply { isDaemon = true } }

    private fun onMain(block: () -> Unit) {
        val main = Looper.getMainLooper()
        if (main == null) block() else Handler(main).post { block() }
    }

    fun setOnMessage(cb: ((String) -> Unit)?) { onMessage = cb }

    fun setOnClick(cb: ((String) -> Unit)?) {
        val pending: String?
        synchronized(this) {
            onClick = cb
            pending = if (cb != null) pendingClick else null
            if (pending != null) pendingClick = null
        }
        if (pending != null) invokeClick(pending)
    }

    fun setOnDebug(cb: ((String) -> Unit)?) { onDebug = cb }

    fun setOnTokenSuccess(cb: ((String) -> Unit)?) {
        val cached: String?
        synchronized(this) {
            onTokenSuccess = cb
            cached = if (cb != null) cachedToken else null
            if (cached != null) cachedToken = null
        }
        if (cached != null) invokeTokenSuccess(cached)
    }

    fun setOnTokenError(cb: ((String) -> Unit)?) { onTokenError = cb }

    @Synchronized
    fun clearCachedToken() { cachedToken = null }

    fun invokeTokenSuccess(token: String) {
        onMain {
            val cb = synchronized(this) { onTokenSuccess.also { if (it == null) cachedToken = token } }
            cb?.invoke(token)
        }
    }

    fun invokeTokenError(msg: String) {
        Log.w(TAG, "token error: $msg")
        onMain { onTokenError?.invoke(msg) }
    }

    fun invokeMessage(json: String) {
        onMain { onMessage?.invoke(json) }
    }

    fun invokeClick(json: String) {
        onMain {
            val cb = synchronized(this) { onClick.also { if (it == null) pendingClick = json } }
            cb?.invoke(json)
        }
    }

    fun invokeDebug(msg: String) {
        Log.d(TAG, msg)
        onMain { onDebug?.invoke(msg) }
    }

    /**
     * POSTs body with the headers of the JSON object headersJson and returns the reply text, or
     * "ERR:<message>" when the request fails. The request runs on a worker thread (the caller
     * waits), and policyexpress.server / POLICYEXPRESS_SERVER, when set, replaces scheme, host
     * and port of the URL.
     */
    fun httpPostSync(url: String, headersJson: String, body: String): String {
        return try {
            io.submit(Callable { post(url, headersJson, body) }).get()
        } catch (e: ExecutionException) {
            "ERR:" + (e.cause?.message ?: e.cause.toString())
        } catch (e: Throwable) {
            "ERR:" + (e.message ?: e.toString())
        }
    }

    private fun post(url: String, headersJson: String, body: String): String {
        val headers = if (headersJson.isBlank()) JSONObject() else JSONObject(headersJson)
        var type = MediaType.parse("application/json; charset=utf-8")
        val rb = Request.Builder().url(rebase(url))
        for (k in headers.keys()) {
            val v = headers.optString(k)
            if (k.equals("Content-Type", true)) type = MediaType.parse(v) ?: type else rb.header(k, v)
        }
        rb.post(RequestBody.create(type, body))
        client.newCall(rb.build()).execute().use { r ->
            val text = r.body()?.string() ?: ""
            return if (!r.isSuccessful && text.isEmpty()) "ERR:HTTP ${r.code()}" else text
        }
    }

    private fun rebase(url: String): String {
        val base = System.getProperty("policyexpress.server")?.takeIf { it.isNotEmpty() }
            ?: System.getenv("POLICYEXPRESS_SERVER")?.takeIf { it.isNotEmpty() } ?: return url
        val b = HttpUrl.parse(base) ?: return url
        val u = HttpUrl.parse(url) ?: return url
        return u.newBuilder().scheme(b.scheme()).host(b.host()).port(b.port()).build().toString()
    }

    /** The value at a dotted path ("data.registration_id", array indexes as numbers), or null. */
    private fun at(json: String?, path: String): Any? {
        if (json.isNullOrEmpty()) return null
        var cur: Any? = try { JSONTokener(json).nextValue() } catch (e: Exception) { return null }
        for (seg in path.split('.')) {
            val c = cur
            cur = when (c) {
                is JSONObject -> c.opt(seg)
                is JSONArray -> seg.toIntOrNull()?.let { c.opt(it) }
                else -> null
            } ?: return null
        }
        return if (cur == JSONObject.NULL) null else cur
    }

    /** Strings, numbers and booleans as text; "" for anything else or when absent. */
    fun jsonPathString(json: String?, path: String): String = when (val v = at(json, path)) {
        is String -> v
        is Number, is Boolean -> v.toString()
        else -> ""
    }

    /** -1 when absent or not a number. */
    fun jsonPathInt(json: String?, path: String): Int = when (val v = at(json, path)) {
        is Number -> v.toInt()
        is String -> v.trim().toIntOrNull() ?: -1
        else -> -1
    }

    /** Objects and arrays as their JSON text, strings as they are; "" when absent. */
    fun jsonPathRaw(json: String?, path: String): String = at(json, path)?.toString() ?: ""
}
