/*
 * Carries an action and a data string, plus a key that may be null.
 */
package com.elrenix.commonmodule.bean

data class H5MessageBean @JvmOverloads constructor(
    var action: String = "",
    var data: String = "",
    var key: String? = null
)
