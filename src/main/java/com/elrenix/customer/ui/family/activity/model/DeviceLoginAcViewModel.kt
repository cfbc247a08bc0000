/*
 * Drives a Wi-Fi device binding screen. It scans nearby networks, stores a deduplicated list in
 * the shared HomeDataCache, starts one of two network-configuration routines, and asks the server
 * to sync devices for the current house. Each outcome goes out on its own MutableSharedFlow (list
 * status, bind message, sync response), which the screen collects. WifiScanManager's device
 * callback feeds initWifiList. The bind routines read credentials either from this class's ssid
 * and password fields or from HomeDataCache.
 */
package com.elrenix.customer.ui.family.activity.model

import android.app.Activity
import android.content.Context
import app.binding.ResultCallback
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.commonmodule.bean.BindScanResult
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.util.WifiScanManager
import com.ksyun.ai.aihouseapp.binddevicelib.utils.WifiScanHelper
import com.ksyun.aiiot.device_io.ConfigCallback
import com.ksyun.aiiot.device_io.MIIOClientImpl
import ezbind.EzWifiBindHelper
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import callback.RequestCallback

class DeviceLoginAcViewModel: BaseViewModel() {

    private var isBinding: Boolean = false
    private  var isAutoBind: Boolean = true
    private var ssid = ""
    private var password = ""

    /**
     * With replay 0, values emitted while nothing collects are lost. With collectors, tryEmit
     * returns false once 10 values are waiting, and every caller here ignores that result.
     */
    private val wifiResultFlow = MutableSharedFlow<String>(replay = 0, extraBufferCapacity = 10, BufferOverflow.SUSPEND)//获取wifi列表
    private val loginResultFlow = MutableSharedFlow<String>(replay = 0, extraBufferCapacity = 10, BufferOverflow.SUSPEND)//登录绑定mi设备
    private val synResultFlow = MutableSharedFlow<BaseRespRows<Any>>(replay = 0, extraBufferCapacity = 10, BufferOverflow.SUSPEND) //同步mi设备

    /**
     * The network the screen treats as selected. initWifiList fills it with the first deduplicated
     * scan entry only while it is still null.
     */
    private var scanResult: BindScanResult? = null

    /**
     * Resolves text through the application instance, so the bind callbacks need no Context.
     */
    fun getString2(strId: Int): String {
        return BaseApp.getInstance().getString(strId)
    }

    @Synchronized
    fun initWifiList(context: Context, results: MutableList<WifiScanHelper.BindScanResult>) {
        // The first lambda forwards its second argument to the wifi flow; the `!!` throws if that
        // argument is null.
        launchUI({ _, s ->
            wifiResultFlow.tryEmit(s!!)
        }, {
            try {
                // The cached list is rebuilt from scratch on every scan result rather than merged.
                HomeDataCache.getInstance().bindScanResults.clear()
                //过滤重复数据
                if (results.isNotEmpty()) {
                    // Walking i downward means removing index i never shifts the lower indices
                    // still to be checked. The first occurrence of each SSID is kept: for [A, B,
                    // A], i=2 matches j=0 and drops the last A, leaving [A, B].
                    for (i in results.size - 1 downTo 0) {
                        for (j in 0 until i) {
                            if (results[i].ssid == results[j].ssid) {
                                results.removeAt(i)
                                break
                            }
                        }
                    }
                    // Frequency and level are stored as strings in the cache's BindScanResult
                    // type.
                    results.forEach {
                        HomeDataCache.getInstance().bindScanResults.add(BindScanResult().apply {
                            this.ssid = it.ssid
                            this.bssid = it.bssid
                            this.capabilities = it.capabilities
                            this.frequency = "${it.frequency}"
                            this.level = "${it.level}"
                        })
                    }
                }
                if (HomeDataCache.getInstance().bindScanResults.isNotEmpty()) {
                    // The cache list is only non-empty when results was, so results[0] exists
                    // here.
                    if (scanResult == null) {
                        scanResult = BindScanResult().apply {
                            this.ssid = results[0].ssid
                            this.bssid = results[0].bssid
                            this.capabilities = results[0].capabilities
                            this.frequency = "${results[0].frequency}"
                            this.level = "${results[0].level}"
                        }
                    }
                }
                // A cancel label is always appended as the last entry, even when the scan found
                // nothing, so a successful run never leaves the list empty.
                HomeDataCache.getInstance().bindScanResults.add(BindScanResult().apply {
                    this.ssid = context.getString(R.string.common_text_cancel)
                })
                wifiResultFlow.tryEmit("success")
            } catch (e: Exception) {
                e.printStackTrace()
                // The list is replaced rather than cleared, and collectors receive "fail" instead
                // of "success".
                HomeDataCache.getInstance().bindScanResults = ArrayList()
                wifiResultFlow.tryEmit("fail")
            }
        })
    }

    fun getSsid(): String {
        return ssid
    }

    fun getPassword(): String {
        return password
    }

    fun getWifiResultFlow() = wifiResultFlow

    fun getLoginResultFlow() = loginResultFlow

    fun getSynResultFlow() = synResultFlow

    fun getScanResult(): BindScanResult? {
        return scanResult
    }

