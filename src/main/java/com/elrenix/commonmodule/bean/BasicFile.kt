/*
 * Pairs a file URL with its md5 string, both empty by default.
 */
package com.elrenix.commonmodule.bean

data class BasicFile @JvmOverloads constructor(
    var md5: String = "",
    var url: String = ""
)
