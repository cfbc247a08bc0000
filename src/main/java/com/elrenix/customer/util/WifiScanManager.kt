/*
 * Runs Wi-Fi device scans through one WifiScanHelper kept in the companion, and relays progress,
 * results, errors and completion to a caller's ScanCallback through a logging adapter.
 * getInstance() lazily creates one shared manager. startScan stops any running helper before
 * building and starting a new one, and stopScan stops the current one. The current SSID is read
 * through the application context.
 */
package com.elrenix.customer.util

import com.google.gson.Gson
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.commonmodule.bean.BindScanResult
import com.ksyun.ai.aihouseapp.binddevicelib.utils.WifiBindUtils
import com.ksyun.ai.aihouseapp.binddevicelib.utils.WifiScanHelper
import com.tencent.mmkv.MMKV

import kotlin.LazyThreadSafetyMode

class WifiScanManager {

    companion object{
        private var scanHelper: WifiScanHelper? = null

        val mmkv: MMKV = MMKV.defaultMMKV()

        val gson = Gson()

        /**
         * The SYNCHRONIZED lazy creates the manager only on the first getInstance() call, even if
         * several threads call it at once.
         */
        private val instanceLazy: Lazy<WifiScanManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createInstance()
        }

        private fun createInstance(): WifiScanManager {
          return WifiScanManager()
        }

        fun getInstance(): WifiScanManager = instanceLazy.value

    }

    private val scanResults = mutableListOf<BindScanResult>()


    /**
     * 获取当前的Wi-Fi的名字
     */
    @get:JvmName("currentSsidValue") val currentSsid get() = getCurrentSsid()

    fun getCurrentSsid():String{
        return WifiBindUtils.getCurrentSsid(BaseApp.getInstance().getApplicationContext());
    }

    fun startScan(scanlotOnly: Boolean, scanCallback: ScanCallback) {
        LogUtils.log("startScan")
        // Each call stops the previous helper before replacing it, so stopScan() reaches
        // the only running scan.
        scanHelper?.stopScan()
        scanHelper = WifiScanHelper(BaseApp.getInstance().getApplicationContext(), scanlotOnly, ScanCallbackAdapter(scanCallback))
        scanHelper?.startScan2(3000000)
    }

    /**
     * The helper is stopped but kept, so a repeated stopScan calls stopScan on it again, and a
     * later startScan stops it once more before replacing it.
     */
    fun stopScan() {
        if (null != scanHelper) {
            scanHelper?.stopScan()
        }
    }

    /**
     * onFindDevices receives WifiScanHelper.BindScanResult, not the commonmodule BindScanResult
     * imported at the top.
     */
    interface ScanCallback {
        /**
         * 扫描进度回调
         * @param progress：进度
         */
        fun onProgress(progress: Int)

        /**
         * 结束扫描
         */
        fun onScanFinish()
        /**
         * 扫描回调结果
         * @param results:所有扫描目标结果
         */
        fun onFindDevices(results: List<WifiScanHelper.BindScanResult>)
        /**
         * 扫描错误
         * @param error 错误描述
         */
        fun onError(error: String)
    }

    /**
     * 将 WifiScanHelper 的回调记录日志后转发给 ScanCallback
     */
    private class ScanCallbackAdapter(val callback: ScanCallback) : WifiScanHelper.ScanCallback {
        override fun onProgress(progress: Int) {
            callback.onProgress(progress)
        }

        override fun onFinished() {
            LogUtils.log("startScan onScanFinish==")
            callback.onScanFinish()
        }

        override fun onResults(list: ArrayList<WifiScanHelper.BindScanResult>) {
            LogUtils.log("startScan onFindDevices==" + list.size)
            callback.onFindDevices(list)
        }

        override fun onError(error: String) {
            LogUtils.log("startScan error==" + error)
            callback.onError(error)
        }
    }

}
