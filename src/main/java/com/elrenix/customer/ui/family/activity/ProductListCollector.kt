/*
 * Takes each product-list response from the view model's flow and updates ProductDeviceAc. It
 * always clears the loading state first. On a success code it asks the activity to redraw;
 * otherwise it shows the response message.
 */
package com.elrenix.customer.ui.family.activity

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.ProductDeviceBean
import app.home.keys.ResponseCodes
import kotlinx.coroutines.flow.FlowCollector

internal class ProductListCollector(private val activity: ProductDeviceAc) : FlowCollector<BaseRespRows<ProductDeviceBean>> {
    override suspend fun emit(value: BaseRespRows<ProductDeviceBean>) {
        activity.dismissLoading()
        if (value.code == ResponseCodes.code200) {
            if (activity.viewModel.productDeviceItems.isNullOrEmpty()) {
            }
            // The redraw reads the view model's list rather than value, so the view model must
            // already hold the new rows when this emits.
            activity.refreshDeviceList()
        } else {
            activity.showFailTip(value.message)
        }
    }
}
