package com.elrenix.commonmodule.bean

import java.io.Serializable

import entity.ItemEntity

data class Device @JvmOverloads constructor(
        var addressDetail: String = "",
        var alias: String = "",
        var appId: String = "",
        var bind: String = "",
        var bindOperator: String = "",
        var bindTime: String = "",
        var category: String = "",
        var categoryName: String = "",
        var channelName: String = "",
        var childDevice: String = "",
        var connectType: String = "",
        var controlUnitId: String = "",
        var corpCode: String = "",
        var createTime: String = "",
        var description: String = "",
        var detailUrl: String = "",
        var deviceId: String = "",
        var deviceType: String = "",
        var functionType: String = "",
        var humidity: String = "",
        var id: String = "",
        var longitudeAndLatitude: String = "",
        var model: String = "",
        var name: String = "",
        var noReBind: String = "",
        var online: String = "",
        var onlineTime: String = "",
        var parentId: String = "",
        var partnerId: String = "",
        var pictureUrl: String = "",
        var pictureUrlApp: String = "",
        var pictureUrlOfFrame: String = "",
        var pictureUrlOfNormal: String = "",
        var pid: String = "") : ItemEntity, Serializable
