/*
 * Holds one product record in which every field, including ids, times, periods and flags, is a
 * non-null String, so numeric or date values must be parsed by callers.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

/**
 * Data class equality, hashCode and copy cover all thirty fields, and Serializable lets an
 * instance be written whole through Java serialization.
 */
data class ProductParentInfoBeanItem(
    val category: String,
    val connectType: String,
    val corpCode: String,
    val corpName: String,
    val createOperator: String,
    val createTime: String,
    val deviceMethodIds: String,
    val devicePropertyIds: String,
    val deviceType: String,
    val id: String,
    val iosSupportConnectType: String,
    val maintainPeriod: String,
    val model: String,
    val name: String,
    val netType: String,
    val parentId: String,
    val pictureUrl: String,
    val pictureUrlApp: String,
    val productId: String,
    val remark: String,
    val scope: String,
    val serviceCode: String,
    val status: String,
    val switchParam: String,
    val sysFlag: String,
    val type: String,
    val updateOperator: String,
    val updateTime: String,
    val version: String,
    val voiceControl: String
) : Serializable
