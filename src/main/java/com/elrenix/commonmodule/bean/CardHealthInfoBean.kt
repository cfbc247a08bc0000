/*
 * Holds one user's health readings, all as strings that default to empty.
 */
package com.elrenix.commonmodule.bean

data class CardHealthInfoBean @JvmOverloads constructor(
    var userName: String = "",
    var height: String = "",
    var weight: String = "",
    var fat: String = "",
    var temperature: String = "", // 体温
    var systolic: String = "",  // 收缩压
    var diastolic: String = "", // 舒张压
    var heartRate: String = "", // 心率
    var bloodOxygen: String = "", // 血氧
    var reportUrl: String = "", // 健康报告
)
