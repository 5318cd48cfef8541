/*
 * Exposes the module's public functions, each delegating to Hybrid, and converts the JSON built
 * there into a DeviceIdentifierInfo. The ByJs variants wrap the same calls for JavaScript callers,
 * and the async variant adapts a UTSCallback into a Kotlin function.
 */
package uts.sdk.modules.hlDeviceidUts

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

/**
 * Reverses buildJson's null-to-empty mapping: "" becomes null and any other string is returned
 * unchanged, without trimming.
 */
fun normalizeNullable(value: String): String? {
    if (value.length > 0) return value
    return null
}

/**
 * Each unchecked cast assumes the key is present with exactly that type, which holds because
 * buildJson sets all eleven keys; a missing or differently typed value throws.
 */
fun mapDeviceIdentifierInfo(result: UTSJSONObject): DeviceIdentifierInfo {
    val platform: String = (result.get("platform") as String)
    val deviceUniqueId: String = (result.get("deviceUniqueId") as String)
    val deviceUniqueIdSource: String = (result.get("deviceUniqueIdSource") as String)
    val oaidRaw: String = (result.get("oaid") as String)
    val androidIdRaw: String = (result.get("androidId") as String)
    val idfvRaw: String = (result.get("idfv") as String)
    val oaidSupported: Boolean = (result.get("oaidSupported") as Boolean)
    val brand: String = (result.get("brand") as String)
    val model: String = (result.get("model") as String)
    val systemName: String = (result.get("systemName") as String)
    val systemVersion: String = (result.get("systemVersion") as String)

    return DeviceIdentifierInfo(
        platform = platform,
        deviceUniqueId = deviceUniqueId,
        deviceUniqueIdSource = deviceUniqueIdSource,
        oaid = normalizeNullable(oaidRaw),
        androidId = normalizeNullable(androidIdRaw),
        idfv = normalizeNullable(idfvRaw),
        oaidSupported = oaidSupported,
        brand = brand,
        model = model,
        systemName = systemName,
        systemVersion = systemVersion
    )
}

fun getDeviceIdentifierInfo(): DeviceIdentifierInfo {
    return mapDeviceIdentifierInfo(Hybrid.getDeviceIdentifierInfo())
}

/**
 * When an activity exists, both the mapping and the callback run on the UI thread, because Hybrid
 * posts the result through runOnUI.
 */
fun getDeviceIdentifierInfoAsync(callback: (DeviceIdentifierInfo) -> Unit) {
    Hybrid.getDeviceIdentifierInfoAsync { result ->
        callback(mapDeviceIdentifierInfo(result))
    }
}

fun getDeviceUniqueId(): String {
    return Hybrid.getDeviceUniqueId()
}

fun getOAID(): String? {
    return Hybrid.getOAID()
}

fun getAndroidID(): String? {
    return Hybrid.getAndroidID()
}

fun getDeviceIdentifierInfoByJs(): DeviceIdentifierInfo {
    return getDeviceIdentifierInfo()
}

fun getDeviceIdentifierInfoAsyncByJs(callback: UTSCallback) {
    // 复用 callback 上已缓存的函数，没有时先创建并缓存
    val fnJS = if (callback.fnJS != null) {
        callback.fnJS
    } else {
        callback.fnJS = fun(result: DeviceIdentifierInfo) {
            callback.invoke(result)
        }
        callback.fnJS
    }
    // The cast is unchecked; the stored function forwards each mapped result to callback.invoke.
    getDeviceIdentifierInfoAsync(fnJS as (DeviceIdentifierInfo) -> Unit)
}

fun getDeviceUniqueIdByJs(): String {
    return getDeviceUniqueId()
}

fun getOAIDByJs(): String? {
    return getOAID()
}

fun getAndroidIDByJs(): String? {
    return getAndroidID()
}
