/*
 * Runs the device binding flow through one shared object. bind stores the connection type and
 * either submits scanned data (loginScan) or asks the server to open a join window
 * (startZigbeeJoin). On a code200 reply, either path starts a countdown kept in job, and every
 * fifth tick polls checkDeviceList. When a poll returns a device id, it sets deviceFound, stops
 * the countdown, reports success and, given a thirdRealId, closes the join window. If the
 * countdown ends or is cancelled first, the listener gets onBindState(false), and the other
 * methods are one-shot lookups whose replies reach the same BindListener tagged with an ErrorCode
 * value.
 */
package com.elrenix.devicebind.utils

import android.util.Log
import com.elrenix.devicebind.base.BaseLaunch
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.CheckDeviceBeanItem
import com.elrenix.devicebind.bean.ConnectGuideBean
import com.elrenix.devicebind.bean.DeviceZigbeeBean
import com.elrenix.devicebind.bean.ProductParentInfoBean
import kotlinx.coroutines.Job
import sb.BindListener
import callback.RequestCallback
import tb.ConnectType
import tb.ErrorCode
import vb.StatisticsManager
import vb.getProductDeviceList
import vb.getProductParentList
import app.home.keys.ResponseCodes

object BindUtils {
    /**
     * Countdown of the bind in progress. startCountDownTime cancels any earlier one before
     * replacing it, cancelCountDown cancels it without clearing it, and release cancels and clears
     * it.
     */
    var job: Job? = null
    /**
     * Set to true once a poll returns a device id, false again as a bind's countdown starts. The
     * countdown finish and cancelCountDown read it to decide whether to report a failed bind.
     */
    var deviceFound = false
    /**
     * Shared helper: every request here goes through launch.request, bodies are built with
     * launch.toRequestBody, and the poll timer comes from launch.countDown.
     */
    val launch = BaseLaunch()

    fun bind(
        connectType: Int,
        productId: String,
        thirdRealId: String,
        spaceId: String,
        model: String,
        data: String,
        listener: BindListener,
    ) {
        // Must be set before the branch, because startZigbeeJoin and later stopZigbeeJoin read
        // connectType from TokenUtils, not from the parameter, to choose between the PLC and
        // Zigbee endpoints.
        TokenUtils.instance.connectType = connectType
        if (isLoginScanType(connectType)) {
            loginScan(productId, thirdRealId, spaceId, model, data, listener)
        } else {
            startZigbeeJoin(connectType, productId, thirdRealId, spaceId, model, data, listener)
        }
    }

    fun startBind(
        connectType: Int,
        productId: String,
        thirdRealId: String,
        spaceId: String,
        model: String,
        data: String,
        listener: BindListener,
    ) = bind(connectType, productId, thirdRealId, spaceId, model, data, listener)

    /**
     * 查询配网引导信息（结果类型 ErrorCode.deviceGuideInfo）
     */
    fun checkDevice(model: String, listener: BindListener) = getDeviceGuideInfo(model, listener)

    /**
     * 查询当前房屋里该产品可用的网关（结果类型 ErrorCode.productDeviceList）
     */
    fun bindDevice(projectId: String, spaceId: String, pid: String, listener: BindListener) =
        getProductDeviceList(projectId, spaceId, pid, listener)

    /**
     * 页面退出时停止轮询，不再回调
     */
    fun release(listener: BindListener) {
        // Clearing job as well means a later cancelCountDown does nothing and cannot report a
        // failed bind; unlike cancelCountDown, no listener callback is made here.
        job?.cancel()
        job = null
    }

    fun cancelCountDown(listener: BindListener) {
        // With no job nothing happens. Otherwise the countdown is cancelled and, unless a device
        // was already found, the listener is told the bind failed; job itself keeps its cancelled
        // value.
        job?.let {
            it.cancel()
            if (!deviceFound) {
                listener.onBindState(false)
            }
        }
    }

    fun checkDeviceList(
        productId: String,
        thirdRealId: String,
        spaceId: String,
        model: String,
        listener: BindListener,
    ) {
        launch.request({
            // Queries the server by spaceId and model; productId and thirdRealId are only used
            // afterwards to close the join window.
            StatisticsManager.apiService.checkDevice(TokenUtils.instance.token!!, mutableMapOf<String, String>().apply {
                this["spaceId"] = spaceId
                this["model"] = model
            })
        }, object : RequestCallback {
            override fun onError(
                code: Int?,
                error: String?,
            ) {
                super.onError(code, error)
                // A failed poll goes to onFailure tagged checkDeviceList, but the countdown keeps
                // running, so the next fifth-tick poll can still succeed.
                listener?.onFailure(code!!, error!!, ErrorCode.checkDeviceList)
            }

            override fun onSuccess(
                code: Int?,
                message: String?,
            ) {
                super.onSuccess(code, message)
            }
        }, { deviceList: BaseRespRows<CheckDeviceBeanItem>? ->
            deviceList?.let {
                if (deviceList.code == ResponseCodes.code200) {
                    val list = mutableListOf<String>()
                    // The reply carries a single data item, so the list holds at most one id; a
                    // code200 reply with null data leaves it empty and polling continues.
                    deviceList.data?.let {
                        list.add(deviceList.data?.deviceId!!)
                    }
                    Log.d("bol===", list.isNotEmpty().toString())
                    if (list.isNotEmpty()) {
                        // Order matters: deviceFound must be true before cancelCountDown runs,
                        // otherwise stopping the countdown would report onBindState(false) just
                        // before the success below.
                        deviceFound = true
                        cancelCountDown(listener)
                        listener?.onBindState(true)
                        listener?.onDeviceFound(true, deviceList.data?.deviceId!!)
                        // An empty thirdRealId skips the stop request, so only binds that named a
                        // thirdRealId get their join window closed here.
                        if (!thirdRealId.isNullOrEmpty()) {
                            stopZigbeeJoin(productId, spaceId, thirdRealId, listener)
                        }
                    }
                }
            }
        })
    }

