/*
 * Holds proto, IP address, netmask and gateway strings, each defaulting to an empty string.
 */
package com.elrenix.commonmodule.bean

data class RouteWanBean @JvmOverloads constructor(
    var proto: String = "",
    var ipaddr: String = "",
    var netmask: String = "",
    var gateway: String = ""
)
