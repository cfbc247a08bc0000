package com.elrenix.commonmodule.bean

import java.io.Serializable

/**
 * 删除房间的Bean
 * */
data class RoomDeleteBean(
    var backgroundCode: String = "",
    var backgroundUrl: String = "",
    var deviceId: String = "",
    var initRoomType: String = "",
    var projectId: String = "",
    var remark: String = "",
    var roomCode: String = "",
    var roomName: String = "",
    var source: String = "",
    var spaceDeviceGroupInfoId: String = "",
    var spaceId: String = "",
    var spaceRoomDTOList: MutableList<SpaceRoomDTO> = mutableListOf()
) : Serializable
