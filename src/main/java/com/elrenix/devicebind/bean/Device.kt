/*
 * Holds one device record as a mutable, Serializable bean, mostly string properties defaulting to
 * the empty string, plus a few integers, flags, a nested list and one nullable tag. The class
 * takes no constructor arguments, so an instance starts with every property at its default and is
 * then filled in one property at a time. hashCode folds every declared property into a single Int,
 * so the hash tracks the object's whole current state.
 */
package com.elrenix.devicebind.bean

import java.io.Serializable

/**
 * Implementing Serializable lets a Device be written through Java serialization; that also needs
 * each element stored in spaceDeviceInfoVOList to be serializable when written.
 */
class Device :Serializable {

    var addressDetail: String = "" //详细地址
    var alias: String = "" // 设备别名
    var appId: String = ""
    var bind: String = ""
    var bindOperator: String = ""
    var bindTime: String = ""
    var category: String = ""
    var categoryName: String = ""
    var channelName: String = ""
    var childDevice: String = ""
    var connectType: String = ""
    var controlUnitId: String = ""
    var corpCode: String = ""
    var createTime: String = ""
    var description: String = ""
    var detailUrl: String = ""
    var deviceId: String = ""
    var deviceType: String = ""
    var functionType: String = ""
    var humidity: String = ""
    var id: String = ""
    var longitudeAndLatitude: String = ""
    var model: String = ""
    var name: String = ""
    var noReBind: String = ""
    var online: String = ""
    var onlineTime: String = ""
    var parentId: String = ""
    var partnerId: String = ""
    var pictureUrl: String = ""
    var pictureUrlApp: String = ""
    var pictureUrlOfFrame: String = ""
    var pictureUrlOfNormal: String = ""
    var pid: String = ""
    var productGroupDeviceId: String = ""
    var productName: String = ""
    var productSrc: String = ""
    var productType: String = ""
    var productTypeName: String = ""
    var projectId: String = ""
    var projectName: String = ""
    var roomCode: String = ""
    var roomName: String = ""
    var sdkUrl: String = ""
    var sn: String = ""
    var sort: Int = 0
    /**
     * Starts as an empty list, never null; an empty list hashes to 1, so this field adds 1 to the
     * hash of a fresh instance.
     */
    var spaceDeviceInfoVOList: List<SpaceDeviceInfoVO> = emptyList()
    var spaceId: String = ""
    var spaceName: String = ""
    var subDeviceNum: String = ""
    var switchFlag: String = ""
    var switchOn: String = ""
    var switchParam: String = ""
    var temperature: String = ""
    var thirdDid: String = ""
    var thirdRealId: String = ""
    var toBDetail: String = ""
    var updateOperator: String = ""
    var updateTime: String = ""
    var versionName: String = "" //当前版本
    var versionNo: String = "" // 版本号
    var groupType:Int = 0

    var describe: String = ""
    var deviceGroupCode: String = ""
    var groupImg: Int = 0
    var groupImgUrl: String = ""
    /**
     * Only Boolean besides canDelete; in hashCode false contributes 1237 and true 1231, the JVM
     * Boolean hash values.
     */
    var longSelected = false
    var order: Int = 0

    var isVirtualDevice: String = ""
    var status: Int = 0
    var spaceDeviceCount: Int = 0
    var zcdDeviceUn: Int = 0
    /**
     * Separate Int property next to the String deviceType above; both are hashed independently, so
     * changing one never touches the other.
     */
    var deviceType_: Int = 0
    var canDelete: Boolean = false
    var position: Int = 0
    /**
     * Only nullable property; hashCode treats null as 0, so a null tag and a tag whose string hash
     * is 0 add the same amount.
     */
    var tag: String? = null


