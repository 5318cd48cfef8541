// Stand-in for the DCloud UTS runtime (not served on Maven Central): only the members this app's plug-ins call.
// The host program is not rebuilt: this is a plain JVM/Android runtime for the plug-ins.
@file:Suppress("ClassName", "UNCHECKED_CAST")

package io.dcloud.uts

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import java.lang.ref.WeakReference
import java.lang.reflect.Modifier
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** Base of the plug-ins' option and result types; JSON.stringify writes their fields by name. */
open class UTSObject

/** On a property: JSON.stringify writes it even when null. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonNotNull

/** A JS object: keys in insertion order. */
open class UTSJSONObject {
    private val entries = LinkedHashMap<String, Any?>()
    operator fun set(key: String, value: Any?) { entries[key] = value }
    operator fun get(key: String): Any? = entries[key]
    fun toMap(): Map<String, Any?> = entries
    override fun toString(): String = JSON.stringify(this)
}

fun _uO(vararg pairs: Pair<String, Any?>): UTSJSONObject {
    val o = UTSJSONObject()
    for (p in pairs) o[p.first] = p.second
    return o
}

/** A JS array. */
open class UTSArray<E> : ArrayList<E>() {
    fun push(vararg items: E): Number {
        addAll(items)
        return size
    }
}

/** A function handed over from JS; the body gets the call's arguments. */
open class UTSCallback @JvmOverloads constructor(private val body: ((Array<out Any?>) -> Any?)? = null) {
    var fnJS: Any? = null
    open fun invoke(vararg args: Any?): Any? = body?.invoke(args)
}

open class UTSError(message: String) : Exception(message)

/** Runs callbacks on the main thread, or on one worker thread where there is no main looper. */
internal object UTSLoop {
    private val fallback: ScheduledExecutorService by lazy {
        Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "uts-loop").apply { isDaemon = true } }
    }
    private fun handler(): Handler? = Looper.getMainLooper()?.let { Handler(it) }
    fun post(r: Runnable) { handler()?.post(r) ?: fallback.execute(r) }
    fun postDelayed(r: Runnable, ms: Long) { handler()?.postDelayed(r, ms) ?: fallback.schedule(r, ms, TimeUnit.MILLISECONDS) }
    fun cancel(r: Runnable) { handler()?.removeCallbacks(r) }
}

/** A JS promise: settles once; then/catch callbacks run later on the loop. */
class UTSPromise<T>(executor: (resolve: (T) -> Unit, reject: (Any?) -> Unit) -> Unit) {
    private var state = 0
    private var value: Any? = null
    private val waiters = ArrayList<Runnable>()

    init {
        try {
            executor({ settle(1, it) }, { settle(2, it) })
        } catch (e: Throwable) {
            settle(2, e)
        }
    }

    private fun settle(s: Int, v: Any?) {
        val run: List<Runnable>
        synchronized(this) {
            if (state != 0) return
            state = s
            value = v
            run = ArrayList(waiters)
            waiters.clear()
        }
        // These callbacks share one posting-order queue with setTimeout tasks. So a timer posted
        // earlier, even with delay 0, runs first. In JS, promise callbacks run before any timer
        // task.
        run.forEach { UTSLoop.post(it) }
    }

    private fun whenSettled(r: Runnable) {
        synchronized(this) {
            if (state == 0) {
                waiters.add(r)
                return
            }
        }
        UTSLoop.post(r)
    }

    fun <R> then(onFulfilled: (T) -> R): UTSPromise<R> = UTSPromise { resolve, reject ->
        whenSettled(Runnable {
            if (state == 1) {
                // A UTSPromise returned by onFulfilled becomes the new promise's value as it is. A
                // JS promise would instead wait for that inner promise and take its result.
                try { resolve(onFulfilled(value as T)) } catch (e: Throwable) { reject(e) }
            } else {
                reject(value)
            }
        })
    }

    @JvmName("catchError")
    fun `catch`(onRejected: (Any?) -> Unit): UTSPromise<Any?> = UTSPromise { resolve, reject ->
        whenSettled(Runnable {
            if (state == 2) {
                try { onRejected(value); resolve(null) } catch (e: Throwable) { reject(e) }
            } else {
                resolve(value)
            }
        })
    }
}

fun <T> UTSPromise<T>.toDeferred(): Deferred<T> {
    val d = CompletableDeferred<T>()
    then { d.complete(it) }.`catch` { d.completeExceptionally(it as? Throwable ?: UTSError(it.toString())) }
    return d
}

/** The host: its application context and the activity in front. */
object UTSAndroid {
    @Volatile private var context: Context? = null
    @Volatile private var activity: WeakReference<Activity>? = null
    private var tracked: Application? = null

    @JvmStatic
    fun setAppContext(c: Context?) {
        context = c?.applicationContext ?: c
        track(context)
    }

