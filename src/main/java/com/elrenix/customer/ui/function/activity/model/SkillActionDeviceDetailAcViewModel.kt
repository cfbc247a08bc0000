/*
 * Fetches the skill device list for the current house, finds the device whose id equals
 * targetDeviceId, and turns its properties into selectable Result entries. getSkillDeviceList
 * sends the request, and a failure emits a response that holds only the status and message. On
 * success, onDeviceListLoaded clears results, runs fillResults for each matching item, and then
 * emits the response on resultFlow. targetDeviceId, valueOverride and selectedIndex are read
 * during that callback, so they must be set before the request is made. matchedIndex ends up
 * pointing at the generated entry that equals the cached skill result at selectedIndex.
 */
package com.elrenix.customer.ui.function.activity.model

import app.home.keys.ResponseCodes
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.Result
import com.elrenix.commonmodule.bean.SkillDeviceBean
import com.elrenix.commonmodule.bean.SkillDeviceBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import callback.RequestCallback

class SkillActionDeviceDetailAcViewModel : BaseViewModel() {

    val resultFlow = MutableSharedFlow<BaseRespRows<SkillDeviceBean?>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    /**
     * This is compared with each item's deviceId, so while it is empty only items with an empty id
     * are expanded.
     */
    var targetDeviceId = ""
    var valueOverride = ""
    var subtitle = ""
    var deviceName = ""

    var selectedIndex = -1
    /**
     * -1 means no match so far, and the value is only overwritten when a later load finds a match.
     */
    var matchedIndex = -1
    var results: MutableList<Result> = mutableListOf()


    private fun onDeviceListLoaded(model: SkillActionDeviceDetailAcViewModel, result: BaseRespRows<SkillDeviceBean?>?) {
        if (model.results.isNotEmpty()){
            model.results.clear()
        }
        if (result != null && result.code == ResponseCodes.code200){
            if (result.data != null && result.data!!.isNotEmpty()) {
                for (item in result.data!!) {
                    // Every item with an equal id is expanded, so a duplicated device appends its
                    // entries twice.
                    if (item.deviceId == model.targetDeviceId) {
                        model.fillResults(item)
                    }
                }
            }
        }
        model.resultFlow.tryEmit(result!!)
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
                    val result : BaseRespRows<SkillDeviceBean?> = BaseRespRows<SkillDeviceBean?>()
                    result.code = status
                    result.message = message
                    model.resultFlow.tryEmit(result)
                }
            },
            { result -> onDeviceListLoaded(model, result)}
        )
    }


    /**
     * Each property with valueLen options gives one Result per option, and each property without
     * options gives a single Result. For example, a property with 3 options plus a property with
     * none add 4 entries. The new entries are appended to results, which the caller clears
     * beforehand.
     */
    fun fillResults(data: SkillDeviceBeanItem) {
        deviceName = data.deviceName

        data.properties?.let { properties ->
            for (property in properties) {
                val valueLenArray = property.valueLen
                if (!valueLenArray.isNullOrEmpty()) {
                    valueLenArray?.let { array ->
                        for (valueObj in array) {
                            val result = Result().apply {
                                actionId = data.deviceId
                                propertyCode = property.propertyCode ?: ""
                                // The name and the option description are joined with no
                                // separator, so "Mode" and "Cool" give "ModeCool".
                                value = property.propertyName + valueObj.description
                                propertyValue = valueObj.value ?: ""
                                unit = property.unit ?: ""
                                propertyName = property?.propertyName ?: ""
                                if (valueOverride.isNotEmpty()) {
                                    propertyValue = valueObj.value ?: ""
                                }
                                valueRange = property.valueRange?.toMutableList() ?: arrayListOf()

                            }
                            results.add(result)
                        }
                    }
                } else {
                    val result = Result().apply {
                        actionId = data.deviceId
                        propertyCode = property.propertyCode ?: ""
                        value = property.propertyName ?: ""
                        // Without options, maxLength becomes the default value, and a non-empty
                        // valueOverride replaces it.
                        propertyValue = property.maxLength ?: ""
                        unit = property.unit ?: ""
                        propertyName = property.propertyName ?: ""
                        if (valueOverride.isNotEmpty()) {
                            propertyValue = valueOverride
                        }
                        valueRange = property.valueRange?.toMutableList() ?: arrayListOf()
                    }
                    results.add(result)
                }
            }
        }

        // Remember which generated entry matches the currently selected skill result
        if (results.isNotEmpty() && selectedIndex != -1) {
            // An entry matches only when both its propertyCode and its propertyValue equal the
            // cached skill result at selectedIndex. selectedIndex must therefore be a valid index
            // into that cached list. The loop does not stop early, so the last matching index
            // wins.
            results.forEachIndexed { index, item ->
                if (item.propertyCode == HomeDataCache.instance.skill.results[selectedIndex].propertyCode &&
                    item.propertyValue == HomeDataCache.instance.skill.results[selectedIndex].propertyValue) {
                    matchedIndex = index
                }
            }
        }
    }
}