    fun getDeviceGuideInfo(model: String, listener: BindListener) {
        launch.request({
            StatisticsManager.apiService.getDeviceGuideInfo(TokenUtils.instance.token!!, mutableMapOf<String, Any>().apply {
                // The model goes under the key deviceModel; the whole reply is passed unread to
                // onResponse tagged deviceGuideInfo, and errors go to onFailure with the same tag.
                this["deviceModel"] = model.toString()
            })
        }, object : RequestCallback {
            override fun onError(
                code: Int?,
                error: String?,
            ) {
                super.onError(code, error)
                listener?.onFailure(code!!, error!!, ErrorCode.deviceGuideInfo)
            }

            override fun onSuccess(
                code: Int?,
                message: String?,
            ) {
                super.onSuccess(code, message)
            }
        }, { deviceList: BaseRespRows<ConnectGuideBean>? ->
            listener?.onResponse(deviceList!!, ErrorCode.deviceGuideInfo)
        })
    }

    fun getProductDeviceList(projectId: String, spaceId: String, pid: String, listener: BindListener) {
        launch.request({
            // The reply is passed through as is under productDeviceList; this onError forwards the
            // failure without calling super.onError.
            StatisticsManager.apiService.getProductDeviceList(TokenUtils.instance.token!!, mutableMapOf<String, String>().apply {
                this["projectId"] = projectId
                this["spaceId"] = spaceId
                this["pid"] = pid
            })
        }, object : RequestCallback {
            override fun onError(
                code: Int?,
                error: String?,
            ) {
                listener?.onFailure(code!!, error!!, ErrorCode.productDeviceList)
            }

            override fun onSuccess(
                code: Int?,
                message: String?,
            ) {
                super.onSuccess(code, message)
            }
        }, { deviceList: BaseRespRows<DeviceZigbeeBean>? ->
            listener?.onResponse(deviceList!!, ErrorCode.productDeviceList)
        })
    }

    fun getProductParentList(pid: String, listener: BindListener) {
        launch.request({
            // Same shape as getDeviceGuideInfo, keyed by pid and tagged productParentList in both
            // the reply and the error path.
            StatisticsManager.apiService.getProductParentList(TokenUtils.instance.token!!, mutableMapOf<String, String>().apply {
                this["pid"] = pid
            })
        }, object : RequestCallback {
            override fun onError(
                code: Int?,
                error: String?,
            ) {
                listener?.onFailure(code!!, error!!, ErrorCode.productParentList)
            }

            override fun onSuccess(
                code: Int?,
                message: String?,
            ) {
                super.onSuccess(code, message)
            }
        }, { productParentInfoList: BaseRespRows<ProductParentInfoBean>? ->
            listener?.onResponse(productParentInfoList!!, ErrorCode.productParentList)
        })
    }

    /**
     * True when connectType equals any listed ConnectType constant or either literal, 21 or 24;
     * bind sends every other type down the join path.
     */
    fun isLoginScanType(connectType: Int): Boolean = connectType == ConnectType.loginScanType5 || connectType == ConnectType.loginScanType7
        || connectType == ConnectType.loginScanType4 || connectType == ConnectType.loginScanType3
        || connectType == ConnectType.loginScanType2 || connectType == ConnectType.loginScanType8
        || connectType == ConnectType.loginScanType6 || connectType == 21
        || connectType == ConnectType.loginScanType11 || connectType == 24
        || connectType == ConnectType.loginScanType9 || connectType == ConnectType.loginScanType10
        || connectType == ConnectType.loginScanType1

    fun loginScan(
        productId: String,
        thirdRealId: String,
        spaceId: String,
        model: String,
        data: String,
        listener: BindListener,
    ) {
        launch.request({
            // Only a reply code equal to ResponseCodes.code200 counts as accepted; any other code,
            // or a request error, ends in onLoginScanResult(false) with no countdown started.
            StatisticsManager.apiService.loginByScan(
                TokenUtils.instance.token!!,
                launch.toRequestBody(mutableMapOf<String, Any>().apply {
                    this["productId"] = productId
                    this["spaceId"] = spaceId
                    this["data"] = data
                })
            )
        }, object : RequestCallback {
            override fun onError(
                code: Int?,
                error: String?,
            ) {
                super.onError(code, error)
                listener?.onLoginScanResult(false)
            }

            override fun onSuccess(
                code: Int?,
                message: String?,
            ) {
                super.onSuccess(code, message)
            }
        }, { response: BaseRespRows<Any>? ->
            if (response?.code == ResponseCodes.code200) {
                listener?.onLoginScanResult(true)
                // Polling starts only after the server accepts the scan, with duration 64 and
                // interval 1 passed on to countDown.
                startCountDownTime(productId, thirdRealId, spaceId, model, 64, 1, listener)
            } else {
                listener?.onLoginScanResult(false)
            }
        })
    }

