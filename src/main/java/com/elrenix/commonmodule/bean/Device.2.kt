/*
 * Holds one device or device-group record as a mutable bean whose properties all default to empty
 * strings, zero, false or an empty list, so a new instance has no null fields. It is Serializable,
 * so whole instances can go through Java serialization, and it implements MultiItemEntity through
 * the itemType property. equals and hashCode cover every stored property in the same order, so two
 * instances are equal only when all of them match, including the UI selection flag and itemType.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

import k4.MultiItemEntity

/**
 * All properties are var, and equality and hashing depend on every one of them. An instance whose
 * fields change while it sits in a HashSet, or serves as a HashMap key, will no longer be found
 * there, so remove it before changing it and add it back afterwards.
 */
class Device: MultiItemEntity, Serializable{

    /**
     * Text properties start as "" rather than null, which lets equals compare them with != and
     * lets hashCode call hashCode() on each one without null checks.
     */
    var addressDetail: String=""
    var alias: String=""
    var appId: String=""
    var bind: String=""
    var bindOperator: String=""
    var bindTime: String=""
    var category: String=""
    var categoryName: String=""
    var channelName: String=""
    var childDevice: String=""
    var connectType: String=""
    var controlUnitId: String=""
    var corpCode: String=""
    var createTime: String=""
    var description: String=""
    var detailUrl: String=""
    var deviceId: String=""
    var deviceType: String=""
    var functionType: String=""
    var humidity: String=""
    var id: String=""
    var longitudeAndLatitude: String=""
    var model: String=""
    var name: String=""
    var noReBind: String=""
    var online: String=""
    var onlineTime: String=""
    var parentId: String=""
    var partnerId: String=""
    var pictureUrl: String=""
    var pictureUrlApp: String=""
    var pictureUrlOfFrame: String=""
    var pictureUrlOfNormal: String=""
    var pid: String=""
    var productGroupDeviceId: String=""
    var productName: String=""
    var productSrc: String=""
    var productType: String=""
    var productTypeName: String=""
    var projectId: String=""
    var projectName: String=""
    var roomCode: String=""
    var roomName: String=""
    var sdkUrl: String=""
    var sn: String=""
    /**
     * sort and order are separate Int properties, both 0 by default, and both take part in
     * equality.
     */
    var sort: Int = 0
    /**
     * equals compares this through the list's own equals, which matches elements one by one in
     * order, so the result depends on SpaceDeviceInfoVO's equals. Java serialization of a Device
     * succeeds only if the list and its elements are serializable too.
     */
    var spaceDeviceInfoVOList: List<SpaceDeviceInfoVO> = emptyList()
    var stateDesc: String=""

    var spaceId: String=""
    var spaceName: String=""
    var subDeviceNum: String=""
    //开关状态
    var switchFlag: String =""
    var switchOn: String=""
    var switchParam: String=""
    var temperature: String=""
    var thirdDid: String=""
    var thirdRealId: String=""
    var toBDetail: String=""
    var updateOperator: String=""
    var updateTime: String=""
    var versionName: String=""
    var versionNo: String=""
    /**
     * groupType is an Int, unlike most of the type-like properties here, which are Strings.
     */
    var groupType: Int=0

    //设备组属性
    var describe :String=""
    var deviceGroupCode:String=""
    var groupImg : Int = 0
    var groupImgUrl :String=""
// 长按编辑多选
    var longSelected :Boolean =false

    var order : Int = 0

    /**
     * Defaults to 0 and is part of equals and hashCode, so records that differ only in itemType
     * are not equal.
     */
    override var itemType: Int =0
    /**
     * Private, so outside code can read it only through isVirtualDevice(); nothing in this class
     * assigns it after its initializer.
     */
    private var isVirtualDevice :String=""

//  ---- 虚拟设备
    fun isVirtualDevice():String{
        return isVirtualDevice
    }

