package com.elrenix.commonmodule.bean

/**
 * 报修列表
 */
data class RepairOrderBeanItem(
    var orderNum: String,
    var orderType: Int,
    var repairType: String,
    var projectId: String,
    var projectName: String,
    var repairContent: String,
    var repairTime: String,
    var repairAddress: String,
    var repairPersonName: String,
    var repairPhone: String,
    var takePerson: String,
    var takePersonName: String,
    var takePhone: String,
    var finishTime: String,
    var repairPics: String,
    var orderStatus: Int,
    var acceptTime: String
)
