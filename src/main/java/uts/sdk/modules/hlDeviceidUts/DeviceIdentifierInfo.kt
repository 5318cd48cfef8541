package uts.sdk.modules.hlDeviceidUts

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * 设备标识信息的返回结构。
 */
open class DeviceIdentifierInfo(
  @JsonNotNull
  var platform: String,
  @JsonNotNull
  var deviceUniqueId: String,
  @JsonNotNull
  var deviceUniqueIdSource: String,
  var oaid: String? = null,
  var androidId: String? = null,
  var idfv: String? = null,
  @JsonNotNull
  var oaidSupported: Boolean = false,
  @JsonNotNull
  var brand: String,
  @JsonNotNull
  var model: String,
  @JsonNotNull
  var systemName: String,
  @JsonNotNull
  var systemVersion: String
) : UTSObject()
