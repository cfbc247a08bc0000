/*
 * Defines a serializable device record, built from a long run of string values, one Int sort value
 * and a list of SpaceDeviceInfoVO entries, with the list held as a reassignable property.
 */
package com.elrenix.devicebind.bean

import java.io.Serializable

// The trailing switch and temperature values are optional; Java callers get an overload for each.
class Device @JvmOverloads constructor(
    addressDetail: String,
    alias: String,
    appId: String,
    bind: String,
    bindOperator: String,
    bindTime: String,
    category: String,
    categoryName: String,
    channelName: String,
    childDevice: String,
    connectType: String,
    controlUnitId: String,
    corpCode: String,
    createTime: String,
    description: String,
    detailUrl: String,
    deviceId: String,
    deviceType: String,
    functionType: String,
    humidity: String,
    id: String,
    longitudeAndLatitude: String,
    model: String,
    name: String,
    noReBind: String,
    online: String,
    onlineTime: String,
    parentId: String,
    partnerId: String,
    pictureUrl: String,
    pictureUrlApp: String,
    pictureUrlOfFrame: String,
    pictureUrlOfNormal: String,
    pid: String,
    productGroupDeviceId: String,
    productName: String,
    productSrc: String,
    productType: String,
    productTypeName: String,
    projectId: String,
    projectName: String,
    roomCode: String,
    roomName: String,
    sdkUrl: String,
    sn: String,
    sort: Int,
    spaceDeviceInfoVOList: List<SpaceDeviceInfoVO>,
    spaceId: String,
    spaceName: String,
    subDeviceNum: String,
    switchFlag: String = "",
    switchOn: String = "",
    switchParam: String = "",
    temperature: String = ""
) : Serializable {

    /**
     * Stores the caller's list reference as is, so a mutable list the caller changes later changes
     * here too. Serializing a Device throws NotSerializableException if this list or any element
     * in it is not serializable.
     */
    var spaceDeviceInfoVOList = spaceDeviceInfoVOList

}
