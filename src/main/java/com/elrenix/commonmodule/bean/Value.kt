/*
 * Wraps a single nullable display text that is empty by default.
 */
package com.elrenix.commonmodule.bean

data class Value(
    var showText: String? = ""
)
