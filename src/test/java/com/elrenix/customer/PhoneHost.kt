package com.elrenix.customer

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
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
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo

/**
 * What a phone gives the app, for the start (LaunchMain) and the tests alike: notifications, location, storage, Bluetooth and the camera allowed (a camera that sees nothing), WeChat
 * installed ([weChatAuthorises] is its answer to a sign-in request), a GPS fix when [locate]d; Wi-Fi on and
 * joined to the home network [HOME] with internet, the DHCP gateway 127.0.0.1 (where the router's LAN API listens, through backend.url);
 * a scan list with the home network, the access point [DEVICE_AP] of a Mi light
 * in set-up mode, whose miio device runs, an EZVIZ camera's [CAMERA_AP] and the Zigbee gateway's [GATEWAY_AP], whose miio device runs too. The phone joins the network the app asks for and goes
 * back home when the app lets it go ([ShadowPhoneWifi]).
 */
object PhoneHost {
    const val HOME = "Home-5G"
    const val WECHAT = "com.tencent.mm"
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
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE) // an update's download (SplashAc)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        installWeChat()
        gateway?.stop()
        gateway = MiioDevice.start("zhiju.gateway.pp1", net + 2).also { it.whenConfigured = Runnable { Handler(Looper.getMainLooper()).post { join(HOME) } } }
        return MiioDevice.start("light.v1", net + 1).also { it.whenConfigured = Runnable { Handler(Looper.getMainLooper()).post { join(HOME) } } }
    }

    /** WeChat as the OpenSDK checks for it: the package com.tencent.mm, signed with the certificate the SDK expects. */
    @JvmStatic
    fun installWeChat() {
        val cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = WECHAT; signatures = arrayOf(Signature(cert)); applicationInfo = ApplicationInfo().apply { packageName = WECHAT } })
    }

    /** WeChat's answer to the app's sign-in [request] once the user authorises it: the auth response with [code] (and the request's
     * state), sent to the app's WXEntryActivity through the OpenSDK's message channel, as WeChat sends it. */
    @JvmStatic
    fun weChatAuthorises(request: Intent?, code: String): Intent {
        require(request?.component?.packageName == WECHAT) { "the app has sent WeChat no request" }
        val req = SendAuth.Req(request!!.extras!!)
        val resp = Bundle().also { SendAuth.Resp().apply { this.code = code; state = req.state; transaction = req.transaction; errCode = 0 }.toBundle(it) }
        val content = request.getStringExtra("_mmessage_content")!!
        val app = RuntimeEnvironment.getApplication()
        return Intent().setClassName(app, app.packageName + ".wxapi.WXEntryActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(resp)
            .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", Build.SDK_INT).putExtra("_mmessage_appPackage", WECHAT)
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, WECHAT)).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
    }

    /** The phone's GPS has a fix at [latitude], [longitude]: listeners (also to the passive provider) get it, the app's and each of [screens]'
     * (Robolectric gives each context a location service of its own). */
    @JvmStatic
    fun locate(latitude: Double, longitude: Double, vararg screens: Context) {
        val at = Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis() }
        for (c in listOf(RuntimeEnvironment.getApplication(), *screens)) shadowOf(c.getSystemService(LocationManager::class.java)).simulateLocation(at)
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
