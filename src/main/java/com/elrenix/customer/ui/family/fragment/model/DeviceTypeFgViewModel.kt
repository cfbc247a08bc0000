/*
 * Loads the product type list using the cached account token, keeps the usable entries in
 * productList, and publishes every response or error on productTypeFlow. Both flows keep no replay
 * and buffer up to ten values, so values emitted while nothing collects are lost.
 */
package com.elrenix.customer.ui.family.fragment.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.ProductListBean
import com.elrenix.commonmodule.bean.ProductListBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import app.home.keys.ResponseCodes
import callback.RequestCallback

class DeviceTypeFgViewModel(): BaseViewModel() {
    var productList: MutableList<ProductListBeanItem> = mutableListOf()
    val productTypeFlow = MutableSharedFlow<BaseRespRows<ProductListBean>>(0, 10, BufferOverflow.SUSPEND)
    val countFlow = MutableSharedFlow<Int>(0, 10, BufferOverflow.SUSPEND)
    fun loadAllProductTypes() {
        launchUIWithResult(
            {
                // Needs cached account info with a token, otherwise the !! throws before any
                // request.
                val aiotToken = HomeDataCache.getInstance().getAccountInfo()?.aiotToken!!
                ApiClient.getService().getProductTypeList(aiotToken)
            }, object : RequestCallback {
                // Failures become an empty BaseRespRows carrying the code and message, so
                // collectors read errors from the same flow as successes.
                override fun onError(code: Int?, error: String?) {
                    productTypeFlow.tryEmit(BaseRespRows<ProductListBean>().apply {
                        this.code = code
                        this.message = error
                    })
                }
            }, {
                if (it != null && it.code == ResponseCodes.successCode && !it.data.isNullOrEmpty()) {
                    // Clearing first makes a reload replace entries rather than append them, while
                    // a failed or empty response leaves the previous list untouched.
                    if (!productList.isNullOrEmpty()) {
                        productList.clear()
                    }
                    // Keep only product types that have a name and at least one product
                    for (productListBean in it.data!!) {
                        if (!productListBean.name.isNullOrEmpty() && !productListBean.list.isNullOrEmpty()) {
                            productList.add(productListBean)
                        }
                    }
                }
                // The unfiltered response is emitted even when the success check failed, and a
                // null response throws here.
                productTypeFlow.tryEmit(it!!)
            })
    }
}
