/*
 * Pairs a device id with its online status, both kept as strings.
 */
package com.elrenix.commonmodule.bean

data class LightItemBean @JvmOverloads constructor(var deviceId: String = "", var online: String = "")
