/*
 * Holds one commute record: home and company locations, each with address, code, region and string
 * coordinates, plus the commute mode, name, account and timestamps.
 */
package com.elrenix.commonmodule.bean

/**
 * Every field is nullable but defaults to an empty string, so calling it with no arguments gives
 * blanks rather than nulls.
 */
data class CommuteDetailInfoBean @JvmOverloads constructor(
    var accountId: String? = "",
    var commuteMode: String? = "",
    var commuteName: String? = "",
    var companyAddress: String? = "",
    var companyCode: String? = "",
    var companyLatitude: String? = "",
    var companyLongitude: String? = "",
    var companyProvinceCity: String? = "",
    var createTime: String? = "",
    var delFlag: String? = "",
    var homeAddress: String? = "",
    var homeCode: String? = "",
    var homeLatitude: String? = "",
    var homeLongitude: String? = "",
    var homeProvinceCity: String? = "",
    var id: String? = "",
    var updateTime: String? = ""
)
