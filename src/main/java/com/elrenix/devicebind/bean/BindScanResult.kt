/*
 * Mutable holder for one scanned network's fields plus a password, all strings defaulting to
 * empty.
 */
package com.elrenix.devicebind.bean

data class BindScanResult(
    var SSID: String = "",
    var BSSID: String = "",
    var capabilities: String = "",
    var frequency: String = "",
    var level: String = "",
    var password: String = ""
)