    /**
     * Builds the hash by the usual multiply-by-31 chain over all properties in declaration order;
     * reordering the steps changes the values produced.
     */
    override fun hashCode(): Int {
        // Seeds the chain with addressDetail; e.g. addressDetail "a" (hash 97) and alias "" give
        // 31*97+0 = 3007 after the next step.
        var result = addressDetail.hashCode()
        result = 31 * result + alias.hashCode()
        result = 31 * result + (appId.hashCode())
        result = 31 * result + (bind.hashCode())
        result = 31 * result + (bindOperator.hashCode())
        result = 31 * result + (bindTime.hashCode())
        result = 31 * result + (category.hashCode())
        result = 31 * result + (categoryName.hashCode())
        result = 31 * result + (channelName.hashCode())
        result = 31 * result + (childDevice.hashCode())
        result = 31 * result + (connectType.hashCode())
        result = 31 * result + (controlUnitId.hashCode())
        result = 31 * result + (corpCode.hashCode())
        result = 31 * result + (createTime.hashCode())
        result = 31 * result + (description.hashCode())
        result = 31 * result + (detailUrl.hashCode())
        result = 31 * result + (deviceId.hashCode())
        result = 31 * result + (deviceType.hashCode())
        result = 31 * result + (functionType.hashCode())
        result = 31 * result + (humidity.hashCode())
        result = 31 * result + (id.hashCode())
        result = 31 * result + (longitudeAndLatitude.hashCode())
        result = 31 * result + (model.hashCode())
        result = 31 * result + (name.hashCode())
        result = 31 * result + (noReBind.hashCode())
        result = 31 * result + (online.hashCode())
        result = 31 * result + (onlineTime.hashCode())
        result = 31 * result + (parentId.hashCode())
        result = 31 * result + (partnerId.hashCode())
        result = 31 * result + (pictureUrl.hashCode())
        result = 31 * result + (pictureUrlApp.hashCode())
        result = 31 * result + (pictureUrlOfFrame.hashCode())
        result = 31 * result + (pictureUrlOfNormal.hashCode())
        result = 31 * result + (pid.hashCode())
        result = 31 * result + (productGroupDeviceId.hashCode())
        result = 31 * result + (productName.hashCode())
        result = 31 * result + (productSrc.hashCode())
        result = 31 * result + (productType.hashCode())
        result = 31 * result + (productTypeName.hashCode())
        result = 31 * result + (projectId.hashCode())
        result = 31 * result + (projectName.hashCode())
        result = 31 * result + (roomCode.hashCode())
        result = 31 * result + (roomName.hashCode())
        result = 31 * result + (sdkUrl.hashCode())
        result = 31 * result + (sn.hashCode())
        // Int.hashCode returns the number itself, so sort, order, status and the other Int fields
        // feed their raw values into the chain.
        result = 31 * result + (sort.hashCode())
        result = 31 * result + (spaceDeviceInfoVOList.hashCode())
        result = 31 * result + (spaceId.hashCode())
        result = 31 * result + (spaceName.hashCode())
        result = 31 * result + (subDeviceNum.hashCode())
        result = 31 * result + (switchFlag.hashCode())
        result = 31 * result + (switchOn.hashCode())
        result = 31 * result + (switchParam.hashCode())
        result = 31 * result + (temperature.hashCode())
        result = 31 * result + (thirdDid.hashCode())
        result = 31 * result + (thirdRealId.hashCode())
        result = 31 * result + (toBDetail.hashCode())
        result = 31 * result + (updateOperator.hashCode())
        result = 31 * result + (updateTime.hashCode())
        result = 31 * result + (versionName.hashCode())
        result = 31 * result + (versionNo.hashCode())
        result = 31 * result + (groupType.hashCode())
        result = 31 * result + (describe.hashCode())
        result = 31 * result + (deviceGroupCode.hashCode())
        result = 31 * result + (groupImg.hashCode())
        result = 31 * result + (groupImgUrl.hashCode())
        // Each step may overflow Int; the arithmetic wraps silently, which keeps the result a
        // valid, possibly negative, hash.
        result = 31 * result + (longSelected.hashCode())
        result = 31 * result + (order.hashCode())
        result = 31 * result + (isVirtualDevice.hashCode())
        result = 31 * result + (status.hashCode())
        result = 31 * result + (spaceDeviceCount.hashCode())
        result = 31 * result + (zcdDeviceUn.hashCode())
        result = 31 * result + (deviceType_.hashCode())
        result = 31 * result + (canDelete.hashCode())
        result = 31 * result + (position.hashCode())
        // The safe call plus elvis avoids calling hashCode on a null tag.
        result = 31 * result + (tag?.hashCode() ?: 0)
        // Because every property is mutable and hashed, a Device kept in a HashSet or as a HashMap
        // key must not be changed while stored, or later lookups compute a different hash.
        return result
    }


}
