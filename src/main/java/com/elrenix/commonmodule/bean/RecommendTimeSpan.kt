/*
 * Holds a recommendation time span in mutable fields. Because every parameter has a default,
 * @JvmOverloads gives Java callers a no-argument constructor.
 */
package com.elrenix.commonmodule.bean

data class RecommendTimeSpan @JvmOverloads constructor(
        var effectiveDate: String = "",
        var from: From = From(),
        var timeType: String = "",
        var times: String = "",
        var to: To = To(),
        var wday: MutableList<String> = mutableListOf()
)
