/*
 * Collects Android device identifiers (OAID, Android ID and a persisted random UUID), picks one as
 * the device's unique ID, and returns them as a UTSJSONObject with brand, model and OS version.
 * Synchronous entry points first call ensureOaidPreloaded, which reads a cached OAID from
 * SharedPreferences or starts one asynchronous DeviceID.getOAID request, then blocks for up to
 * 3000 ms on a latch. buildSnapshot then chooses OAID, else Android ID, else the stored UUID. The
 * module-level cachedOaid, oaidResolved, oaidLatch and preloadStarted are shared by the sync and
 * async paths. On Huawei-family ROMs where the vendor ads-identifier class is absent, OAID lookup
 * is skipped.
 */
package uts.sdk.modules.hlDeviceidUts

import android.content.Context
import android.os.Build
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.github.gzuliyujiang.oaid.IGetter
import com.github.gzuliyujiang.oaid.OAIDRom
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One SharedPreferences file holds both the generated UUID and the cached OAID.
 */
private const val PREFS_NAME = "hl_deviceid_uts"
private const val KEY_GENERATED_DEVICE_ID = "generated_device_id"
private const val KEY_CACHED_OAID = "cached_oaid"
/**
 * Upper bound on how long a synchronous call blocks waiting for the preload callback.
 */
private const val OAID_SYNC_TIMEOUT_MS = 3000L
private const val HUAWEI_ADS_IDENTIFIER_CLASS = "com.huawei.hms.ads.identifier.AdvertisingIdClient"
private const val HONOR_ADS_IDENTIFIER_CLASS = "com.hihonor.ads.identifier.AdvertisingIdClient"

/**
 * Volatile so a value written on the OAID library's callback thread is visible to callers on other
 * threads.
 */
@Volatile
private var cachedOaid: String? = null
/**
 * Set once the OAID lookup has finished in any way (a value, an error, a skip or a disk hit); it
 * gates the wait in ensureOaidPreloaded.
 */
private val oaidResolved = AtomicBoolean(false)
/**
 * Counted down at most once in effect, because later countDown calls are no-ops, so every
 * finishing path may safely call it.
 */
private var oaidLatch = CountDownLatch(1)
/**
 * Because of compareAndSet on this flag, only one preload request is issued per process.
 */
private val preloadStarted = AtomicBoolean(false)

object Hybrid {

    // ---- 公开 API ----

    fun getDeviceIdentifierInfo(): UTSJSONObject {
        // With no current activity no identifiers can be read, so a fresh random UUID is returned;
        // it is not persisted and differs on every such call.
        val context = getContext()
        if (context == null) {
            return buildJson(buildGeneratedSnapshot(UUID.randomUUID().toString()))
        }
        // On the first call this may block the caller for up to 3000 ms.
        ensureOaidPreloaded(context)
        return buildJson(buildSnapshot(context))
    }

    fun getDeviceIdentifierInfoAsync(callback: (UTSJSONObject) -> Unit) {
        val context = getContext()
        if (context == null) {
            // Even with no context the callback goes through runOnUI, which runs it inline when
            // there is no activity.
            runOnUI { callback(buildJson(buildGeneratedSnapshot(UUID.randomUUID().toString()))) }
            return
        }
        // Every call issues a fresh OAID request and ignores the cache; usePreferredOaid=true
        // makes a null result mean "no OAID" instead of falling back to resolveOAID.
        resolveOAIDAsync(context) { oaid ->
            runOnUI { callback(buildJson(buildSnapshot(context, oaid, true))) }
        }
    }

    fun getDeviceUniqueId(): String {
        val context = getContext() ?: return UUID.randomUUID().toString()
        ensureOaidPreloaded(context)
        return buildSnapshot(context).deviceUniqueId
    }

    fun getOAID(): String? {
        val context = getContext() ?: return null
        ensureOaidPreloaded(context)
        return resolveOAID(context)
    }

    fun getAndroidID(): String? {
        val context = getContext() ?: return null
        return resolveAndroidId(context)
    }

    // ---- 内部实现 ----

