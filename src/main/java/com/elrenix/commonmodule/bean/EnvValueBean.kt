/*
 * Holds three environment readings as strings, each defaulting to empty.
 */
package com.elrenix.commonmodule.bean

data class EnvValueBean @JvmOverloads constructor(
    var airQuality: String = "",
    var humidity: String = "",
    var temperature: String = "",
)
