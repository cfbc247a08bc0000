/*
 * Pairs an action string with a data string, both empty by default.
 */
package com.elrenix.commonmodule.bean

data class SendH5MessageHostBean @JvmOverloads constructor(
    var action: String = "",
    var data: String = ""
)
