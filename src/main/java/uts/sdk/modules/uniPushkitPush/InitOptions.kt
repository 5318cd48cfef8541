package uts.sdk.modules.uniPushkitPush

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * 初始化参数
 */
open class InitOptions (
	@JsonNotNull
	var appKey: String,
	@JsonNotNull
	var appSecret: String,
	@JsonNotNull
	var serverUrl: String
) : UTSObject()
