/*
 * Ends the loading state for a device move and reports the outcome. A missing or non-success code
 * shows the localized move-failure tip, and success posts event 116 through homeAc's view model.
 */
package com.elrenix.customer.ui.home

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.customer.R
import event.EventMessage
import kotlinx.coroutines.flow.FlowCollector
import app.home.keys.ResponseCode

class DeviceMoveResultCollector(
    private val homeAc: HomeAc
) : FlowCollector<BaseRespRows<Any>> {
    override suspend fun emit(value: BaseRespRows<Any>) {
        homeAc.dismissLoading()
        if (value.code == null || value.code != ResponseCode.successCode()) {
            homeAc.showFailTip(
                homeAc.getString(R.string.long_mode_device_move_fail)
            )
        } else {
            homeAc.viewModel.postEvent(
                EventMessage(
                    116,
                    ""
                )
            )
        }
    }
}
