package uts.sdk.modules.uniPushkitPush

import io.dcloud.uts.UTSJSONObject

/**
 * JS-friendly parameter type for initByJs.
 */
open class InitOptionsJSONObject : UTSJSONObject() {
	/**
	 * Each field must be set before initByJs reads it, because reading an unset lateinit throws.
	 */
	lateinit var appKey: String
	lateinit var appSecret: String
	lateinit var serverUrl: String
}
