/*
 * Mutable holder of one reading set as strings plus an integer finger field, all defaulted.
 */
package com.elrenix.commonmodule.bean

data class CardTesterBean @JvmOverloads constructor(
    var date: String = "",
    var spo2: String = "",
    var pr: String = "",
    var sys: String = "",
    var dia: String = "",
    var heartRate: String = "",
    var realTimeheartRate: String = "",
    var finger: Int = 0
)
