package com.elrenix.commonmodule.bean

import java.io.Serializable

/**
 * 情景的生效时间段：from 到 to，wday 为生效的星期（"0" 为周日）
 */
data class TimeSpan @JvmOverloads constructor(
    var from: From = From(),
    var to: To = To(),
    var timeType: String = "",
    var times: String = "",
    var wday: MutableList<String> = mutableListOf()
) : Serializable
