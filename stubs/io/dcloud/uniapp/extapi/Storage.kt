// Stand-in for the uni-app ext API (not served on Maven Central): only the storage calls this app's plug-ins make.
// Values are kept as JSON text in the SharedPreferences of UTSAndroid's app context.
package io.dcloud.uniapp.extapi

import android.content.Context
import android.content.SharedPreferences
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid

private fun storage(): SharedPreferences =
    (UTSAndroid.getAppContext() ?: throw IllegalStateException("no app context"))
        .getSharedPreferences("uni_storage", Context.MODE_PRIVATE)

/** The stored value, or "" when the key is absent. */
fun getStorageSync(key: String): Any? {
    val text = storage().getString(key, null) ?: return ""
    return try { JSON.parse(text) } catch (e: Exception) { text }
}

fun setStorageSync(key: String, data: Any) {
    storage().edit().putString(key, JSON.stringify(data)).apply()
}
