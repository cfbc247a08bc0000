/*
 * Holds one device group's counts, text fields and sort order, with a nested environment bean.
 */
package com.elrenix.commonmodule.bean

data class HomeDeviceGroupBeanItem @JvmOverloads constructor(
    var closeCount: String? = "",
    var deviceCount: String? = "",
    var groupCode: String? = "",
    var groupDesc: String? = "",
    var groupIconUrl: String? = "",
    var groupName: String? = "",
    var isEnabled: Boolean? = false,
    var openCount: String? = "",
    var sort: Int? = 0,
    var spaceId: String? = "",

    var houseEnvironment: HouseEnvironmentBean = HouseEnvironmentBean()
)
