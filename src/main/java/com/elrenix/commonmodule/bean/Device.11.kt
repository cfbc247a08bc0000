package com.elrenix.commonmodule.bean

import com.google.gson.annotations.SerializedName
import entity.ItemEntity
import java.io.Serializable

// @JvmOverloads gives Java callers one constructor per trailing default parameter
data class Device @JvmOverloads constructor(
    @SerializedName("address_detail")
    var addressDetail: String,
    @SerializedName("alias")
    var alias: String,
    @SerializedName("appId")
    var appId: String,
    @SerializedName("bind")
    var bind: String, // 是否绑定
    @SerializedName("bindOperator")
    var bindOperator: String,
    @SerializedName("bindTime")
    var bindTime: String,
    @SerializedName("category")
    var category: String,
    @SerializedName("categoryName")
    var categoryName: String,
    @SerializedName("channelName")
    var channelName: String,
    @SerializedName("childDevice")
    var childDevice: String, // 是否是子设备
    @SerializedName("connectType")
    var connectType: String,
    @SerializedName("controlUnitId")
    var controlUnitId: String,
    @SerializedName("corpCode")
    var corpCode: String,
    @SerializedName("createTime")
    var createTime: String,
    @SerializedName("description")
    var description: String, // 描述
    @SerializedName("detailUrl")
    var detailUrl: String,
    @SerializedName("deviceId")
    var deviceId: String,
    @SerializedName("deviceType")
    var deviceType: String,
    @SerializedName("functionType")
    var functionType: String,
    @SerializedName("humidity")
    var humidity: String,
    @SerializedName("id")
    var id: String,
    @SerializedName("longitudeAndLatitude")
    var longitudeAndLatitude: String,
    @SerializedName("model")
    var model: String,
    @SerializedName("name")
    var name: String, // 设备名称
    @SerializedName("noReBind")
    var noReBind: String, // 是否允许被重新绑定
    @SerializedName("online")
    var online: String, // 是否在线
    @SerializedName("onlineTime")
    var onlineTime: String,
    @SerializedName("parentId")
    var parentId: String,
    @SerializedName("partnerId")
    var partnerId: String,
    @SerializedName("pictureUrl")
    var pictureUrl: String,
    @SerializedName("pictureUrlApp")
    var pictureUrlApp: String,
    @SerializedName("pictureUrlOfFrame")
    var pictureUrlOfFrame: String, // 全帧照片图片路径
    @SerializedName("pictureUrlOfNormal")
    var pictureUrlOfNormal: String, // 正常照片图片路径
    @SerializedName("pid")
    var pid: String,
    @SerializedName("productGroupDeviceId")
    var productGroupDeviceId: String,
    @SerializedName("productName")
    var productName: String,
    @SerializedName("productSrc")
    var productSrc: String,
    @SerializedName("productType")
    var productType: String,
    @SerializedName("productTypeName")
    var productTypeName: String,
    @SerializedName("projectId")
    var projectId: String,
    @SerializedName("projectName")
    var projectName: String,
    @SerializedName("roomCode")
    var roomCode: String,
    @SerializedName("roomName")
    var roomName: String,
    @SerializedName("sdkUrl")
    var sdkUrl: String, // 设备sdkURL地址
    @SerializedName("sn")
    var sn: String,
    @SerializedName("mode")
    var mode: Int,
    var spaceDeviceInfoVOList: List<SpaceDeviceInfoVO>,
    @SerializedName("stateDesc")
    var stateDesc: String,
    @SerializedName("spaceId")
    var spaceId: String,
    @SerializedName("spaceName")
    var spaceName: String,
    @SerializedName("subDeviceNum")
    var subDeviceNum: String, // 子设备数
    @SerializedName("switchFlag")
    var switchFlag: String,
    @SerializedName("switchOn")
    var switchOn: String, // 开关状态
    @SerializedName("switchParam")
    var switchParam: String, // 设备状态参数
    @SerializedName("temperature")
    var temperature: String,
    @SerializedName("thirdDid")
    var thirdDid: String, // 第3方唯一标识
    @SerializedName("thirdRealId")
    var thirdRealId: String, // 第3方实例唯一标识
    @SerializedName("toBDetail")
    var toBDetail: String, // 设备详情
    @SerializedName("updateOperator")
    var updateOperator: String,
    @SerializedName("updateTime")
    var updateTime: String,
    @SerializedName("versionname")
    var versionName: String,
    @SerializedName("versionno")
    var versionNo: String,

    var status: Int = 0,
    var describe: String = "",
    var deviceGroupCode: String = "",
    var isFound: Int = 0,   //发现未绑定标识
    var onOffSwitch: String = "",//开关状态
    var selected: Boolean = false,
    var auth: Int = 0,
    var themeList:String? = "",
    var position: Int = 0
) : ItemEntity, Serializable
