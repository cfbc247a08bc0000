/*
 * Holds one product device record as mutable properties and implements Serializable, so instances
 * can be written with Java object serialization.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class ProductDeviceBeanItem @JvmOverloads constructor(
    var category: String = "",
    var connectType: Int = 0,
    var corpCode: String = "",
    var corpName: String = "",
    var deviceMethodIds: String = "",
    var devicePropertyIds: String = "",
    var deviceType: String = "",
    var maintainPeriod: Int = 0,
    var model: String = "",
    var keyCode: String = "",
    var name: String = "",
    var netType: Int = 0,
    var pictureUrl: String = "",
    var pictureUrlApp: String = "",
    var productId: String = "",
    var serviceCode: String = "",
    var switchFlag: Int = 0,
    var switchParam: String = "",
    var type: String = "",
    var version: String = ""
): Serializable
