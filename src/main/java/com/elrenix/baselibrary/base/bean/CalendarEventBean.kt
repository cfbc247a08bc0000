/*
 * Calendar event holder whose fields, times included, are plain strings defaulting to empty.
 */
package com.elrenix.baselibrary.base.bean

data class CalendarEventBean @JvmOverloads constructor(
    var id: String = "",
    var title: String = "",
    var startTime: String = "",
    var endTime: String = "",
    var desc: String = ""
)
