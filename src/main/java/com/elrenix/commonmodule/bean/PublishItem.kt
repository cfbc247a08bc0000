/*
 * Holds one published entry's id, date, title, text and picture URL, and each defaults to an empty
 * string.
 */
package com.elrenix.commonmodule.bean

data class PublishItem @JvmOverloads constructor(
        var id: String = "",
        var publishDate: String = "",
        var text: String = "",
        var titleName: String = "",
        var pictureUrl: String = ""
)