    /** Defaults to the running Application (looked up on each call, never kept). */
    @JvmStatic
    fun getAppContext(): Context? {
        val c = context ?: try {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
        } catch (e: Throwable) {
            null
        }
        track(c)
        return c
    }

    @JvmStatic
    fun setUniActivity(a: Activity?) {
        activity = a?.let { WeakReference(it) }
    }

    /** The last resumed activity (tracked once the app context is known), or the one set. */
    @JvmStatic
    fun getUniActivity(): Activity? {
        getAppContext()
        return activity?.get()
    }

    @Synchronized
    private fun track(c: Context?) {
        val app = c as? Application ?: return
        if (tracked === app) return
        tracked = app
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) { setUniActivity(a) }
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) { if (activity?.get() === a) activity = null }
        })
    }
}

object JSON {
    /**
     * On Android, org.json writes each / in a string as \/, which JS JSON.stringify does not do.
     * Both forms still parse back to the same text.
     */
    fun stringify(value: Any?): String = when (val j = toJson(value)) {
        JSONObject.NULL -> "null"
        is String -> JSONObject.quote(j)
        else -> j.toString()
    }

    /** Objects become UTSJSONObject, arrays UTSArray. */
    fun parse(text: String): Any? = fromJson(JSONTokener(text).nextValue())

    /**
     * parse keeps only the first value that JSONTokener.nextValue reads and ignores any text after
     * it. On Android, that tokener also accepts unquoted words and single-quoted strings. JS
     * JSON.parse throws on all of these.
     */
    private fun fromJson(v: Any?): Any? = when (v) {
        JSONObject.NULL, null -> null
        is JSONObject -> UTSJSONObject().also { o -> for (k in v.keys()) o[k] = fromJson(v.opt(k)) }
        is JSONArray -> UTSArray<Any?>().also { a -> for (i in 0 until v.length()) a.add(fromJson(v.opt(i))) }
        else -> v
    }

    private fun toJson(v: Any?): Any = when (v) {
        null -> JSONObject.NULL
        is String, is Boolean, is Number -> v
        is Char, is Enum<*> -> v.toString()
        is UTSJSONObject -> JSONObject().also { o ->
            for ((k, x) in v.toMap()) o.put(k, toJson(x))
            fields(o, v, UTSJSONObject::class.java)
        }
        is Map<*, *> -> JSONObject().also { o -> for ((k, x) in v) o.put(k.toString(), toJson(x)) }
        is Iterable<*> -> JSONArray().also { a -> for (x in v) a.put(toJson(x)) }
        is Array<*> -> JSONArray().also { a -> for (x in v) a.put(toJson(x)) }
        else -> JSONObject().also { o -> fields(o, v, Any::class.java) }
    }

    private fun fields(o: JSONObject, v: Any, stop: Class<*>) {
        val chain = ArrayList<Class<*>>()
        var c: Class<*>? = v.javaClass
        while (c != null && c != stop && c != UTSObject::class.java && c != Any::class.java) {
            chain.add(0, c)
            c = c.superclass
        }
        for (k in chain) for (f in k.declaredFields) {
            if (Modifier.isStatic(f.modifiers) || Modifier.isTransient(f.modifiers) || f.isSynthetic) continue
            f.isAccessible = true
            val x = f.get(v)
            if (x == null && !f.isAnnotationPresent(JsonNotNull::class.java)) continue
            if (x is Function<*>) continue
            o.put(f.name, toJson(x))
        }
    }
}

object console {
    fun log(vararg args: Any?) {
        Log.i("console", args.joinToString(" ") { if (it is UTSObject || it is UTSJSONObject) JSON.stringify(it) else it.toString() })
    }
}

private val timerIds = AtomicInteger()
private val timers = ConcurrentHashMap<Int, Runnable>()

/** Runs the callback once after timeout ms on the loop; the id cancels it. */
fun setTimeout(callback: () -> Unit, timeout: Number): Number {
    val id = timerIds.incrementAndGet()
    val r = Runnable { if (timers.remove(id) != null) callback() }
    timers[id] = r
    UTSLoop.postDelayed(r, timeout.toLong().coerceAtLeast(0))
    return id
}

fun clearTimeout(id: Number?) {
    if (id == null) return
    timers.remove(id.toInt())?.let { UTSLoop.cancel(it) }
}

/** JS Number.prototype.toString(radix); other values as their text. */
fun Any?.toString(radix: Number): String = when (this) {
    is Int, is Long, is Short, is Byte -> java.lang.Long.toString((this as Number).toLong(), radix.toInt())
    is Number -> if (this.toDouble() % 1.0 == 0.0) java.lang.Long.toString(this.toLong(), radix.toInt()) else this.toString()
    else -> this.toString()
}
