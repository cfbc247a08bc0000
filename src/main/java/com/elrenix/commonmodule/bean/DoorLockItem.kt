/*
 * Holds one door lock's project, device, name and online status, each defaulting to empty.
 */
package com.elrenix.commonmodule.bean

data class DoorLockItem @JvmOverloads constructor(var projectId: String = "",
                        var deviceId: String = "",
                        var deviceName: String = "",
                        var online: String = "")
