/*
 * Loads the devices available for skills in the current house and publishes each response on a
 * shared flow. getSkillDeviceList builds the request from the cached account token and the current
 * house's space id. launchUIWithResult then sends a failure to the error callback and a success to
 * onSkillDeviceListResult. The success path refills skillDevices before it emits, so a collector
 * of deviceFlow can read the list as soon as the response arrives.
 */
package com.elrenix.customer.ui.function.activity.model

import app.home.keys.ResponseCodes
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.SkillDeviceBean
import com.elrenix.commonmodule.bean.SkillDeviceBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import callback.RequestCallback

class SkillActionDeviceAcViewModel : BaseViewModel() {

    val skillDevices: MutableList<SkillDeviceBeanItem> = mutableListOf()
    /**
     * With no replay, only collectors subscribed at emit time get a response, and tryEmit drops
     * the value once the 10 extra slots are full.
     */
    val deviceFlow = MutableSharedFlow<BaseRespRows<SkillDeviceBean?>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    var selectedIndex = -1


    private fun onSkillDeviceListResult(model: SkillActionDeviceAcViewModel, result: BaseRespRows<SkillDeviceBean?>?) {
        // The list is emptied on every response, so a non-200 result leaves it empty rather than
        // holding the previous load.
        if (model.skillDevices.isNotEmpty()){
            model.skillDevices.clear()
        }
        if (result != null && result.code == ResponseCodes.code200){
            if (result.data != null && result.data!!.isNotEmpty()) {
                model.skillDevices.addAll(result.data!!)
            }
        }
        model.deviceFlow.tryEmit(result!!)
    }


    fun getSkillDeviceList() {
        val model = this
        launchUIWithResult(
            {
                val paramsAuth = HomeDataCache.instance.accountInfo?.aiotToken!!
                val paramsData = mutableMapOf<String, String>()
                paramsData["spaceId"] = HomeDataCache.instance.currentHouse?.spaceId!!
                ApiClient.service.getSkillDevices(
                    token = paramsAuth,
                    params = paramsData
                )
            },
            object : RequestCallback {
                override fun onError(status: Int?, message: String?) {
                    super.onError(status, message)
                    // A failure is wrapped in an empty response that carries only the status and
                    // message, so collectors handle errors through the same flow type.
                    val result : BaseRespRows<SkillDeviceBean?> = BaseRespRows<SkillDeviceBean?>()
                    result.code = status
                    result.message = message
                    model.deviceFlow.tryEmit(result)
                }
            },
            { result -> onSkillDeviceListResult(model, result)}
        )
    }
}
