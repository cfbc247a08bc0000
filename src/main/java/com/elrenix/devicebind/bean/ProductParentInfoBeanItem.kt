/*
 * Holds a single product parent entry as a read-only record of text fields, the element type that
 * ProductParentInfoBean collects.
 */
package com.elrenix.devicebind.bean

import java.io.Serializable

/**
 * All thirty fields are non-null Strings, ids and times included; as a data class, equality,
 * hashing and copy use every field, and Serializable lets an entry pass through Java
 * serialization.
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
