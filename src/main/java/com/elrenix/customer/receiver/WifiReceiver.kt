/*
 * Turns Wi-Fi broadcasts into calls on the injected WifiListener: a scan-results broadcast becomes
 * onScanResults, and a network-state broadcast becomes onWifiConnected only when its attached
 * NetworkInfo reports a connected Wi-Fi network.
 */
package com.elrenix.customer.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager

import wifi.WifiListener

class WifiReceiver(private val listener: WifiListener) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            WifiManager.SCAN_RESULTS_AVAILABLE_ACTION -> {
                listener.onScanResults()
            }
            WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
                val networkInfo = intent!!.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                // Both checks must hold; a missing NetworkInfo makes both sides null, so no
                // callback fires.
                if (networkInfo?.state == NetworkInfo.State.CONNECTED && networkInfo?.type == ConnectivityManager.TYPE_WIFI) {
                    listener.onWifiConnected()
                }
            }
            // Wi-Fi on/off changes are matched but ignored, and any other or null action falls
            // through with no effect.
            WifiManager.WIFI_STATE_CHANGED_ACTION -> {}
        }
    }
}
