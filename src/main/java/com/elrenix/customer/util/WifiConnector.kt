/*
 * Joins a Wi-Fi network by SSID and password and reports on the current connection. On API 29 and
 * above, connectWifi hands off to connectWithSpecifier, which files a NetworkRequest, binds the
 * whole process to the network once it is available, and keeps the callback until releaseNetwork
 * unbinds and unregisters it. Below API 29 it enables a saved WifiConfiguration, or adds one built
 * by createConfiguration, and reports the enable result at once. One shared instance comes from
 * getInstance(), and both system services are looked up from the BaseApp application context when
 * it is built.
 */
package com.elrenix.customer.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import com.elrenix.baselibrary.BaseApp

/**
 * wifi连接
 */
@SuppressLint("MissingPermission")
class WifiConnector {

    var connectivityManager: ConnectivityManager
        private set
    /**
     * Set by connectWithSpecifier and cleared by releaseNetwork after it unregisters it; null
     * means no request is outstanding.
     */
    private var mNetworkCallback: ConnectivityManager.NetworkCallback? = null

    val operationName = "wifi操作"

    /**
     * api 29 以上连接wifi
     * @param ssid 提供的所有wifi参数都是原始串，不用""包围
     * @param password null/"" 无密码
     * @param listener 连接状态回调,不在主线程回调
     */
    fun connectWithSpecifier(
        ssid: String,
        password: String?,
        listener: ResultCallback
    ) {
        // Lazy, so the passphrase builder only runs when a non-empty password selects this branch;
        // with null or "" it is never evaluated.
        val specifier: WifiNetworkSpecifier by lazy {
            WifiNetworkSpecifier.Builder()
                .setSsid(ssid)
                .setWpa2Passphrase(password)
                .build()
        }
        val finalSpecifier = if (null == password || password.isEmpty()) {
            WifiNetworkSpecifier.Builder()
                .setSsid(ssid)
                .build()
        } else {
            specifier
        }

        // Removing NET_CAPABILITY_INTERNET lets a Wi-Fi network without internet access still
        // satisfy the request; the specifier limits the match to the given SSID.
        val request: NetworkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .setNetworkSpecifier(finalSpecifier)
            .build()
        connectivityManager =
            baseApp.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        mNetworkCallback = object : ConnectivityManager.NetworkCallback() {
            @SuppressLint("MissingPermission")
            override fun onAvailable(network: Network) {
                // Routes all later sockets of this process through the requested network, even
                // when the system default differs; releaseNetwork passes null to undo it.
                connectivityManager.bindProcessToNetwork(network)
                listener.onResult(true)
            }

            override fun onUnavailable() {
                listener.onResult(false)
            }
        }.also {
            connectivityManager.requestNetwork(request, it);
        }
    }

