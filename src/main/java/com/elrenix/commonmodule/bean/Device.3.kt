/*
 * Defines a mutable record describing one device. Every constructor parameter has a default (empty
 * string, zero, false or an empty list), so callers can fill in only the fields they have. Apart
 * from sort, groupType, groupImg, order, itemType and longSelected, every field is a plain String,
 * including ones such as humidity, temperature and online; the class itself never parses or
 * validates any of them. The only behaviour it adds is toString, which renders every field into a
 * single line.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable
import k4.a_2

class Device @JvmOverloads constructor(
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
    var pid: String = "",
    var productGroupDeviceId: String = "",
    var productName: String = "",
    var productSrc: String = "",
    var productType: String = "",
    var productTypeName: String = "",
    var projectId: String = "",
    var projectName: String = "",
    var roomCode: String = "",
    var roomName: String = "",
    var sdkUrl: String = "",
    var sn: String = "",
    var sort: Int = 0,
    var spaceDeviceInfoVOList: List<SpaceDeviceInfoVO> = ArrayList(),
    var stateDesc: String = "",
    var spaceId: String = "",
    var spaceName: String = "",
    var subDeviceNum: String = "",
    var switchFlag: String = "",
    var switchOn: String = "",
    var switchParam: String = "",
    var temperature: String = "",
    var thirdDid: String = "",
    var thirdRealId: String = "",
    var toBDetail: String = "",
    var updateOperator: String = "",
    var updateTime: String = "",
    var versionName: String = "",
    var versionNo: String = "",
    var groupType: Int = 0,
    var describe: String = "",
    var deviceGroupCode: String = "",
    var groupImg: Int = 0,
    var groupImgUrl: String = "",
    var longSelected: Boolean = false,
    var order: Int = 0,
    var isVirtualDevice: String = "",
    var itemType: Int = 0
) : a_2, Serializable {

    // Reads each property into a local, then interpolates all of them into one template in
    // constructor order. Adding or renaming a field means updating both the locals and the
    // template; otherwise the new field is silently left out of the output.
    override fun toString(): String {
        val addressDetail = this.addressDetail
        val alias = this.alias
        val appId = this.appId
        val bind = this.bind
        val bindOperator = this.bindOperator
        val bindTime = this.bindTime
        val category = this.category
        val categoryName = this.categoryName
        val channelName = this.channelName
        val childDevice = this.childDevice
        val connectType = this.connectType
        val controlUnitId = this.controlUnitId
        val corpCode = this.corpCode
        val createTime = this.createTime
        val description = this.description
        val detailUrl = this.detailUrl
        val deviceId = this.deviceId
        val deviceType = this.deviceType
        val functionType = this.functionType
        val humidity = this.humidity
        val id = this.id
        val longitudeAndLatitude = this.longitudeAndLatitude
        val model = this.model
        val name = this.name
        val noReBind = this.noReBind
        val online = this.online
        val onlineTime = this.onlineTime
        val parentId = this.parentId
        val partnerId = this.partnerId
        val pictureUrl = this.pictureUrl
        val pictureUrlApp = this.pictureUrlApp
        val pictureUrlOfFrame = this.pictureUrlOfFrame
        val pictureUrlOfNormal = this.pictureUrlOfNormal
        val pid = this.pid
        val productGroupDeviceId = this.productGroupDeviceId
        val productName = this.productName
        val productSrc = this.productSrc
        val productType = this.productType
        val productTypeName = this.productTypeName
        val projectId = this.projectId
        val projectName = this.projectName
        val roomCode = this.roomCode
        val roomName = this.roomName
        val sdkUrl = this.sdkUrl
        val sn = this.sn
        val sort = this.sort
        // Rendered through the list's own toString, so each element's text comes from
        // SpaceDeviceInfoVO.toString. The default empty ArrayList prints as [].
        val spaceDeviceInfoVOList = this.spaceDeviceInfoVOList
        val stateDesc = this.stateDesc
        val spaceId = this.spaceId
        val spaceName = this.spaceName
        val subDeviceNum = this.subDeviceNum
        val switchFlag = this.switchFlag
        val switchOn = this.switchOn
        val switchParam = this.switchParam
        val temperature = this.temperature
        val thirdDid = this.thirdDid
        val thirdRealId = this.thirdRealId
        val toBDetail = this.toBDetail
        val updateOperator = this.updateOperator
        val updateTime = this.updateTime
        val versionName = this.versionName
        val versionNo = this.versionNo
        val groupType = this.groupType
        val describe = this.describe
        val deviceGroupCode = this.deviceGroupCode
        val groupImg = this.groupImg
        val groupImgUrl = this.groupImgUrl
        // Int and Boolean fields render as plain digits and true or false, for example sort=0 and
        // longSelected=false on a default instance.
        val longSelected = this.longSelected
        val order = this.order
        val isVirtualDevice = this.isVirtualDevice
        val itemType = this.itemType
        // Empty strings leave nothing after the equals sign, so a default-constructed object
        // begins "Device(addressDetail=, alias=, appId=,". Values are not quoted or escaped, so a
        // value that itself contains ", " cannot be told apart from a field boundary. The result
        // is meant for reading in logs, not for parsing back into a Device.
        return "Device(addressDetail=$addressDetail, alias=$alias, appId=$appId, bind=$bind, bindOperator=$bindOperator, bindTime=$bindTime, category=$category, categoryName=$categoryName, channelName=$channelName, childDevice=$childDevice, connectType=$connectType, controlUnitId=$controlUnitId, corpCode=$corpCode, createTime=$createTime, description=$description, detailUrl=$detailUrl, deviceId=$deviceId, deviceType=$deviceType, functionType=$functionType, humidity=$humidity, id=$id, longitudeAndLatitude=$longitudeAndLatitude, model=$model, name=$name, noReBind=$noReBind, online=$online, onlineTime=$onlineTime, parentId=$parentId, partnerId=$partnerId, pictureUrl=$pictureUrl, pictureUrlApp=$pictureUrlApp, pictureUrlOfFrame=$pictureUrlOfFrame, pictureUrlOfNormal=$pictureUrlOfNormal, pid=$pid, productGroupDeviceId=$productGroupDeviceId, productName=$productName, productSrc=$productSrc, productType=$productType, productTypeName=$productTypeName, projectId=$projectId, projectName=$projectName, roomCode=$roomCode, roomName=$roomName, sdkUrl=$sdkUrl, sn=$sn, sort=$sort, spaceDeviceInfoVOList=$spaceDeviceInfoVOList, stateDesc=$stateDesc, spaceId=$spaceId, spaceName=$spaceName, subDeviceNum=$subDeviceNum, switchFlag=$switchFlag, switchOn=$switchOn, switchParam=$switchParam, temperature=$temperature, thirdDid=$thirdDid, thirdRealId=$thirdRealId, toBDetail=$toBDetail, updateOperator=$updateOperator, updateTime=$updateTime, versionName=$versionName, versionNo=$versionNo, groupType=$groupType, describe=$describe, deviceGroupCode=$deviceGroupCode, groupImg=$groupImg, groupImgUrl=$groupImgUrl, longSelected=$longSelected, order=$order, isVirtualDevice=$isVirtualDevice, itemType=$itemType)"
    }

}
