/*
 * Four environment readings kept as strings, each defaulting to empty; @JvmOverloads gives Java
 * callers shorter constructors.
 */
package com.elrenix.commonmodule.bean

data class HouseEnvironmentBean @JvmOverloads constructor(
    var temperature: String ="",
    var humidity: String = "",
    var pm25: String ="",
    var airQuality: String =""

)
