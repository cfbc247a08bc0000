/*
 * Carries the data for adding a space; only spaceName must be non-null.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class AddFamilyDTO(
   var spaceName: String,
   var areaCode: String?,
   var areaName: String?,
   var deviceRoomList:List<DeviceRoomDTO>?
):Serializable
