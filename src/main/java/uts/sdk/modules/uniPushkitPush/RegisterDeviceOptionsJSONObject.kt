package uts.sdk.modules.uniPushkitPush

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

/**
 * JS-friendly parameter type for registerDeviceByJs; like RegisterDeviceOptions, every field is
 * optional.
 */
open class RegisterDeviceOptionsJSONObject : UTSJSONObject() {
	var alias: String? = null
	var tags: UTSArray<String>? = null
	var userId: String? = null
}
