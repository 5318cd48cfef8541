/*
 * A UTSObject with snake_case fields; platform, vendor and vendor_token are JsonNotNull and have
 * no defaults, so callers must supply them, while the other eight are nullable and default to
 * null.
 */
package uts.sdk.modules.uniPushkitPush

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class RegisterDeviceBody (
    var registration_id: String? = null,
    @JsonNotNull var platform: String,
    @JsonNotNull var vendor: String,
    @JsonNotNull var vendor_token: String,
    var alias: String? = null,
    var tags: UTSArray<String>? = null,
    var user_id: String? = null,
    var brand: String? = null,
    var model: String? = null,
    var os_version: String? = null,
    var app_version: String? = null
) : UTSObject()
