/*
 * Turns a Wi-Fi broadcast into a yes/no result. It passes the broadcast to the analytics
 * auto-track helper and logs its action, then reports true to callback only for the
 * post-connection network-suggestion action and false for any other action.
 */
package com.elrenix.customer.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.util.Log

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class ConnectBySugBroadcastReceiver : BroadcastReceiver() {

    /**
     * Both lateinit fields must be assigned before the first broadcast arrives, because onReceive
     * reads them and Kotlin throws UninitializedPropertyAccessException otherwise.
     */
    lateinit var wifiConnector: WifiConnector
    lateinit var callback:ResultCallback

    override fun onReceive(context: Context, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        Log.d(wifiConnector.operationName,intent.action.toString())
        //网络连接成功
        val action = WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION
        if (intent.action != action) {
            callback.onResult(false)
            return
        }
        callback.onResult(true)
    }
}
