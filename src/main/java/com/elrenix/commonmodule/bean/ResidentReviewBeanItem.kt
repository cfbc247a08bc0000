/*
 * Holds one resident review record as a mutable data class; every field defaults to an empty
 * string or zero, so it can be built with no arguments.
 */
package com.elrenix.commonmodule.bean

data class ResidentReviewBeanItem @JvmOverloads constructor(
    var verifyId: String = "",
    var projectId: String = "",
    var projectName: String = "",
    var spaceName: String = "",
    var spaceId: String = "",
    var houseType: Int = 0,
    var deliverState: Int = 0,
    var checkType: Int = 0,
    var createTime: Long = 0L,
    var identityType: Int = 0,
    var credentialType: Int = 0,
    var credentialName: String = "",
    var credentialNumber: String = "",
    var checkInDate: Long = 0L,
    var checkOutDate: Long = 0L,
    var updateTime: Long = 0L,
    var phone: String = ""
)