    fun startCountDownTime(
        productId: String,
        thirdRealId: String,
        spaceId: String,
        model: String,
        duration: Int,
        interval: Int,
        listener: BindListener,
    ) {
        // Cancelling first keeps a second bind from leaving two timers that poll and report into
        // the one shared deviceFound flag.
        job?.cancel()
        deviceFound = false // this bind's device is not found yet
        job = launch.countDown(duration, interval, {
            // Poll the bound device list on every fifth tick
            if ((it + 1) % 5 == 0) {
                checkDeviceList(productId, thirdRealId, spaceId, model, listener)
            }
            listener?.onCountDownTick(it)
        }, {
        }) {
            // The empty lambda is the middle argument of countDown; this trailing one reports a
            // failed bind unless a poll has already set deviceFound.
            if (!deviceFound) {
                listener?.onBindState(false)
            }
        }
    }

    fun startZigbeeJoin(
        connectType: Int,
        productId: String,
        thirdRealId: String,
        spaceId: String,
        model: String,
        data: String,
        listener: BindListener,
    ) {
        launch.request({
            // Reads the stored type that bind set rather than the connectType argument, so a
            // direct call without bind uses whatever type was stored last.
            if (TokenUtils.instance.connectType == ConnectType.altZigbeeJoin) {
                StatisticsManager.apiService.startPlcJoin(
                    TokenUtils.instance.token!!,
                    launch.toRequestBody(mutableMapOf<String, Any>().apply {
                        this["productId"] = productId
                        this["spaceId"] = spaceId
                        this["thirdRealId"] = thirdRealId
                        // Both endpoints get the same body; opSecond is sent as the string "65".
                        this["opSecond"] = "65"
                    })
                )
            } else {
                StatisticsManager.apiService.startZigbeeJoin(
                    TokenUtils.instance.token!!,
                    launch.toRequestBody(mutableMapOf<String, Any>().apply {
                        this["productId"] = productId
                        this["spaceId"] = spaceId
                        this["thirdRealId"] = thirdRealId
                        this["opSecond"] = "65"
                    })
                )
            }
        }, object : RequestCallback {
            override fun onError(
                code: Int?,
                error: String?,
            ) {
                super.onError(code, error)
                listener?.onFailure(code!!, error!!, ErrorCode.startZigbeeJoin)
            }

            override fun onSuccess(
                code: Int?,
                message: String?,
            ) {
                super.onSuccess(code, message)
            }
        }, { joinZigbee: BaseRespRows<Any?>? ->
            if (joinZigbee?.code == ResponseCodes.code200) {
                listener?.onResponse(joinZigbee!!, ErrorCode.startZigbeeJoin)
                startCountDownTime(productId, thirdRealId, spaceId, model, 64, 1, listener)
            } else {
                listener?.onFailure(joinZigbee?.code!!, joinZigbee.message, ErrorCode.startZigbeeJoin)
            }
        })
    }

    fun stopZigbeeJoin(productId: String, spaceId: String, thirdRealId: String, listener: BindListener) {
        launch.request({
            // Uses the same stored connectType test as startZigbeeJoin, so the stop reaches the
            // endpoint family the start used as long as connectType was not changed in between.
            if (TokenUtils.instance.connectType == ConnectType.altZigbeeJoin) {
                StatisticsManager.apiService.stopPlcJoin(
                    TokenUtils.instance.token!!,
                    launch.toRequestBody(mutableMapOf<String, Any>().apply {
                        this["productId"] = productId
                        this["spaceId"] = spaceId
                        this["thirdRealId"] = thirdRealId
                    })
                )
            } else {
                StatisticsManager.apiService.stopZigbeeJoin(
                    TokenUtils.instance.token!!,
                    launch.toRequestBody(mutableMapOf<String, Any>().apply {
                        this["productId"] = productId
                        this["spaceId"] = spaceId
                        this["thirdRealId"] = thirdRealId
                    })
                )
            }
        }, object : RequestCallback {
            override fun onError(
                code: Int?,
                error: String?,
            ) {
                super.onError(code, error)
                // Errors and replies are tagged stopZigbeeJoin, which lets a listener tell them
                // apart from the results of the start request.
                listener?.onFailure(code!!, error!!, ErrorCode.stopZigbeeJoin)
            }

            override fun onSuccess(
                code: Int?,
                message: String?,
            ) {
                super.onSuccess(code, message)
            }
        }, { response: BaseRespRows<Any?>? ->
            listener?.onResponse(response!!, ErrorCode.stopZigbeeJoin)
        })
    }
}
