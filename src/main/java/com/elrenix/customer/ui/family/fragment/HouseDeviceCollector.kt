/*
 * Handles a house-device response by calling the view model's initData on every result. A
 * non-success code also toasts the server message, after initData has been called.
 */
package com.elrenix.customer.ui.family.fragment

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.HouseDeviceBean
import app.home.keys.ResponseCodes
import kotlinx.coroutines.flow.FlowCollector

internal class HouseDeviceCollector(
    private val fragment: DeviceFragment,
) : FlowCollector<BaseRespRows<HouseDeviceBean>> {
    override suspend fun emit(value: BaseRespRows<HouseDeviceBean>) {
        if (value.code != ResponseCodes.accessor.successCode) {
            fragment.viewModel.initData()
            fragment.showToast(value.message)
        } else {
            fragment.viewModel.initData()
        }
    }
}
