/*
 * Parses sample home-list JSON with Gson and checks that each field lands in the matching Device
 * property with its JSON type kept: isFound and sort are numbers, and the rest are strings. The
 * last check writes the device back to JSON, parses it again, and expects an equal object.
 */
package com.elrenix.commonmodule.bean

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

/** The home device list: /device/toCList record reads into the one Device, one JSON name a property. */
class DeviceListJsonTest {
    @Test
    fun toCListRecordReadsIntoDevice() {
        val json = """{"spaceId":"s1","spaceDeviceResVoList":[{"addressDetail":"hall","versionName":"1.2","versionNo":"12",
            "thirdRealId":"t1","isVirtualDevice":"1","isFound":1,"onOffSwitch":"on","sort":3}]}"""
        val device = Gson().fromJson(json, HouseDeviceBean::class.java).spaceDeviceResVoList[0]
        assertEquals(listOf("hall", "1.2", "12", "t1", "1", 1, "on", 3),
            with(device) { listOf(addressDetail, versionName, versionNo, thirdRealId, isVirtualDevice, isFound, onOffSwitch, sort) })
        assertEquals(device, Gson().fromJson(Gson().toJson(device), Device::class.java))
    }
}
