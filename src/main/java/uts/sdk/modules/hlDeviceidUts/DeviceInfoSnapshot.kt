package uts.sdk.modules.hlDeviceidUts

/**
 * 内部快照：设备标识相关字段。
 */
internal data class DeviceInfoSnapshot(
  val deviceUniqueId: String,
  val deviceUniqueIdSource: String,
  val oaid: String?,
  val androidId: String?,
  val oaidSupported: Boolean
)
