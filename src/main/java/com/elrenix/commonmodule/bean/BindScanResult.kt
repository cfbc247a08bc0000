/*
 * Holds one scanned network entry plus a password, with every value kept as a string that defaults
 * to empty.
 */
package com.elrenix.commonmodule.bean

data class BindScanResult @JvmOverloads constructor(
        var SSID: String = "",
        var BSSID: String = "",
        var capabilities: String = "",
        var frequency: String = "",
        var level: String = "",
        var password: String = ""
) {
    /**
     * Lowercase aliases over the constructor fields, with no storage of their own; writing ssid
     * changes SSID.
     */
    var ssid: String
        get() = SSID
        set(value) { SSID = value }
    var bssid: String
        get() = BSSID
        set(value) { BSSID = value }
}
