/*
 * Nullable string fields, including a file name, each defaulting to empty rather than null.
 */
package com.elrenix.commonmodule.bean

data class Data @JvmOverloads constructor(
    var bytes: String? = "",
    var created_at: String? = "",
    var file_name: String? = "",
    var id: String? = ""
)
