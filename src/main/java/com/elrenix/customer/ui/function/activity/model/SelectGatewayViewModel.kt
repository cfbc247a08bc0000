/*
 * Fetches the devices of the current house's space and keeps only online gateways of two listed
 * models for a selection screen. loadGateways builds the query from the cached spaceId, projectId
 * and token. Then either the error callback or handleGatewayResult publishes on gatewayFlow. On
 * the result path, gatewayList is refilled before the full response is emitted, so collectors can
 * read the list once they see a success code.
 */
package com.elrenix.customer.ui.function.activity.model

import app.home.keys.ResponseCodes
import com.blankj.utilcode.util.CollectionUtils
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.Device
import com.elrenix.commonmodule.bean.HouseDeviceBean
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import callback.RequestCallback

class SelectGatewayViewModel : BaseViewModel() {
    /**
     * Holds only entries whose online is "1" and whose model matches one of the two strings
     * checked in handleGatewayResult.
     */
    val gatewayList: MutableList<Device> = arrayListOf()
    // 查询设备列表结果
    val gatewayFlow = MutableSharedFlow<BaseRespRows<HouseDeviceBean>>(
        replay = 0,          //回放值
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    // 查询网关设备(在线的)
    fun loadGateways(){
        launchUIWithResult({
            // 向服务器查询网关设备列表
            val params = mutableMapOf<String, String>().apply {
                // The !! reads need a current house and an account token cached before calling;
                // otherwise a NullPointerException is thrown inside the request block.
                put("spaceId", HomeDataCache.getInstance().currentHouse?.spaceId!!)
                put("projectId", HomeDataCache.getInstance().currentHouse?.projectId!!)
            }
            ApiClient.getApiService().getDeviceToCList(HomeDataCache.getInstance().accountInfo?.aiotToken!!, params)
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                // The base onError runs first, then a stub with only code and message is emitted;
                // gatewayList is not touched on this path.
                super.onError(code, error)

                val respData = BaseRespRows<HouseDeviceBean>()
                respData.code = code
                respData.message = error
                // 邮寄请求结果
                gatewayFlow.tryEmit(respData)
            }
        }, {
            // 处理请求结果
            handleGatewayResult(it)
        })
    }


    private fun handleGatewayResult(rowData: BaseRespRows<HouseDeviceBean?>?){
        // Cleared unconditionally, so a failed or empty response empties the list.
        gatewayList.clear()
        if(rowData?.code == ResponseCodes.SUCCESS_CODE.code200){
            if (rowData.data != null){
                if(CollectionUtils.isNotEmpty(rowData.data?.spaceDeviceResVoList)){
                    // 将在线的网关设备添加到列表中---------------
                    for (item in rowData.data!!.spaceDeviceResVoList) {
                        // 网关设备
                        if(item.online == "1"){
                            // Only these two model strings count as gateways; an online device of
                            // any other model is skipped.
                            if((item.model == "rexense.gateway.rg4100.v6")
                                || (item.model == "zhiju.gateway.pp1")
                                ){
                                gatewayList.add(item)
                            }
                        }
                    }
                }
            }
        }
        // 邮寄请求结果
        gatewayFlow.tryEmit(rowData as BaseRespRows<HouseDeviceBean>)
    }

}
