/*
 * Turns raw Wi-Fi scan results into the list of bindable devices for the current product, and
 * drives periodic rescans while it waits. setScanResults removes duplicate SSIDs, copies each
 * entry into a BindScanResult with string frequency and level, picks a filter from the cached
 * product's connectType, stores the survivors in mScanResults, sets selectedScanResult once, and
 * reports "success" or an error message on resultFlow. loadDevices runs a countdown whose ticks
 * publish progress on progressFlow and start scans, and cancelCountDown stops both.
 */
package com.elrenix.customer.ui.family.activity.model

import android.net.wifi.ScanResult
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.commonmodule.bean.BindScanResult
import com.elrenix.commonmodule.bean.HouseDeviceBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.util.WifiConnector
import com.elrenix.customer.util.WifiScanManager
import com.ksyun.ai.aihouseapp.binddevicelib.utils.WifiBindUtils
import app.home.keys.RequestCodes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The flows have no replay and a ten-slot buffer, and values are sent with tryEmit, which never
 * suspends. When ten values already wait on a slow collector, or no collector is active, new
 * values are lost.
 */
class WifiDeviceManagerAcViewModel : BaseViewModel() {
    //扫描结果
    var resultFlow = MutableSharedFlow<String>(0, 10, BufferOverflow.SUSPEND)
    var houseFlow = MutableSharedFlow<BaseRespRows<HouseDeviceBean>>(0, 10, BufferOverflow.SUSPEND)

    // 等待回调
    var progressFlow = MutableSharedFlow<Int>(0, 10, BufferOverflow.SUSPEND)
    /**
     * Once setScanResults fills this, later scans leave it as it is until a caller sets it back to
     * null.
     */
    var selectedScanResult: BindScanResult? = null
    var isScanning = false
    private var countDownJob: Job? = null
    /**
     * setScanResults and resetScanResults replace this list rather than change it, and
     * getScanResults returns the current list itself.
     */
    var mScanResults: MutableList<BindScanResult> = arrayListOf()
    /**
     * With a model, keeps entries that WifiBindUtils.isMiDevice accepts and whose getDeviceModel
     * result equals the model exactly. With a null or empty model, keeps isMiDevice entries in the
     * 2.4 GHz band instead. Input order is kept.
     */
    fun filterByModel(
        list: List<BindScanResult>,
        model: String?,
    ): MutableList<BindScanResult> {
        val filteredList = mutableListOf<BindScanResult>()
        if(list.isEmpty()) return filteredList
        if (!model.isNullOrEmpty()) {
            list.forEach { result ->
                val isXiaomi = WifiBindUtils.isMiDevice(result.SSID, result.BSSID)
                val deviceModel = WifiBindUtils.getDeviceModel(result.SSID)

                // Only logs, with a case-sensitive match, and does not affect which entries are
                // kept.
                if (result.SSID.contains("xiaomi")) {
                    LogUtils.log("ssid==${result.SSID}")
                }
                if (isXiaomi && deviceModel == model) {
                    filteredList.add(result)
                }
            }
        } else {
            list.forEach { result ->
                if (WifiBindUtils.isMiDevice(result.SSID, result.BSSID)) {
                    // The ScanResult exists only to carry the frequency into is24GHz. toInt()
                    // throws on a non-numeric string; frequencies set in setScanResults come from
                    // Int.toString, so they parse.
                    val scanResult = ScanResult().apply {
                        frequency = result.frequency.toInt()
                    }
                    if (WifiBindUtils.is24GHz(scanResult)) {
                        filteredList.add(result)
                    }
                }
            }
        }
        return filteredList
    }
    @Synchronized
    fun setScanResults(results: MutableList<ScanResult>) {
        launchUI( errorBlock = { _, msg ->
            resultFlow.tryEmit(msg!!)
        }, responseBlock = {
            LogUtils.log("findDevice==${results.size}")

            // 1、扫描结果去重
            var list: MutableList<BindScanResult> = arrayListOf()
            if (results.isNotEmpty()) {
                // Walks from the end, so removing index i does not shift the lower indices still
                // to be visited. An entry is dropped if any earlier entry has the same SSID, so
                // the first occurrence wins. For example, SSIDs [A, B, A] give a match at i=2,
                // j=0, leaving [A, B]. This mutates the caller's list.
                for (i in results.size - 1 downTo 0) {
                    for (j in 0 until i) {
                        if (results[i].SSID == results[j].SSID) {
                            results.removeAt(i)
                            break
                        }
                    }
                }
                results.forEach {
                    val child = BindScanResult().apply {
                        SSID = it.SSID
                        BSSID = it.BSSID
                        capabilities = it.capabilities
                        frequency = it.frequency.toString()
                        level = it.level.toString()
                    }
          list.add(child)
                }
            }

            // 按连接类型过滤
            var connectTypeInt = HomeDataCache.getInstance().productDeviceItem?.connectType
            list = when {
                // These three connectType codes call filterBySerial with an empty serial, so only
                // the "EZVIZ" and "SoftAP_" substrings can match. Any other connectType, or no
                // cached productDeviceItem, uses the model filter.
                connectTypeInt != null && connectTypeInt == RequestCodes.code6 -> {
                    filterBySerial(list, "")
                }

                connectTypeInt != null && connectTypeInt == RequestCodes.code5 -> {
                    filterBySerial(list, "")
                }
                connectTypeInt != null && connectTypeInt == RequestCodes.code17 -> {
                    filterBySerial(list, "")
                }
                else -> {
                    filterByModel(list, HomeDataCache.getInstance().productDeviceItem?.model)
                }
            }

            // 默认选中第一个
            if (list.isNotEmpty() && selectedScanResult == null) {
                // Copied from list[0], the first entry of the filtered list; set only when nothing
                // is selected yet.
                selectedScanResult = BindScanResult().apply {
                    SSID = list[0].SSID
                    BSSID = list[0].BSSID
                    capabilities = list[0].capabilities
                    frequency = list[0].frequency
                    level = list[0].level
                }
            }
            if (list.isNotEmpty()) {
                mScanResults = arrayListOf<BindScanResult>().also { it.addAll(list) }
            }else{
                mScanResults = arrayListOf<BindScanResult>()
            }
            resultFlow.tryEmit("success")
        })
    }

