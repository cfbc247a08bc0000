/*
 * Holds type, text, file id and file URL as nullable strings, each defaulting to empty.
 */
package com.elrenix.commonmodule.bean

data class ObjectStringData @JvmOverloads constructor(
        var type: String? = "",
        var text: String? = "",
        var file_id: String? = "",
        var file_url: String? = ""
)
