/*
 * Fetches the product device list for the product code cached in HomeDataCache and exposes it in
 * two ways. The flat productDeviceItems list is rebuilt from each successful response, and every
 * response is pushed to productDeviceFlow for observers. A failed request is wrapped in an empty
 * BaseRespRows that carries only the code and message.
 */
package com.elrenix.customer.ui.family.activity.model

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.ProductDeviceBean
import com.elrenix.commonmodule.bean.ProductDeviceBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import callback.RequestCallback
import app.home.keys.ResponseCodes

class ProductDeviceAcViewModel : BaseViewModel() {
    //家庭产品设备列表
    var productDeviceItems: MutableList<ProductDeviceBeanItem> = mutableListOf()
    /**
     * There is no replay, so only collectors active at the moment of emission receive a result.
     * tryEmit never suspends: once ten undelivered values are buffered for a slow collector,
     * further results are dropped.
     */
    var productDeviceFlow = MutableSharedFlow<BaseRespRows<ProductDeviceBean>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    /**
     * 获取家庭产品设备列表
     */
    fun loadProductDeviceList() {
        // This needs accountInfo.aiotToken and product.code to be cached in HomeDataCache, because
        // the !! operators throw if either is null. The product code is sent as the only map
        // entry, under the key "code".
        launchUIWithResult(responseBlock = {
            ApiClient.instance.getService()
                .getProductListByCode(
                    HomeDataCache.instance.accountInfo?.aiotToken!!,
                    mutableMapOf(
                        Pair("code", HomeDataCache.instance.product?.code!!)
                    )
                )
        }, errorCall = object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                val responseData = BaseRespRows<ProductDeviceBean>()
                responseData.code = code
                responseData.message = error
                productDeviceFlow.tryEmit(responseData)
            }
        }, successBlock = {
            onProductDeviceListResult(this, (it as BaseRespRows<ProductDeviceBean>))
        })
    }

    companion object {
        /**
         * 家庭产品设备列表请求结果
         */
        private fun onProductDeviceListResult(
            viewModel: ProductDeviceAcViewModel,
            rows: BaseRespRows<ProductDeviceBean>?
        ) {
            // The list is emptied on every result, so a failed or empty response leaves it empty
            // instead of keeping the previous devices.
            if (viewModel.productDeviceItems.isNotEmpty()) {
                viewModel.productDeviceItems.clear()
            }
            if (rows?.code == ResponseCodes.SUCCESS) {
                if (rows.data.isNullOrEmpty().not()) {
                    viewModel.productDeviceItems.addAll(rows.data!!)
                }
            }
            // Emission comes after the list update, so a collector that reads productDeviceItems
            // sees the new contents.
            viewModel.productDeviceFlow.tryEmit(rows!!)
        }
    }
}