    /**
     * Cancels any earlier countdown first, so only one runs at a time. Every tick emits progress,
     * and a scan starts on the ticks where it+1 is a multiple of five (it = 4, 9, 14), plus once
     * at the end.
     */
    fun loadDevices(duration: Int, interval: Int, scope: CoroutineScope) {
        cancelCountDown()
        countDownJob = countDownCoroutine(
            duration = duration,
            interval = interval,
            scope = scope,
            onTick = {
                if ((it + 1) % 5 == 0) {
                    WifiConnector.getInstance().wifiManager.startScan()
                }
                progressFlow.tryEmit(it)
            },
            onStart = null,
            onEnd = {
                WifiConnector.getInstance().wifiManager.startScan()
            },
            onCancel = {
                stopWifiScan()
            }
        )
    }
    fun stopWifiScan(){
        WifiScanManager.getInstance().stopScan()
    }
    /**
     * Does nothing until loadDevices has set a job. countDownJob is never reset to null, so after
     * that every call stops the scan and cancels the stored job again.
     */
    fun cancelCountDown() {
        if (countDownJob != null) {
            stopWifiScan()
            countDownJob?.cancel()
        }
    }

    var isActive: Boolean = true
    private var scanOnly = true
    private var connecting = false

    fun setScanOnly(scanOnly: Boolean) {
        this.scanOnly = scanOnly
    }

    fun setConnecting(connecting: Boolean) {
        this.connecting = connecting
    }

    fun isConnecting() = connecting

    fun getScanResults() = mScanResults

    fun resetScanResults(list: MutableList<BindScanResult>) {
        mScanResults = list
    }

    fun clear() = cancelCountDown()


    /**
     * 过滤指定序列号的WiFi设备
     * @param list 原始扫描结果列表
     * @param serial 目标序列号
     * @return 过滤后的WiFi列表
     */
    fun filterBySerial(
        list: List<BindScanResult>,
        serial: String
    ): MutableList<BindScanResult> {

        val filteredList: MutableList<BindScanResult> = mutableListOf()
        if(list.isEmpty())return filteredList
        // An entry passes if its SSID contains the non-empty serial, "EZVIZ" or "SoftAP_" (all
        // case-sensitive). It is then kept only if WifiBindUtils.is24GHz accepts its parsed
        // frequency.
        list.forEach { result ->
            val isXiaomi = serial.isNotEmpty() && result.SSID.contains(serial)
            val isEzviz = result.SSID.contains("EZVIZ")
            val isSoftAP = result.SSID.contains("SoftAP_")
            // 只过滤2.4GHz频段的设备
            if (isXiaomi || isEzviz || isSoftAP) {
                val scanResult = ScanResult().apply {
                    frequency = result.frequency.toInt()
                }
                if (WifiBindUtils.is24GHz(scanResult)) {
                    filteredList.add(result)
                }
            }
        }
        return filteredList
    }


}
