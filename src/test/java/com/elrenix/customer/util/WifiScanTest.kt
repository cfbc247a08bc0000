/*
 * Feeds fake scan results into Robolectric's shadowed WifiManager and checks the lists
 * WifiScanManager hands its callback. Each onFindDevices call is stored in reports as
 * "ssid@frequency" strings, and the tests compare the first, first five or last of them. Scan
 * results must be set through air before startScan, and again before each results broadcast, for
 * that scan to see them.
 */
package com.elrenix.customer.util

import android.content.Context
import android.content.Intent
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Looper
import com.elrenix.baselibrary.BaseApp
import com.ksyun.ai.aihouseapp.binddevicelib.utils.WifiScanHelper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowScanResult

/** The Wi-Fi lists of device binding: WifiScanManager over WifiScanHelper. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class WifiScanTest {

    private val app get() = RuntimeEnvironment.getApplication() as BaseApp
    /**
     * JUnit makes a new test-class instance per test, so each test starts with an empty list.
     */
    private val reports = mutableListOf<List<String>>()
    private val callback = object : WifiScanManager.ScanCallback {
        override fun onProgress(progress: Int) {}
        override fun onScanFinish() {}
        override fun onFindDevices(results: List<WifiScanHelper.BindScanResult>) {
            reports += results.map { "${it.ssid}@${it.frequency}" }
        }
        override fun onError(error: String) {}
    }

    @Before
    fun startApp() = app.initApp()

    private fun air(vararg results: ScanResult) {
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setScanResults(arrayListOf(*results)) // a fresh mutable list, as WifiManager gives
    }

    /**
     * Every network has the same WPA2 capabilities and, unless a frequency is given, sits at 2412
     * MHz.
     */
    private fun net(ssid: String, bssid: String, level: Int, frequency: Int = 2412) =
        ShadowScanResult.newInstance(ssid, bssid, "[WPA2-PSK-CCMP][ESS]", level, frequency)

    @Test
    fun deviceLoginListKeepsTheStrongestNetworkOfEachNameAndBand() {
        air(
            net("Home", "aa:00:00:00:00:01", -70), net("Office", "aa:00:00:00:00:02", -60),
            net("Home", "aa:00:00:00:00:03", -50, 5180), net("", "aa:00:00:00:00:04", -30),
            net("Home", "aa:00:00:00:00:05", -40),
        )
        WifiScanManager.getInstance().startScan(false, callback)
        WifiScanManager.getInstance().stopScan()
        // Of five results, the two 2412 MHz "Home" entries give one line, the 5180 MHz "Home"
        // stays as its own line, and the nameless one is absent.
        assertEquals(listOf("Home@2412", "Home@5180", "Office@2412"), reports.first())
    }

    @Test
    fun bindableScanKeepsOnlyDeviceHotspotsAndDropsOneAfterFourMissedScans() {
        val fan = net("zhimi-fan-v1_miioEEFF", "11:22:33:44:EE:FF", -50)
        val plug = net("chuangmi-plug_miap1A2B", "11:22:33:44:55:66", -60)
        // "Home" and "fake_miio1234" are expected to be absent from every report, leaving only fan
        // and plug.
        air(fan, plug, net("Home", "aa:00:00:00:00:01", -40), net("fake_miio1234", "11:22:33:44:55:77", -45))
        WifiScanManager.getInstance().startScan(true, callback)
        // From here on only the fan is visible, so the plug is missing from each later scan.
        air(fan)
        repeat(4) {
            app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
            // Idling the main looper lets the broadcast receiver run before the next broadcast is
            // sent.
            shadowOf(Looper.getMainLooper()).idle()
        }
        WifiScanManager.getInstance().stopScan()
        // startScan's own results broadcast comes on top of these four scans
        val both = listOf("zhimi-fan-v1_miioEEFF@2412", "chuangmi-plug_miap1A2B@2412")
        val fanOnly = listOf("zhimi-fan-v1_miioEEFF@2412")
        // The plug still appears in the first four reports and is gone from the fifth.
        assertEquals(listOf(both, both, both, both, fanOnly), reports.take(5))
        assertEquals(fanOnly, reports.last())
    }
}
