/*
 * Mutable response holder whose errCode defaults to -1 and whose string fields default to empty
 * strings.
 */
package com.elrenix.commonmodule.bean

data class WXResponseBean @JvmOverloads constructor(
    var errCode: Int = -1,
    var errmsg: String = "",
    var code: String = "",
    var state: String = "",
    var lang: String = "",
    var country: String = ""
)
