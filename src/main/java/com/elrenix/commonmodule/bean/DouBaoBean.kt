/*
 * Holds a reply's choices, identifiers, model and token usage.
 */
package com.elrenix.commonmodule.bean

data class DouBaoBean @JvmOverloads constructor(
    var choices: List<Choice> = ArrayList(),
    var created: String? = "",
    var id: String? = "",
    var model: String? = "",
    var `object`: String? = "",
    var usage: DouBaoUsage = DouBaoUsage(),
)
