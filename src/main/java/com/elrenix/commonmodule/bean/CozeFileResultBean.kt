/*
 * Wraps a code, a message and a Data payload; all three are nullable, so callers must null-check
 * them despite the defaults.
 */
package com.elrenix.commonmodule.bean

data class CozeFileResultBean @JvmOverloads constructor(
    var code: String? = "",
    var data: Data? = Data(),
    var msg: String? = ""
)
