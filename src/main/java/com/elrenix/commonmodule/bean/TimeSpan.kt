/*
 * Serializable time rule: From and To bounds, a type, a times string and weekdays, all with
 * defaults.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class TimeSpan @JvmOverloads constructor(
        var from: From = From(),
        var timeType: String = "",
        var times: String = "",
        var to: To = To(),
        var wday: MutableList<String> = mutableListOf()
) : Serializable
