package com.elrenix.commonmodule.bean

/**
 * 分組開關每一項的bean
 */
data class GroupSwitchBeanItem(
    var groupName: String = "", // 分组类型名称
    var groupCode: String = "", // 分组code
    var groupDesc: String = "", // 分组描述
    var groupIconUrl: String = "",// 分组icon
    var isEnabled: Boolean = false,
    var spaceId: String = "", // 空间Id
    var sort: Int = 0,
    var openCount: Int = 0, // on数量
    var closeCount: Int = 0, // off数量
    var deviceCount: Int = 0 // 设备总数
)
