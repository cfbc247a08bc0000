/*
 * Pairs a name with a time string; both default to empty.
 */
package com.elrenix.commonmodule.bean

data class AuthorBean @JvmOverloads constructor(
    var name: String = "",
    var time: String = ""
)
