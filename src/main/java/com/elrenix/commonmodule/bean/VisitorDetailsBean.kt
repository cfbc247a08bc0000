/*
 * Holds one visitor's full details as a mutable data class, including the visit time window,
 * visitor count, codes, car plates and access devices.
 */
package com.elrenix.commonmodule.bean

/**
 * Only the String fields have defaults; the Long, Int and list fields must always be passed.
 */
data class VisitorDetailsBean @JvmOverloads constructor(
    var personName: String = "",
    var mobile: String = "",
    var visitReason: String = "",
    var visitAddress: String = "",
    var visitTimeStart: Long,
    var visitTimeEnd: Long,
    var accessType: Int,
    var visitorNum: Int,
    var qrCode: String = "",
    var faceUrl: String = "",
    var carNoList: List<Any>,
    var creatorName: String = "",
    var accessDevices: List<AccessDevicesItem>
)
