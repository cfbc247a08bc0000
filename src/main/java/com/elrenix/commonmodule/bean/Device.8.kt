/*
 * Holds one device record: forty-six string properties, an Int sort value and a replaceable list
 * of SpaceDeviceInfoVO, typed as ItemEntity and Serializable. As a data class, equals, hashCode
 * and copy cover every constructor property, so reassigning spaceDeviceInfoVOList changes the hash
 * of a device already stored in a hash set. Java serialization succeeds only if that list and its
 * elements are serializable too.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable
import entity.ItemEntity

// The first 48 properties are required; the ones after them have defaults, so @JvmOverloads
// gives Java callers one constructor per added trailing argument.
data class Device
/**
 * With four defaulted properties, Java gets five constructors taking 48 to 52 arguments; each
 * omitted trailing argument becomes "".
 */
@JvmOverloads
constructor(
    val addressDetail: String,
    val alias: String,
    val appId: String,
    val bind: String,
    val bindOperator: String,
    val bindTime: String,
    val category: String,
    val categoryName: String,
    val channelName: String,
    val childDevice: String,
    val connectType: String,
    val controlUnitId: String,
    val corpCode: String,
    val createTime: String,
    val description: String,
    val detailUrl: String,
    val deviceId: String,
    val deviceType: String,
    val functionType: String,
    val humidity: String,
    val id: String,
    val longitudeAndLatitude: String,
    val model: String,
    val name: String,
    val noReBind: String,
    val online: String,
    val onlineTime: String,
    val parentId: String,
    val partnerId: String,
    val pictureUrl: String,
    val pictureUrlApp: String,
    val pictureUrlOfFrame: String,
    val pictureUrlOfNormal: String,
    val pid: String,
    val productGroupDeviceId: String,
    val productName: String,
    val productSrc: String,
    val productType: String,
    val productTypeName: String,
    val projectId: String,
    val projectName: String,
    val roomCode: String,
    val roomName: String,
    val sdkUrl: String,
    val sn: String,
    val sort: Int,
    var spaceDeviceInfoVOList: List<SpaceDeviceInfoVO>,
    val stateDesc: String,
    val spaceId: String = "",
    val spaceName: String = "",
    val subDeviceNum: String = "",
    val switchFlag: String = "",
        ) : ItemEntity, Serializable
