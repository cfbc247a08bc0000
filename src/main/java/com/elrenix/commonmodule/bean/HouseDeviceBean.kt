/*
 * Serializable grouping of one space's device list with its project and control-unit identifiers.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class HouseDeviceBean (
    var controlUnitId: String,
    val projectId: String,
    val spaceDeviceResVoList: List<Device>,
    val spaceId: String
) : Serializable
