/*
 * Carries one property's code, target value, current value, type, allowed range and unit, all with
 * defaults.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class Result @JvmOverloads constructor(
    var actionId: String = "",     //返回码标示

    var propertyCode: String = "",  //★必需：操作指令的属性码：属性id

    var propertyValue: String = "",                 //★必需：目标值

    var type: String = "",                          //★必需：属性类型

    var value: String = "",                         //★必需：属性当前值

    var valueRange: MutableList<String>? = ArrayList(),

    var unit: String? = "",

    var propertyName: String? = ""
): Serializable