    private fun ensureOaidPreloaded(context: Context) {
        // Fast path: once the lookup is resolved there is no disk read, request or wait.
        if (oaidResolved.get()) return
        // 先从磁盘读取缓存的 OAID
        if (cachedOaid.isNullOrEmpty()) {
            // A disk hit marks the lookup resolved, so later calls skip both the request and the
            // wait.
            val loaded = loadOaidFromDisk(context)
            if (!loaded.isNullOrEmpty()) {
                cachedOaid = loaded
                oaidResolved.set(true)
                oaidLatch.countDown()
                return
            }
        }
        // 仅首次调用触发异步预加载
        if (preloadStarted.compareAndSet(false, true)) {
            // A skipped lookup still counts as resolved, so callers do not sit out the full
            // timeout.
            if (shouldSkipOaidForMissingSdk()) {
                oaidResolved.set(true)
                oaidLatch.countDown()
                return
            }
            try {
                DeviceID.getOAID(context, object : IGetter {
                    override fun onOAIDGetComplete(result: String?) {
                        // An empty or "null" result is not cached, but the lookup still completes
                        // and releases waiters.
                        val resolved = normalizeIdentifier(result)
                        if (!resolved.isNullOrEmpty()) {
                            cachedOaid = resolved
                            saveOaidToDisk(context, resolved)
                        }
                        oaidResolved.set(true)
                        oaidLatch.countDown()
                    }
                    override fun onOAIDGetError(error: Exception?) {
                        oaidResolved.set(true)
                        oaidLatch.countDown()
                    }
                })
            } catch (e: Throwable) {
                oaidResolved.set(true)
                oaidLatch.countDown()
            }
        }
        // 等待预加载完成（带超时）
        if (!oaidResolved.get()) {
            try {
                oaidLatch.await(OAID_SYNC_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            } catch (e: InterruptedException) {
                // 中断时用已有值（可能为 null）继续
            }
        }
    }

    private fun getContext(): Context? {
        // Null when no uni activity is current; every public method branches on that.
        return UTSAndroid.getUniActivity()?.applicationContext
    }

    private fun buildSnapshot(
        context: Context,
        preferredOaid: String? = null,
        usePreferredOaid: Boolean = false,
    ): DeviceInfoSnapshot {
        // Example: with the defaults, preferredOaid is null, so resolveOAID runs; with
        // usePreferredOaid=true and null, oaid stays null and resolveOAID is not called.
        val oaid = if (usePreferredOaid) preferredOaid else preferredOaid ?: resolveOAID(context)
        val androidId = resolveAndroidId(context)
        // This runs on every snapshot, so the UUID is created and persisted even when OAID or
        // Android ID wins.
        val generatedDeviceId = resolveGeneratedDeviceId(context)
        val oaidSupported = !oaid.isNullOrEmpty()

        // Priority is OAID, then Android ID, then the UUID. Example: an empty OAID with Android ID
        // "abc" gives deviceUniqueId "abc" and source "androidId".
        return when {
            !oaid.isNullOrEmpty() -> DeviceInfoSnapshot(
                deviceUniqueId = oaid,
                deviceUniqueIdSource = "oaid",
                oaid = oaid,
                androidId = androidId,
                oaidSupported = oaidSupported
            )
            !androidId.isNullOrEmpty() -> DeviceInfoSnapshot(
                deviceUniqueId = androidId,
                deviceUniqueIdSource = "androidId",
                oaid = oaid,
                androidId = androidId,
                oaidSupported = oaidSupported
            )
            else -> DeviceInfoSnapshot(
                deviceUniqueId = generatedDeviceId,
                deviceUniqueIdSource = "generated",
                oaid = oaid,
                androidId = androidId,
                oaidSupported = oaidSupported
            )
        }
    }

    private fun buildGeneratedSnapshot(generatedDeviceId: String): DeviceInfoSnapshot {
        return DeviceInfoSnapshot(
            deviceUniqueId = generatedDeviceId,
            deviceUniqueIdSource = "generated",
            oaid = null,
            androidId = null,
            oaidSupported = false
        )
    }

    // Nulls become empty strings so that every key holds a non-null value of the type that
    // mapDeviceIdentifierInfo casts to; idfv is always empty here.
    private fun buildJson(snapshot: DeviceInfoSnapshot): UTSJSONObject {
        val json = UTSJSONObject()
        json.set("platform", "android")
        json.set("deviceUniqueId", snapshot.deviceUniqueId)
        json.set("deviceUniqueIdSource", snapshot.deviceUniqueIdSource)
        json.set("oaid", snapshot.oaid ?: "")
        json.set("androidId", snapshot.androidId ?: "")
        json.set("idfv", "")
        json.set("oaidSupported", snapshot.oaidSupported)
        json.set("brand", Build.BRAND ?: "")
        json.set("model", Build.MODEL ?: "")
        json.set("systemName", "Android")
        json.set("systemVersion", Build.VERSION.RELEASE ?: "")
        return json
    }

    private fun resolveOAID(context: Context): String? {
        // The cache is read first; a non-empty value obtained from the library is saved in memory
        // and on disk for later calls.
        if (!cachedOaid.isNullOrEmpty()) return cachedOaid
        if (shouldSkipOaidForMissingSdk()) return null
        return try {
            val oaid = normalizeIdentifier(DeviceIdentifier.getOAID(context))
            if (!oaid.isNullOrEmpty()) {
                cachedOaid = oaid
                saveOaidToDisk(context, oaid)
            }
            oaid
        } catch (e: Throwable) {
            null
        }
    }

    private fun resolveOAIDAsync(context: Context, callback: (String?) -> Unit) {
        if (shouldSkipOaidForMissingSdk()) {
            callback(null)
            return
        }
        try {
            DeviceID.getOAID(context, object : IGetter {
                override fun onOAIDGetComplete(result: String?) {
                    val oaid = normalizeIdentifier(result)
                    if (!oaid.isNullOrEmpty()) {
                        cachedOaid = oaid
                        saveOaidToDisk(context, oaid)
                        // Only a non-empty result releases preload waiters; errors leave the
                        // shared state untouched.
                        oaidResolved.set(true)
                        oaidLatch.countDown()
                    }
                    callback(oaid)
                }
                override fun onOAIDGetError(error: Exception?) {
                    callback(null)
                }
            })
        } catch (e: Throwable) {
            callback(null)
        }
    }

    private fun resolveAndroidId(context: Context): String? {
        return try {
            // Any exception, or a blank or "null" value, yields null, so buildSnapshot falls
            // through to the UUID.
            normalizeIdentifier(DeviceIdentifier.getAndroidID(context))
        } catch (e: Exception) {
            null
        }
    }

    // The UUID is generated once and written with apply(); later calls return the same value until
    // the app's preferences are cleared.
    private fun resolveGeneratedDeviceId(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val saved = normalizeIdentifier(prefs.getString(KEY_GENERATED_DEVICE_ID, null))
        if (!saved.isNullOrEmpty()) return saved
        val generated = UUID.randomUUID().toString()
        prefs.edit().putString(KEY_GENERATED_DEVICE_ID, generated).apply()
        return generated
    }

    private fun loadOaidFromDisk(context: Context): String? {
        return try {
            normalizeIdentifier(
                context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .getString(KEY_CACHED_OAID, null)
            )
        } catch (e: Throwable) {
            null
        }
    }

    private fun saveOaidToDisk(context: Context, oaid: String) {
        try {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_CACHED_OAID, oaid)
                .apply()
        } catch (e: Throwable) { }
    }