    /**
     * Checks identity first as a shortcut, then rejects anything that is not a Device (null
     * included). It then compares properties one by one and returns false at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The smart cast after this check lets the following lines read other's properties,
        // including the private isVirtualDevice, which is visible here because Kotlin privacy is
        // per class, not per instance.
        if (other !is Device) return false

        if (addressDetail != other.addressDetail) return false
        if (alias != other.alias) return false
        if (appId != other.appId) return false
        if (bind != other.bind) return false
        if (bindOperator != other.bindOperator) return false
        if (bindTime != other.bindTime) return false
        if (category != other.category) return false
        if (categoryName != other.categoryName) return false
        if (channelName != other.channelName) return false
        if (childDevice != other.childDevice) return false
        if (connectType != other.connectType) return false
        if (controlUnitId != other.controlUnitId) return false
        if (corpCode != other.corpCode) return false
        if (createTime != other.createTime) return false
        if (description != other.description) return false
        if (detailUrl != other.detailUrl) return false
        if (deviceId != other.deviceId) return false
        if (deviceType != other.deviceType) return false
        if (functionType != other.functionType) return false
        if (humidity != other.humidity) return false
        if (id != other.id) return false
        if (longitudeAndLatitude != other.longitudeAndLatitude) return false
        if (model != other.model) return false
        if (name != other.name) return false
        if (noReBind != other.noReBind) return false
        if (online != other.online) return false
        if (onlineTime != other.onlineTime) return false
        if (parentId != other.parentId) return false
        if (partnerId != other.partnerId) return false
        if (pictureUrl != other.pictureUrl) return false
        if (pictureUrlApp != other.pictureUrlApp) return false
        if (pictureUrlOfFrame != other.pictureUrlOfFrame) return false
        if (pictureUrlOfNormal != other.pictureUrlOfNormal) return false
        if (pid != other.pid) return false
        if (productGroupDeviceId != other.productGroupDeviceId) return false
        if (productName != other.productName) return false
        if (productSrc != other.productSrc) return false
        if (productType != other.productType) return false
        if (productTypeName != other.productTypeName) return false
        if (projectId != other.projectId) return false
        if (projectName != other.projectName) return false
        if (roomCode != other.roomCode) return false
        if (roomName != other.roomName) return false
        if (sdkUrl != other.sdkUrl) return false
        if (sn != other.sn) return false
        if (sort != other.sort) return false
        if (spaceDeviceInfoVOList != other.spaceDeviceInfoVOList) return false
        if (stateDesc != other.stateDesc) return false
        if (spaceId != other.spaceId) return false
        if (spaceName != other.spaceName) return false
        if (subDeviceNum != other.subDeviceNum) return false
        if (switchFlag != other.switchFlag) return false
        if (switchOn != other.switchOn) return false
        if (switchParam != other.switchParam) return false
        if (temperature != other.temperature) return false
        if (thirdDid != other.thirdDid) return false
        if (thirdRealId != other.thirdRealId) return false
        if (toBDetail != other.toBDetail) return false
        if (updateOperator != other.updateOperator) return false
        if (updateTime != other.updateTime) return false
        if (versionName != other.versionName) return false
        if (versionNo != other.versionNo) return false
        if (groupType != other.groupType) return false
        if (describe != other.describe) return false
        if (deviceGroupCode != other.deviceGroupCode) return false
        if (groupImg != other.groupImg) return false
        if (groupImgUrl != other.groupImgUrl) return false
        if (longSelected != other.longSelected) return false
        if (order != other.order) return false
        if (isVirtualDevice != other.isVirtualDevice) return false
        if (itemType != other.itemType) return false

        // Reached only when every compared property matched.
        return true
    }

    /**
     * Combines every property in the same order as equals, multiplying by 31 at each step, so
     * equal objects always produce equal hashes; Int arithmetic wraps on overflow without error.
     * Example: if addressDetail is "a" (hash 97) and alias is "", the result after the first two
     * steps is 31 * 97 + 0 = 3007.
     */
    override fun hashCode(): Int {
        var result = addressDetail.hashCode()
        result = 31 * result + alias.hashCode()
        result = 31 * result + appId.hashCode()
        result = 31 * result + bind.hashCode()
        result = 31 * result + bindOperator.hashCode()
        result = 31 * result + bindTime.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + categoryName.hashCode()
        result = 31 * result + channelName.hashCode()
        result = 31 * result + childDevice.hashCode()
        result = 31 * result + connectType.hashCode()
        result = 31 * result + controlUnitId.hashCode()
        result = 31 * result + corpCode.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + detailUrl.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + deviceType.hashCode()
        result = 31 * result + functionType.hashCode()
        result = 31 * result + humidity.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + longitudeAndLatitude.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + noReBind.hashCode()
        result = 31 * result + online.hashCode()
        result = 31 * result + onlineTime.hashCode()
        result = 31 * result + parentId.hashCode()
        result = 31 * result + partnerId.hashCode()
        result = 31 * result + pictureUrl.hashCode()
        result = 31 * result + pictureUrlApp.hashCode()
        result = 31 * result + pictureUrlOfFrame.hashCode()
        result = 31 * result + pictureUrlOfNormal.hashCode()
        result = 31 * result + pid.hashCode()
        result = 31 * result + productGroupDeviceId.hashCode()
        result = 31 * result + productName.hashCode()
        result = 31 * result + productSrc.hashCode()
        result = 31 * result + productType.hashCode()
        result = 31 * result + productTypeName.hashCode()
        result = 31 * result + projectId.hashCode()
        result = 31 * result + projectName.hashCode()
        result = 31 * result + roomCode.hashCode()
        result = 31 * result + roomName.hashCode()
        result = 31 * result + sdkUrl.hashCode()
        result = 31 * result + sn.hashCode()
        // Int properties are added directly rather than through hashCode(), which gives the same
        // value, since an Int's hash is itself.
        result = 31 * result + sort
        result = 31 * result + spaceDeviceInfoVOList.hashCode()
        result = 31 * result + stateDesc.hashCode()
        result = 31 * result + spaceId.hashCode()
        result = 31 * result + spaceName.hashCode()
        result = 31 * result + subDeviceNum.hashCode()
        result = 31 * result + switchFlag.hashCode()
        result = 31 * result + switchOn.hashCode()
        result = 31 * result + switchParam.hashCode()
        result = 31 * result + temperature.hashCode()
        result = 31 * result + thirdDid.hashCode()
        result = 31 * result + thirdRealId.hashCode()
        result = 31 * result + toBDetail.hashCode()
        result = 31 * result + updateOperator.hashCode()
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + versionName.hashCode()
        result = 31 * result + versionNo.hashCode()
        result = 31 * result + groupType
        result = 31 * result + describe.hashCode()
        result = 31 * result + deviceGroupCode.hashCode()
        result = 31 * result + groupImg
        result = 31 * result + groupImgUrl.hashCode()
        // The Boolean contributes through hashCode(), so flipping longSelected changes the final
        // hash.
        result = 31 * result + longSelected.hashCode()
        result = 31 * result + order
        result = 31 * result + isVirtualDevice.hashCode()
        result = 31 * result + itemType
        // A property added here but not in equals would let equal objects get different hashes, so
        // keep both lists matched when adding fields.
        return result
    }

}
