/*
 * Serializable room record holding background, device list, identifiers and sort position.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

/**
 * All properties default to empty or zero, so it can be built without arguments.
 */
data class SmallRoomBeanItem(
    var backgroundCode: String = "",
    var backgroundUrl: String = "",
    var deviceNum: String = "",
    var devices: List<Device> = ArrayList(),
    var flag: String = "",
    var roomCode: String = "",
    var roomName: String = "",
    var spaceDeviceGroupInfoId: String = "",
    var projectId: String = "",
    var spaceId: String = "",
    var sort: Int = 0

):Serializable
