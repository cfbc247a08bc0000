/*
 * Handles a broadcast by passing it to the analytics auto-track helper and logging a scan-finished
 * message under wifiConnector's operationName. wifiConnector must be assigned before delivery, or
 * the lateinit read throws.
 */
package com.elrenix.customer.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class StartScanWifiReceiver : BroadcastReceiver() {

    lateinit var wifiConnector: WifiConnector

    override fun onReceive(context: Context, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        Log.d(wifiConnector.operationName,"Wifi扫描完成")
        wifiConnector.wifiManager.scanResults
    }

}
