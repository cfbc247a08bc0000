/*
 * Holds a file's md5 string and url, both empty by default.
 */
package com.elrenix.commonmodule.bean

data class PatchFile @JvmOverloads constructor(
        var md5: String = "",
        var url: String = ""
)
