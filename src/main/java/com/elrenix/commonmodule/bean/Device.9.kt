/*
 * Represents a serializable device record built from a long list of constructor arguments, storing
 * the space device info list in a private field.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

import k4.a_2

class Device @JvmOverloads constructor(addressDetail: String, alias: String, appId: String, bind: String, bindOperator: String, bindTime: String,
             category: String, categoryName: String, channelName: String, childDevice: String, connectType: String, controlUnitId: String,
             corpCode: String, createTime: String, description: String, detailUrl: String, deviceId: String, deviceType: String,
             functionType: String, humidity: String, id: String, longitudeAndLatitude: String, model: String,
             name: String, noReBind: String, online: String, onlineTime: String, parentId: String, partnerId: String,
             pictureUrl: String, pictureUrlApp: String, pictureUrlOfFrame: String, pictureUrlOfNormal: String, pid: String, productGroupDeviceId: String,
             productName: String, productSrc: String, productType: String, productTypeName: String, projectId: String, projectName: String,
             roomCode: String, roomName: String, sdkUrl: String, sn: String, sort: Int, spaceDeviceInfoVOList: List<SpaceDeviceInfoVO>, stateDesc: String,
             spaceId: String, spaceName: String, subDeviceNum: String, switchFlag: String, switchOn: String, switchParam: String = "", temperature: String = "",thirdDid: String = "",
             thirdRealId: String = ""
):a_2, Serializable {

    /**
     * Device is Serializable, so writing it with Java serialization also writes this list, and
     * fails if any element cannot be serialized.
     */
    private var spaceDeviceInfoVOList: List<SpaceDeviceInfoVO> = spaceDeviceInfoVOList
}