    // Example: "  NULL " trims to "NULL", which matches "null" ignoring case and becomes null; "
    // abc " becomes "abc"; "" becomes null.
    private fun normalizeIdentifier(value: String?): String? {
        val normalized = value?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        return if (normalized.equals("null", true)) null else normalized
    }

    private fun isClassAvailable(className: String): Boolean {
        return try {
            // Catching Throwable also treats linkage errors as the class being absent.
            Class.forName(className)
            true
        } catch (e: Throwable) {
            false
        }
    }

    // Example: on a Honor ROM that is not EMUI, with the Honor class present but the Huawei class
    // absent, the first check passes, but isHuaweiOaidDevice is true via isHonor, so the lookup is
    // skipped.
    private fun shouldSkipOaidForMissingSdk(): Boolean {
        if (isHonorOaidDevice() && !isClassAvailable(HONOR_ADS_IDENTIFIER_CLASS)) {
            return true
        }
        // 华为系设备上宿主缺少 Huawei 广告标识 SDK 时跳过 OAID 获取
        if (isHuaweiOaidDevice() && !isClassAvailable(HUAWEI_ADS_IDENTIFIER_CLASS)) {
            return true
        }
        return false
    }

    private fun isHonorOaidDevice(): Boolean {
        return try {
            OAIDRom.isHonor() && !OAIDRom.isEmui()
        } catch (e: Throwable) {
            false
        }
    }

    private fun isHuaweiOaidDevice(): Boolean {
        return try {
            OAIDRom.isHuawei() || OAIDRom.isHonor() || OAIDRom.isHarmonyOS() ||
                OAIDRom.isEmui() || OAIDRom.isMagicUI()
        } catch (e: Throwable) {
            false
        }
    }

    // With no activity the action runs on the current thread; otherwise it is posted to the main
    // thread.
    private fun runOnUI(action: () -> Unit) {
        val activity = UTSAndroid.getUniActivity()
        if (activity == null) {
            action()
        } else {
            activity.runOnUiThread { action() }
        }
    }
}
