package com.elrenix.commonmodule.bean

import java.io.Serializable

/**
 * Serializable so instances can go through Java serialization. All fields are read-only and
 * non-null, and equality compares every field.
 */
data class VerifyPersonBeanItem (
    val checkInDate: String,//登记日期
    val checkOutDate: String,//有效日期
    val checkType: String,//验证类型
    val createTime: String,//创建时间
    val credentialName: String,//姓名
    val credentialNumber: String,//证件号
    val credentialType: String,//证件类型
    val deliverState: String,//发卡状态
    val houseType: String,//房产类型
    val identityType: String,//身份类型
    val phone: String,//手机号
    val projectId: String,//项目ID
    val projectName: String,//项目名称
    val spaceId: String,//空间ID
    val spaceName: String,//空间名称
    val verifyId: String//数据Id
) : Serializable {
}
