/*
 * Carries one visitor registration as a mutable data class whose fields all default to empty, zero
 * or false.
 */
package com.elrenix.commonmodule.bean

data class AddVisitorBean @JvmOverloads constructor(
    var projectId: String = "",
    /**介绍人*/
    var personName: String = "",
    /**来访人手机号*/
    var mobile: String = "",
    /**来访人人数*/
    var visitorNum: String = "",
    /**来访事由*/
    var visitReason: String = "",
    /**来访地址*/
    var visitAddress: String = "",
    /**到访时间*/
    var visitStartTime: Long = 0L,
    /**离开时间*/
    var visitEndTime: Long = 0L,
    /**通行方式*/
    var accessType: Int =0,
    /** 人脸照片地址 */
    var faceUrl: String = "",
    /** 绑定的设备 */
    var deviceIdList: MutableList<String> = mutableListOf(),
    var carNoList: MutableList<String> = mutableListOf(),
    var sendSMS:Boolean = false,
)
