/*
 * Gives names to connection-type values taken from RequestCodes, so that a product's connectType
 * can be compared against a named property instead of a raw code. The first group covers the
 * scan-login Wi-Fi and PLC types. The second group covers the branches of the product list.
 */
package tb

import app.home.keys.RequestCodes

/**
 * 配网方式（产品的 connectType）：走扫码登录的 Wi-Fi 类（与配网引导页的 Wi-Fi 分组一致），
 * 以及走 PLC 入网的类型
 */
object ConnectType {
    val loginScanType1 = RequestCodes.code33
    val loginScanType2 = RequestCodes.code32
    val loginScanType3 = RequestCodes.code3
    val loginScanType4 = RequestCodes.code6
    val loginScanType5 = RequestCodes.code5
    val loginScanType6 = RequestCodes.code12
    val loginScanType7 = RequestCodes.code19
    val loginScanType8 = RequestCodes.code36
    val loginScanType9 = RequestCodes.code30
    val loginScanType10 = RequestCodes.code17
    /**
     * loginScanType10 and loginScanType11 read the same code, so a check against either one
     * matches the same products.
     */
    val loginScanType11 = RequestCodes.code17
    val altZigbeeJoin = RequestCodes.code37

    // 产品列表的分支（ProductDeviceAc）：Zigbee 选配类、普通配网、点击不处理的类型
    val ZIGBEE_SELECTION = RequestCodes.CONNECT_TYPE_ZIGBEE
    val OFFLINE_GATEWAY2 = RequestCodes.CONNECT_TYPE_ZIGBEE_CERTAIN
    val LOGIC_GATEWAY = RequestCodes.CONNECT_TYPE_ZIGBEE_SENSOR
    val REMOTE_CONTROL = RequestCodes.CONNECT_TYPE_ZIGBEE_SWITCH
    val ZIGBEE_REGISTRATION = RequestCodes.CONNECT_TYPE_ZIGBEE_LIGHT
    val HOOK_REMOTE_CONTROL = RequestCodes.CONNECT_TYPE_ZIGBEE_CURTAIN
    val WAVE_REGISTRATION = RequestCodes.CONNECT_TYPE_ZIGBEE_SOCKET
    val GATEWAY_SECONDARY = RequestCodes.CONNECT_TYPE_ZIGBEE_LOCK
    val SUB_DEVICE_REGISTRATION = RequestCodes.CONNECT_TYPE_ZIGBEE_PANEL
    val ZIGBEE_DEVICE_REGISTRATION = RequestCodes.CONNECT_TYPE_ZIGBEE_REMOTE
    val WIRELESS_CONFIG = RequestCodes.CONNECT_TYPE_RULE
    val BLUETOOTH_REGISTRATION = RequestCodes.CONNECT_TYPE_CONTROLL_CENTER
}
