/*
 * Has the same fields as PushClickData plus a leading nullable messageId, and all six default to
 * null.
 */
package uts.sdk.modules.uniPushkitPush

import io.dcloud.uts.UTSObject

open class PushMessage (
    var messageId: String? = null,
    var title: String? = null,
    var content: String? = null,
    var payload: Any? = null,
    var extras: Any? = null,
    var raw: String? = null
) : UTSObject()
