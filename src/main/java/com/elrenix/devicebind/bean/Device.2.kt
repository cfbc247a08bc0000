/*
 * Holds one device record as a serializable Kotlin data class: server-side fields plus fields
 * filled in locally for grouping, images, long-press selection, ordering and the virtual-device
 * flag. The constructor requires only addressDetail, and every other property has a default.
 * equals, hashCode and copy are generated from all of these mutable properties. toString is
 * written out by hand instead of being generated.
 */
package com.elrenix.devicebind.bean

import java.io.Serializable

data class Device @JvmOverloads constructor(
        /**
         * --本地添加参数
         * groupType : 3（0:编辑和新增,1：长按删除和编辑,2 空心的解绑按钮,3无攻略的设备）
         * describe:名称
         * deviceGroupCode : "dx103v"
         * groupImg : 图片资源
         * groupImgUrl : 图片url
         * longSelected : 添加是否再长按按钮选中状态
         * order : 设备顺序
         * isVirtualDevice 是否是虚假设备
         */
        var addressDetail: String,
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
        var deviceId: String? = null,
        var deviceType: String? = null,
        var functionType: String? = null,
        var humidity: String? = null,
        var id: String? = null,
        var longitudeAndLatitude: String? = null,
        var model: String? = null,
        var name: String? = null,
        var noReBind: String? = null,
        var online: String? = null,
        var onlineTime: String? = null,
        var parentId: String? = null,
        var partnerId: String? = null,
        var pictureUrl: String? = null,
        var pictureUrlApp: String? = null,
        var pictureUrlOfFrame: String? = null,
        var pictureUrlOfNormal: String? = null,
        var pid: String? = null,
        var productGroupDeviceId: String? = null,
        var productName: String? = null,
        var productSrc: String? = null,
        var productType: String? = null,
        var productTypeName: String? = null,
        var projectId: String? = null,
        var projectName: String? = null,
        var roomCode: String? = null,
        var roomName: String? = null,
        var sdkUrl: String? = null,
        var sn: String? = null,
        var sort: Int = 0,
        var spaceDeviceInfoVOList: List<SpaceDeviceInfoVO>? = null,
        var spaceId: String? = null,
        var spaceName: String? = null,
        var subDeviceNum: String? = null,
        var switchFlag: String? = null,
        var switchOn: String? = null,
        var switchParam: String? = null,
        var temperature: String? = null,
        var thirdDid: String? = null,
        var thirdRealId: String? = null,
        var toBDetail: String? = null,
        var updateOperator: String? = null,
        var updateTime: String? = null,
        var versionName: String? = null,
        var versionNo: String? = null,
        var groupType: Int = 0,
        var describe: String? = null,
        var deviceGroupCode: String? = null,
        var groupImg: Int = 0,
        var groupImgUrl: String? = null,
        var longSelected: Boolean = false,
        var order: Int = 0,
        var isVirtualDevice: String? = null
) : Serializable {

    // Builds the same "Device(name=value, ...)" shape the data class would generate, listing the
    // constructor properties in declaration order. Since the text is written by hand, a property
    // added to the constructor will not appear in logs until it is also added here. Null values
    // print as the text null and the empty-string defaults print as nothing after the equals sign,
    // so alias= and deviceId=null look different.
    override fun toString(): String {
        return "Device(addressDetail=$addressDetail, alias=$alias, appId=$appId, bind=$bind, bindOperator=$bindOperator, bindTime=$bindTime, category=$category, categoryName=$categoryName, channelName=$channelName, childDevice=$childDevice, connectType=$connectType, controlUnitId=$controlUnitId, corpCode=$corpCode, createTime=$createTime, description=$description, detailUrl=$detailUrl, deviceId=$deviceId, deviceType=$deviceType, functionType=$functionType, humidity=$humidity, id=$id, longitudeAndLatitude=$longitudeAndLatitude, model=$model, name=$name, noReBind=$noReBind, online=$online, onlineTime=$onlineTime, parentId=$parentId, partnerId=$partnerId, pictureUrl=$pictureUrl, pictureUrlApp=$pictureUrlApp, pictureUrlOfFrame=$pictureUrlOfFrame, pictureUrlOfNormal=$pictureUrlOfNormal, pid=$pid, productGroupDeviceId=$productGroupDeviceId, productName=$productName, productSrc=$productSrc, productType=$productType, productTypeName=$productTypeName, projectId=$projectId, projectName=$projectName, roomCode=$roomCode, roomName=$roomName, sdkUrl=$sdkUrl, sn=$sn, sort=$sort, spaceDeviceInfoVOList=$spaceDeviceInfoVOList, spaceId=$spaceId, spaceName=$spaceName, subDeviceNum=$subDeviceNum, switchFlag=$switchFlag, switchOn=$switchOn, switchParam=$switchParam, temperature=$temperature, thirdDid=$thirdDid, thirdRealId=$thirdRealId, toBDetail=$toBDetail, updateOperator=$updateOperator, updateTime=$updateTime, versionName=$versionName, versionNo=$versionNo, groupType=$groupType, describe=$describe, deviceGroupCode=$deviceGroupCode, groupImg=$groupImg, groupImgUrl=$groupImgUrl, longSelected=$longSelected, order=$order, isVirtualDevice=$isVirtualDevice)"
    }

}
