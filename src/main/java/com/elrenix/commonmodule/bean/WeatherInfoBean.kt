package com.elrenix.commonmodule.bean

import java.io.Serializable

/**
 * 气象信息Bean
 */
data class WeatherInfoBean(
    val co2: Int,
    val deviceId: String,
    val deviceName: String,
    var humidity: String,
    val id: String,
    val imePrcp: Int,
    val lightIn: Int,
    val noise: Int,
    val online: Int,
    var pm25: String,
    val projectId: String,
    val singlePrcp: Int,
    val soilHumidity: Int,
    val soilTemperature: Int,
    val statisticsDay: String,
    val stp: Int,
    var temperature: String,
    val totalPrcp: Int,
    val updateTimeStr: String,
    val wsd: Int,
    val wvel: Int
) : Serializable
