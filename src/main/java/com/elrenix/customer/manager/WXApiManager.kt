/*
 * Wraps the WeChat open SDK in one lazily created shared instance. registerToWeChat creates and
 * registers the IWXAPI and listens for a refresh broadcast. sendLoginRequest sends an
 * authorization request tagged with a state string. handleResponse parses a JSON reply and passes
 * it to the registered ResponseCallback only when its state matches that tag. registerToWeChat has
 * to run before sendLoginRequest, because api stays null until then.
 */
package com.elrenix.customer.manager

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.blankj.utilcode.util.CollectionUtils
import com.google.gson.Gson
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.commonmodule.bean.WXResponseBean
import com.elrenix.customer.R
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlin.LazyThreadSafetyMode

class WXApiManager {

    interface ResponseCallback {
        fun onLoginResult(data: WXResponseBean)
    }

    var api: IWXAPI? = null
        private set

    private var callback: ResponseCallback? = null

    @SuppressLint("CheckResult")
    fun isWeChatInstalled(context: Context): Boolean {
        // Flag 0 asks only for basic package info. On newer Android versions the list holds only
        // the packages visible to this app.
        val installedPackages = context.packageManager.getInstalledPackages(0)
        if (CollectionUtils.isEmpty(installedPackages)) {
            return false
        }
        for (info in installedPackages) {
            if (info.packageName == "com.tencent.mm") {
                return true
            }
        }
        return false
    }

    fun handleResponse(json: String) {
        val data: WXResponseBean = Gson().fromJson(json, WXResponseBean::class.java)
        // This is the same value sendLoginRequest puts in req.state, so replies to other requests
        // are ignored. Nothing is called while no callback is set.
        if (data.state == "smart_life_login") {
            callback?.onLoginResult(data)
        }
    }

    fun isWeChatAvailable(context: Context): Boolean {
        // The SDK check runs first. Scanning installed packages is the fallback when api is null
        // or reports WeChat as not installed.
        return api?.isWXAppInstalled == true || isWeChatInstalled(context)
    }

    @SuppressLint("InlinedApi")
    fun registerToWeChat(context: Context) {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
        api?.registerApp("YOUR_WECHAT_APP_ID")
        // The receiver only logs the intent and forwards it to the analytics helper.
        // RECEIVER_NOT_EXPORTED keeps other apps from sending it broadcasts.
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
                LogUtils.log("WXEntryManager context = $context, intent = $intent")
            }
        }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_NOT_EXPORTED)
    }

    fun sendLoginRequest(activity: BaseActivity) {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "smart_life_login"
        // sendReq reports whether the request was handed over. On success the loading indicator is
        // closed; otherwise a failure tip is shown.
        val result = api?.sendReq(req)!!
        if (result) {
            activity.dismissLoading()
        } else {
            activity.showFailTip(activity.getString(R.string.wechat_login_failed_tip))
        }
    }

    fun setCallback(callBack: ResponseCallback) {
        this.callback = callBack
    }

    companion object {

        /**
         * SYNCHRONIZED ensures that concurrent first calls to getInstance create only one manager.
         */
        private val instance: Lazy<WXApiManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createInstance() }

        fun getInstance() = instance.value

        private fun createInstance() = WXApiManager()

    }

}
