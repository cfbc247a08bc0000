/*
 * All three callbacks have empty default bodies, so an implementer overrides only the ones it
 * needs.
 */
package wifi

/**
 * Wi-Fi 广播回调：状态变化、扫描结果、已连接
 */
interface WifiListener {
    fun onWifiStateChanged() {}
    fun onScanResults() {}
    fun onWifiConnected() {}
}
