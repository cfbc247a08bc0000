/*
 * Saves and lists environment devices for the current house through ApiClient and hands each
 * outcome to collectors through shared flows. setEnvDevice sends the chosen device and pushes the
 * reply, or an onError code and message, onto deviceFlow. getEnvDeviceList fetches the house's
 * environment devices, refreshes the pm25, temperature and humidity lists on a 200 code, then
 * pushes onto envFlow. onFailure emits nothing on either flow. markChecked flags one matching item
 * in a list.
 */
package com.elrenix.customer.ui.setting.activity.model

import android.util.Log

import network.ApiClient

import app.home.keys.ResponseCodes

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.Device
import com.elrenix.commonmodule.bean.HouseEnvBean
import com.elrenix.commonmodule.bean.HouseEnvBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

import callback.RequestCallback

class EnvAcViewModel :BaseViewModel(){

    /**
     * Fixed two-entry list in which only the first device starts selected.
     */
    val devices = listOf(
        Device(deviceLogo = "R.string.permission_location",
            roomName = "R.string", isSelected = true),
        Device(deviceLogo = "R.string.22",
            roomName = "R.", isSelected = false),
    )

    /**
     * tryEmit never suspends, and with no replay an emission made while nothing collects is lost.
     */
    var deviceFlow = MutableSharedFlow<BaseRespRows<Any>>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    /**
     * Filled only by handleEnvResult, so these are current once envFlow has emitted a 200 result.
     */
    var pm25List = mutableListOf<HouseEnvBeanItem>()
    var temperatureList = mutableListOf<HouseEnvBeanItem>()
    var humidityList = mutableListOf<HouseEnvBeanItem>()


    fun setEnvDevice(deviceId:String, deviceType:String){
        // The !! makes a missing current house throw before any request starts; houseId is used
        // only for the log.
        val houseId = HomeDataCache.getInstance().getCurrentHouse()?.spaceId!!
        Log.e("setEnvDevice","deviceId = $deviceId, deviceType = $deviceType, spaceId = $houseId")
        launchUIWithResult(
            responseBlock = {
                ApiClient.getService().saveUserEnvironmentDevice(
                    token = HomeDataCache.getInstance().getAccountInfo()?.aiotToken!!,
                    params = mapOf(
                        "spaceId" to (HomeDataCache.getInstance().getCurrentHouse()?.spaceId!!),
                        "deviceId" to deviceId,
                        "deviceType" to deviceType,
                        ).createMapRequestBody()

                )
            },errorCall = object : RequestCallback{
                override fun onError(code: Int?, message: String?) {
                    super.onError(code, message)
                    // Wraps the error code and message in an empty response so collectors read
                    // errors and server replies the same way.
                    deviceFlow.tryEmit(BaseRespRows<Any>().apply {
                        this.code = code
                        this.message = message
                    })
                }

                // Emits nothing, so deviceFlow stays silent on this path.
                override fun onFailure(code: Int?, message: String?) {
                    super.onFailure(code, message)

                }

            }, successBlock = {
                postDeviceResult(it!!)
            }
        )
    }
    private fun postDeviceResult(result: BaseRespRows<Any>){
        deviceFlow.tryEmit(result)

    }

    /*标志选择器*/
    fun markChecked(list: MutableList<HouseEnvBeanItem>,deviceId : String): MutableList<HouseEnvBeanItem> {
        // Sets checked to 1 on items whose deviceId matches and 0 on all others, in place; for
        // items a and b with deviceId "b" this gives 0 and 1, and with no match every item ends at
        // 0.
        if(list.isNotEmpty()){
            for(item in list){
                if(deviceId == item.deviceId){
                    item.checked = 1
                }else{
                    item.checked = 0
                }
            }
        }
        // Returns the same list object it was given, now changed.
        return list
    }
    /*查找所有支持的设备*/
    fun getEnvDeviceList(){
        // Needs a current house and an account token; the !! calls throw if either is missing.
        launchUIWithResult(
            responseBlock = {
                ApiClient.getService().getSpaceDeviceEnvironments(
                    token = HomeDataCache.getInstance().getAccountInfo()?.aiotToken!!,
                    params =  mapOf(
                        "spaceId" to (HomeDataCache.getInstance().getCurrentHouse()?.spaceId!!),
                        ),
                )
            },errorCall = object : RequestCallback{
                override fun onError(code: Int?, message: String?) {
                    super.onError(code, message)
                    envFlow.tryEmit(BaseRespRows<HouseEnvBean>().apply {
                        this.code = code
                        this.message = message
                    })
                }

                override fun onFailure(code: Int?, message: String?) {
                    super.onFailure(code, message)

                }

            }, successBlock = {
                handleEnvResult(it as BaseRespRows<HouseEnvBean>?)
            }
        )
    }

    /**
     * Receives both fetched results and error responses built in onError.
     */
    var envFlow = MutableSharedFlow<BaseRespRows<HouseEnvBean>>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    private fun handleEnvResult(result: BaseRespRows<HouseEnvBean>?){
        // On a code other than 200 the three lists keep their earlier contents, but the result is
        // still emitted below.
        if(result?.code == ResponseCodes.code200){
            // Each list is cleared first, so a metric missing or empty in the response leaves its
            // list empty rather than stale.
            if(!pm25List.isNullOrEmpty()){
                pm25List.clear()
            }
            if(!result.data?.pm25.isNullOrEmpty()){
                pm25List.addAll(result.data!!.pm25)
            }
            if(!temperatureList.isNullOrEmpty()){
                temperatureList.clear()
            }
            if(!result.data?.temperature.isNullOrEmpty()){
                temperatureList.addAll(result.data!!.temperature)
            }
            if(!humidityList.isNullOrEmpty()){
                humidityList.clear()
            }
            if(!result.data?.humidity.isNullOrEmpty()){
                humidityList.addAll(result.data!!.humidity)
            }
        }
        // Emits every result whatever its code; a null result throws here.
        envFlow.tryEmit(result!!)
    }
}
