package com.elrenix.customer

import android.Manifest
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Handler
import android.os.Looper
import android.os.PatternMatcher
import aiio.MiioDevice
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo

/**
 * What a phone gives the app, for the start (LaunchMain) and the tests alike: notifications, location, Bluetooth and the camera allowed (a camera that sees nothing); Wi-Fi on and
 * joined to the home network [HOME] with internet, the DHCP gateway 127.0.0.1 (where the router's LAN API listens, through backend.url);
 * a scan list with the home network, the access point [DEVICE_AP] of a Mi light
 * in set-up mode, whose miio device runs, an EZVIZ camera's [CAMERA_AP] and the Zigbee gateway's [GATEWAY_AP], whose miio device runs too. The phone joins the network the app asks for and goes
 * back home when the app lets it go ([ShadowPhoneWifi]).
 */
object PhoneHost {
    const val HOME = "Home-5G"
    const val DEVICE_AP = "light-v1_miapA1B2"
    /** An EZVIZ Wi-Fi camera's set-up access point (its serial E87654321; password EZVIZ_ and its verify code). */
    const val CAMERA_AP = "EZVIZ_E87654321"
    /** The catalogue's Zigbee gateway's set-up access point; its miio device is at [net].2, that network's DHCP gateway (the light's at .1). */
    const val GATEWAY_AP = "zhiju-gateway-pp1_miapC3D4"
    /** This run's own loopback net for the devices' set-up APs: their UDP port is the code's, so runs side by side on one machine at one address took each other's Wi-Fi settings. */
    private val net = ProcessHandle.current().pid().let { "127.${it shr 8 and 255L}.${it and 255L}." }
    private var gateway: MiioDevice? = null

    /** Sets the phone up and starts the access point's device (stop it when done); once configured it leaves its AP and the phone is back home. */
    @JvmStatic
    fun setUp(): MiioDevice {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val wifi = shadowOf(app.getSystemService(WifiManager::class.java))
        fun ap(ssid: String, caps: String) = ScanResult().apply { SSID = ssid; BSSID = "64:09:80:00:A1:B2"; capabilities = caps; frequency = 2412; level = -40 }
        wifi.setScanResults(listOf(ap(HOME, "[WPA2-PSK-CCMP][ESS]"), ap(DEVICE_AP, "[ESS]"), ap(CAMERA_AP, "[WPA2-PSK-CCMP][ESS]"), ap(GATEWAY_AP, "[ESS]")))
        join(HOME)
        gateway?.stop()
        gateway = MiioDevice.start("zhiju.gateway.pp1", net + 2).also { it.whenConfigured = Runnable { Handler(Looper.getMainLooper()).post { join(HOME) } } }
        return MiioDevice.start("light.v1", net + 1).also { it.whenConfigured = Runnable { Handler(Looper.getMainLooper()).post { join(HOME) } } }
    }

    /** The phone is on [ssid]: the connection names it and the active network is Wi-Fi, with internet on the home network. */
    @JvmStatic
    fun join(ssid: String) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID(ssid) })
        shadowOf(app.getSystemService(WifiManager::class.java)).setDhcpInfo(DhcpInfo().apply {
            gateway = (if (ssid == GATEWAY_AP) net + 2 else if (ssid == DEVICE_AP) net + 1 else "127.0.0.1").split('.').reversed().fold(0) { a, b -> a shl 8 or b.toInt() } })
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        if (ssid == HOME) for (c in listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED)) shadowOf(caps).addCapability(c)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }
}

/** The phone joins the Wi-Fi network an app's request names (WifiNetworkSpecifier) and reports it available. */
@Implements(ConnectivityManager::class)
class ShadowPhoneWifi : ShadowConnectivityManager() {
    @Implementation
    override fun requestNetwork(request: NetworkRequest, callback: ConnectivityManager.NetworkCallback) {
        super.requestNetwork(request, callback)
        val spec = request.networkSpecifier as? WifiNetworkSpecifier ?: return
        PhoneHost.join((WifiNetworkSpecifier::class.java.getField("ssidPatternMatcher").get(spec) as PatternMatcher).path)
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        joined.add(callback)
        Handler(Looper.getMainLooper()).post { callback.onAvailable(cm.activeNetwork!!) }
    }

    private val joined = mutableSetOf<ConnectivityManager.NetworkCallback>()

    /** The app lets go of a network it asked for: the phone leaves it for its saved home network. */
    @Implementation
    override fun unregisterNetworkCallback(callback: ConnectivityManager.NetworkCallback) {
        super.unregisterNetworkCallback(callback)
        if (joined.remove(callback)) PhoneHost.join(PhoneHost.HOME)
    }
}
