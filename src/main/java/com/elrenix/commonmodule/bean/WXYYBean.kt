/*
 * Wraps a WXYYMessage with sender, openId and source; every field has a default, so it can be
 * built with no arguments.
 */
package com.elrenix.commonmodule.bean

data class WXYYBean @JvmOverloads constructor(
    var from: String? = "",
    var message: WXYYMessage = WXYYMessage(),
    var openId: String? = "",
    var source: String? = ""
)
