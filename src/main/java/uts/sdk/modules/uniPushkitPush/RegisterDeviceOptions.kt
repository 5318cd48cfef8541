/*
 * Three nullable fields, alias, tags and userId, each default to null, so a caller may set any
 * subset.
 */
package uts.sdk.modules.uniPushkitPush

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class RegisterDeviceOptions (
    var alias: String? = null,
    var tags: UTSArray<String>? = null,
    var userId: String? = null
) : UTSObject()
