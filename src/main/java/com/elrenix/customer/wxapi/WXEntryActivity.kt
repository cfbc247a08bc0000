/*
 * Receives callbacks from the WeChat SDK. onCreate hands the launching intent to the shared API
 * with this activity as the handler. A response is serialized with Gson, logged and forwarded to
 * WXApiManager as JSON, and then the activity finishes. Requests are only logged. onNewIntent only
 * reports the intent to analytics tracking and does not dispatch it to the SDK.
 */
package com.elrenix.customer.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.customer.manager.WXApiManager
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.log("WXEntryActivity onCreate")
        // The null-safe call skips dispatch entirely when the manager has no API instance.
        WXApiManager.getInstance().api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        PushAutoTrackHelper.onNewIntent(this, intent)
    }

    override fun onReq(baseReq: BaseReq?) {
        LogUtils.log("WXEntryActivity BaseReq = $" + Gson().toJson(baseReq))
    }

    override fun onResp(baseResp: BaseResp?) {
        val json = Gson().toJson(baseResp)
        LogUtils.log("WXEntryActivity BaseResp = $json")
        WXApiManager.getInstance().handleResponse(json)
        // Closing right after forwarding keeps this callback screen from staying open.
        finish()
    }
}
