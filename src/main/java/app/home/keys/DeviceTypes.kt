/*
 * Names device kinds by upper-case string tags, each kept in a mutable companion property. The
 * upper-case vals are computed getters that read the matching var on each access, so a runtime
 * reassignment shows through them too.
 */
package app.home.keys

/**
 * 设备类型 - 标注设备类型
 */
class DeviceTypes {
    companion object Accessor {
        // 普通WiFi设备
        var wifi: String = "WIFI";

        var zigbee: String = "ZIGBEE";
        var qrcode: String = "QRCODE";

        // ezwifi配网协议设备
        var ezWifi: String = "EZWIFI";

        // ezwired 有线
        var ezWired: String = "EZWIRED";

        // 叮灵锁
        var dlingLock: String = "DLINGLOCK";

        // 青松锁
        var qingsongLock: String = "QINGSONGLOCK";

        // AC中央网关
        var acGateway: String = "AC_GATEWAY";

        // 空气检测仪
        var airTester: String = "AIR_TESTER";

        // 按产品 connectType 走 BindUtils 配网
        var configNetwork: String = "CONFIG_NETWORK";

        // 调用处的大写写法
        val WIFI get() = wifi
        val ZIGBEE get() = zigbee
        val QRCODE get() = qrcode
        val EZ_WIFI get() = ezWifi
        val EZ_WIRED get() = ezWired
        val DLING_LOCK get() = dlingLock
        val QINGSONG_LOCK get() = qingsongLock
        val AC_GATEWAY get() = acGateway
        val AIR_TESTER get() = airTester
        @JvmName("acGatewayOf") fun getAcGateway() = acGateway
    }
}