    /**
     * 连接所需要的WiFI
     * @param ssid 提供的所有wifi参数都是原始串，不用""包围
     * @param password null/"" 无密码
     * @param listener 连接状态回调,不在主线程回调
     */
    @SuppressLint("MissingPermission")
    fun connectWifi(
        activity: Activity,
        ssid: String,
        password: String,
        listener: ResultCallback
    ) {
        // Saved-configuration calls are deprecated from API 29, so the specifier path is used
        // there; an empty password then requests an open network.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            connectWithSpecifier(ssid, password, listener)
            return
        }
        // Saved SSIDs are stored in quotes, so quotes are stripped before comparing; a stored
        // "\"Home\"" matches ssid Home. Zero or several matches give null, and a new configuration
        // is created.
        val wifiConfiguration: WifiConfiguration? =
            wifiManager.configuredNetworks
                .filter { config ->
                    config.SSID.replace("\"", "") == ssid
                }
                .let {
                    when (it.size) {
                        1 -> it[0]
                        else -> null
                    }
                }
        val isConnected = if (null != wifiConfiguration) {
            // Passing true also disables the other saved networks so the device tries this one;
            // the boolean only says the call was accepted, not that the link is up.
            wifiManager.enableNetwork(wifiConfiguration.networkId, true)
        } else {
            // Any non-empty password is configured as WPA, and an empty one as an open network.
            val cipherType: WifiCapability = WifiCapability.WIFI_CIPHER_WPA
            val newConfiguration = createConfiguration(
                ssid, password, if (password.isEmpty()) {
                    WifiCapability.WIFI_CIPHER_NO_PASS
                } else {
                    cipherType
                }
            )
            wifiManager.addNetwork(newConfiguration)
                .let {
                    wifiManager.enableNetwork(it, true)
                }
        }
        // Unlike the API 29+ path, the listener is called synchronously on the caller's thread.
        listener.onResult(isConnected)
    }

    /**
     * 创建wifi配置，已保存的同名配置会先被移除
     */
    fun createConfiguration(
        ssid: String,
        password: String,
        type: WifiCapability
    ): WifiConfiguration {

        val config = WifiConfiguration()
        config.apply {
            allowedAuthAlgorithms.clear()
            allowedGroupCiphers.clear()
            allowedKeyManagement.clear()
            allowedPairwiseCiphers.clear()
            allowedProtocols.clear()
            SSID = "\"" + ssid + "\""
        }

        // Compared against the quoted SSID as stored; only a single match is removed, and the
        // change is persisted with saveConfiguration.
        val tempConfig: WifiConfiguration? =
            wifiManager.configuredNetworks.filter {
                it.SSID == "\"" + ssid + "\""
            }.let {
                when (it.size) {
                    1 -> it[0]
                    else -> null
                }
            }
        if (tempConfig != null) {
            wifiManager.removeNetwork(tempConfig.networkId)
            wifiManager.saveConfiguration()
        }

        // A quoted key or preSharedKey is read as an ASCII passphrase rather than hex. WEP sends
        // with the key in slot 0, WPA accepts both TKIP and CCMP, and hiddenSSID makes the device
        // probe for the SSID directly.
        when (type) {
            WifiCapability.WIFI_CIPHER_NO_PASS -> {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            }
            WifiCapability.WIFI_CIPHER_WEP -> {
                config.hiddenSSID = true
                config.wepKeys[0] = "\"" + password + "\""
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                config.wepTxKeyIndex = 0
            }
            WifiCapability.WIFI_CIPHER_WPA -> {
                config.preSharedKey = "\"" + password + "\""
                config.hiddenSSID = true
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN) //开放系统认证
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
                config.status = WifiConfiguration.Status.ENABLED
            }
            else -> {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            }
        }
        return config
    }

    /**
     * 是否加密
     */
    fun isEncrypted(
        capabilities: String
    ): Boolean {
        // A case-sensitive substring check: "[WPA2-PSK-CCMP][ESS]" contains WPA and gives true,
        // while "[ESS]" gives false.
        return capabilities.run {
            when {
                contains("WEP") -> true
                contains("WPA") -> true
                else -> false
            }
        }
    }

    /**
    * 判断数据网络是否开启
    * @return true 连接
    * */
    fun isMobileNetworkActive(): Boolean {
        return connectivityManager.getNetworkCapabilities(
            connectivityManager.activeNetwork
        )?.let {
            it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        } ?: false
    }

    /**
     * WIFI NetworkCapabilities.NET_CAPABILITY_INTERNET
     */
    fun isWifiInternetAvailable(): Boolean {
        // Needs the default network to be Wi-Fi with an internet capability the system has also
        // validated; Wi-Fi without working internet, or no active network, gives false.
        return connectivityManager.activeNetwork?.let { activityNetwork ->
            connectivityManager.getNetworkCapabilities(activityNetwork)?.let {
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        && it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        && it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            } ?: false
        } ?: false
    }

    /**
     * 可以将系统网络恢复到正常状态
     */
    fun releaseNetwork() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                connectivityManager.bindProcessToNetwork(null)
            }
        }
        // Unregistering also drops the outstanding request; clearing the field makes a second call
        // skip this step.
        mNetworkCallback?.let {
            connectivityManager.unregisterNetworkCallback(it)
            mNetworkCallback = null
        }
    }

    /**
     * Must stay above the init block: initializers and init blocks run in source order, and init
     * reads baseApp.
     */
    private val baseApp: BaseApp = BaseApp.getInstance()
    companion object SingletonAccess {

        // Renames the generated getter so it does not clash on the JVM with getInstance().
        @get:JvmName("lazyInstance")
        private val instance: WifiConnector by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createInstance()
        }

        fun getInstance(): WifiConnector {
            return instance
        }

        private fun createInstance(): WifiConnector {
            return WifiConnector()
        }
    }

    val wifiManager: WifiManager

    init {
        wifiManager =
            baseApp
                .applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager

        connectivityManager =
            baseApp.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    }
}
