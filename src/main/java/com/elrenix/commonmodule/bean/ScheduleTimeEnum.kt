/*
 * Holds four mutable, nullable string fields, each defaulting to an empty string.
 */
package com.elrenix.commonmodule.bean

data class ScheduleTimeEnum @JvmOverloads constructor(
    var default: String? = "",

    var index: String? = "",

    var name: String? = "",

    var type: String? = ""

)