    fun isAutoBind(): Boolean {
        return isAutoBind
    }

    fun isBinding(): Boolean {
        return isBinding
    }

    fun setAutoBind(autoBind: Boolean) {
        isAutoBind = autoBind
    }

    fun setPassword(password: String) {
        this.password = password
    }

    fun setSsid(ssid: String) {
        this.ssid = ssid
    }

    fun setScanResult(scanResult: BindScanResult?) {
        this.scanResult = scanResult
    }

    fun setBinding(isBinding: Boolean) {
        this.isBinding = isBinding
    }

    fun startBindWifi() {
        LogUtils.log("startBindWifi ${HomeDataCache.getInstance().bundingInfo?.routeSSID} ${CommonUtils.getGatewayIp(BaseApp.getInstance())}")
        launchUI({ _, _ ->
            loginResultFlow.tryEmit(getString2(R.string.device_bind_connect_fail))
        }, {
            // A numeric storageText overrides the timeout, and a non-numeric text makes toLong
            // throw. Otherwise the fixed fallback value is passed.
            val timeOut =
                if (HomeDataCache.getInstance().storageText?.isNotEmpty() == true) HomeDataCache.getInstance().storageText!!.toLong() else 1000000000L
            val MiIoConfig = MIIOClientImpl()

            val configCallback: ConfigCallback = object : ConfigCallback {
                override fun onSucceed(l: Long) {
                    LogUtils.log("onSucceed l = $l")
                    loginResultFlow.tryEmit(getString2(R.string.device_bind_login_success_tips))
                }

                override fun onFailed(i: Int, s: String) {
                    LogUtils.log("onFailed i = $i, s = $s")
                    loginResultFlow.tryEmit(getString2(R.string.device_bind_login_fail_tips))
                }
            }

            // Route credentials come from bundingInfo in HomeDataCache, not from the ssid and
            // password fields. Both callbacks report through loginResultFlow.
            MiIoConfig.config(
                HomeDataCache.getInstance().bundingInfo?.routeSSID,
                HomeDataCache.getInstance().bundingInfo?.routePassword,
                CommonUtils.getGatewayIp(BaseApp.getInstance()),
                timeOut, "", configCallback
            )

        })
    }

    fun startEzWifiBind(activity: Activity) {
        LogUtils.log("startEzWifiBind")
        launchUI({ _, _ ->
            loginResultFlow.tryEmit(getString2(R.string.device_bind_connect_fail))
        }, {
            val ezWifiBindHelper = EzWifiBindHelper()
            // Unlike startBindWifi, this uses the fields set through setSsid and setPassword plus
            // the cached scan's verify code and serial, so those must be set before calling.
            ezWifiBindHelper.startBind(BaseApp.getInstance(), getSsid(), getPassword(), HomeDataCache.getInstance().ezScan.verifyCode, HomeDataCache.getInstance().ezScan.serial,false, object: ResultCallback<Void> {
                override fun onSuccess(data: Void?) {
                    LogUtils.log("startEzWifiBind onSucceed data = ${gson.toJson(data)}")
                    loginResultFlow.tryEmit(getString2(R.string.device_bind_login_success_tips))
                }
                override fun onError(msg: String) {
                    LogUtils.log("startEzWifiBind onError msg = $msg")
                    loginResultFlow.tryEmit(getString2(R.string.device_bind_login_fail_tips))
                }
            })

        })
    }

    fun stopWifiScan() {
        WifiScanManager.getInstance().stopScan()
    }

    fun scanWifi(context: Context) {
        WifiScanManager.getInstance().startScan(false, object : WifiScanManager.ScanCallback {
            override fun onProgress(progress: Int) {}
            override fun onScanFinish() {}
            override fun onFindDevices(results: List<WifiScanHelper.BindScanResult>) {
                // Copied into a mutable list because initWifiList removes duplicates in place.
                initWifiList(context, results.toMutableList())
            }
            override fun onError(error: String) {
                // The raw error text goes out on the same flow as "success" and "fail", so
                // collectors must handle arbitrary strings.
                getWifiResultFlow().tryEmit(error)
            }
        })
    }

    fun synMiDevice() {
        launchUIWithResult({
            // Both this and the spaceId lookup throw if no account or house is cached.
            val aiotToken = HomeDataCache.getInstance().accountInfo?.aiotToken!!
            val params: MutableMap<String, String> = LinkedHashMap()
            params["nodeId"] = HomeDataCache.getInstance().currentHouse?.spaceId!!
            ApiClient.getService().syncMiIot(aiotToken, params)
        }, object : RequestCallback {

            override fun onError(code: Int?, msg: String?) {
                super.onError(code, msg)
                // Errors are wrapped in a BaseRespRows carrying the code and message and sent on
                // the success flow, so collectors tell them apart by code.
                val respRows = BaseRespRows<Any>()
                respRows.code = code
                respRows.message = msg
                getSynResultFlow().tryEmit(respRows)
            }

            override fun onMessage(code: Int?, msg: String?) {
                super.onMessage(code, msg)
            }

        }, {
            // The response is cast unchecked to BaseRespRows<Any>; the `!!` throws on a null
            // result.
            synResultFlow.tryEmit(it!! as BaseRespRows<Any>)
        })

    }

}
