/*
 * The inbounds list defaults to null and each estate defaults to 0.
 */
package com.elrenix.customer.ui.family.activity

/** 空气检测仪绑定结果：每个入站设备一条，estate 为该设备的绑定状态码（200 成功） */
data class AirTesterBindEntity(var inbounds: MutableList<Inbound>? = null) {
    data class Inbound(var deviceId: String? = null, var estate: Int = 0)
}
