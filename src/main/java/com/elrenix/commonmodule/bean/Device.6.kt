/*
 * Holds one device record as a data class of 41 private mutable String properties, each defaulting
 * to an empty string, so a Device can be built with none, some or all values given. The class adds
 * no members of its own beyond what the data class, ItemEntity and Serializable declarations
 * bring, and every property is a String, which Java serialization can write.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

import entity.ItemEntity

data class Device @JvmOverloads constructor(
    private var addressDetail: String = "",
    private var alias: String = "",
    private var appId: String = "",
    private var bind: String = "",
    private var bindOperator: String = "",
    private var bindTime: String = "",
    private var category: String = "",
    private var categoryName: String = "",
    private var channelName: String = "",
    private var childDevice: String = "",
    private var connectType: String = "",
    private var controlUnitId: String = "",
    private var corpCode: String = "",
    private var createTime: String = "",
    private var description: String = "",
    private var detailUrl: String = "",
    private var deviceId: String = "",
    private var deviceType: String = "",
    private var functionType: String = "",
    private var humidity: String = "",
    private var id: String = "",
    private var longitudeAndLatitude: String = "",
    private var model: String = "",
    private var name: String = "",
    private var noReBind: String = "",
    private var online: String = "",
    private var onlineTime: String = "",
    private var parentId: String = "",
    private var partnerId: String = "",
    private var pictureUrl: String = "",
    private var pictureUrlApp: String = "",
    private var pictureUrlOfFrame: String = "",
    private var pictureUrlOfNormal: String = "",
    private var pid: String = "",
    private var productGroupDeviceId: String = "",
    private var productName: String = "",
    private var productSrc: String = "",
    private var productType: String = "",
    private var productTypeName: String = "",
    private var projectId: String = "",
    private var projectName: String = ""
) : ItemEntity, Serializable {
}
