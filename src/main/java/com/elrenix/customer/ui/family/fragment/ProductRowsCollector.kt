/*
 * Handles each product-type response emitted to DeviceTypeFragment. It stops the loading indicator
 * and the pull-to-refresh, then rebuilds the device list on a 200 code or shows the response
 * message otherwise.
 */
package com.elrenix.customer.ui.family.fragment

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.ProductListBean
import app.home.keys.ResponseCodes
import kotlinx.coroutines.flow.FlowCollector

class ProductRowsCollector(
    private val frag: DeviceTypeFragment
) : FlowCollector<BaseRespRows<ProductListBean>> {
    override suspend fun emit(baseResp: BaseRespRows<ProductListBean>) {
        // Both calls run before the code check, so the indicators stop on failure as well as on
        // success.
        frag.dismissLoading()
        frag.binding.refreshLayout.finishRefresh()
        when (baseResp.code) {
            ResponseCodes.accessor.code200 -> {
                // The response body is not read here; setupDeviceList takes its data from the
                // fragment's view model.
                frag.setupDeviceList()
            }

            else -> {
                frag.showFailTip(baseResp.message)
            }
        }
    }
}
