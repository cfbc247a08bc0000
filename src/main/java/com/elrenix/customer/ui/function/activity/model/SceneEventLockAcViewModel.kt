/*
 * Lets a screen pick an access device as the trigger of the scene held in HomeDataCache.
 * loadSceneAccessDevices requests the devices of the current house's project, handleDeviceList
 * refreshes deviceList from the reply, and deviceResult announces it. The screen then sets
 * selectedIndex and calls addDeviceLaunch, which appends a launch for that device.
 */
package com.elrenix.customer.ui.function.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.Launch
import com.elrenix.commonmodule.bean.SceneAccessDeviceBean
import com.elrenix.commonmodule.bean.SceneAccessDeviceBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.ReportKeys
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class SceneEventLockAcViewModel : BaseViewModel() {

    /**
     * -1 means nothing is chosen; addDeviceLaunch needs a valid index into deviceList and throws
     * at -1.
     */
    var selectedIndex = -1
    val deviceList = mutableListOf<SceneAccessDeviceBeanItem>()
    val deviceResult = MutableSharedFlow<BaseRespRows<SceneAccessDeviceBean>>(0, 10, BufferOverflow.SUSPEND)

    fun addDeviceLaunch() {
        val launch = Launch().apply {
            name = deviceList[selectedIndex].deviceName
            src = ReportKeys.accessKey
        }
        // Appends without checking for an existing access launch, so each call adds another one.
        HomeDataCache.get().sceneCurrent!!.launchList.add(launch)
    }

    fun loadSceneAccessDevices() {
        launchUIWithResult(
            { ApiClient.instance.getService().getSceneAccessDeviceList(HomeDataCache.get().accountInfo?.aiotToken!!,
                mutableMapOf("projectId" to HomeDataCache.get().currentHouse?.projectId!!
            )) },
            object : RequestCallback {
                override fun onError(code: Int?, msg: String?) {
                    deviceResult.tryEmit(BaseRespRows<SceneAccessDeviceBean>().apply {
                        this.code = code
                        message = msg
                    })
                }
            },
            { deviceResult.tryEmit(handleDeviceList(this, it)!!) }
        )
    }

    private fun handleDeviceList(
        viewModel: SceneEventLockAcViewModel, result: BaseRespRows<SceneAccessDeviceBean>?
    ): BaseRespRows<SceneAccessDeviceBean>? {
        // The list is emptied on every reply, so a failed or empty load leaves no devices to
        // choose from.
        if (!viewModel.deviceList.isNullOrEmpty()) {
            viewModel.deviceList.clear()
        }
        if (result?.code == ResponseCodes.code200) {
            if (!result.data.isNullOrEmpty()) {
                viewModel.deviceList.addAll(result.data!!)
            }
        }
        return result
    }

}
