/*
 * Ends loading after a process request, then shows the server message on failure or posts event
 * 101 on success. In both cases it posts event 111 afterwards.
 */
package com.elrenix.customer.ui.home

import com.elrenix.baselibrary.base.bean.BaseRespRows
import event.EventMessage
import kotlinx.coroutines.flow.FlowCollector
import app.home.keys.ResponseCode

class ProcessResultCollector(
    private val homeAc: HomeAc
) : FlowCollector<BaseRespRows<Any>> {
    override suspend fun emit(value: BaseRespRows<Any>) {
        if (value.code == null || value.code != ResponseCode.successCode()) {
            homeAc.dismissLoading()
            homeAc.showFailTip(value.message)
        } else {
            homeAc.dismissLoading()
            homeAc.viewModel.postEvent(
                EventMessage(
                    101,
                    ""
                )
            )
        }
        // Runs after either branch, so on success 101 always comes before 111.
        homeAc.viewModel.postEvent(
            EventMessage(
                111,
                ""
            )
        )
    }
}
