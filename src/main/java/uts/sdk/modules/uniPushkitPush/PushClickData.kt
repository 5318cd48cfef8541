/*
 * A UTSObject record of five nullable, mutable fields, each defaulting to null, so any may be
 * omitted.
 */
package uts.sdk.modules.uniPushkitPush

import io.dcloud.uts.UTSObject

open class PushClickData (
    var title: String? = null,
    var content: String? = null,
    var payload: Any? = null,
    var extras: Any? = null,
    var raw: String? = null
) : UTSObject()
