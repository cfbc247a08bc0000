package com.elrenix.commonmodule.bean

/**
 * 环境质量 数据 bean类
 */
data class EnvDataBean(
    val CH2O: Double,
    val CO2: Int,
    val CreateTime: String,
    val DeviceID: String,
    val H2S: Double,
    val HUMI: Double,
    val ID: String,
    val NH3: Double,
    val PM10: Int,
    val PM25: Int,
    val RSSI: Int,
    val TEMP: Double,
    val VOC: Double
)
