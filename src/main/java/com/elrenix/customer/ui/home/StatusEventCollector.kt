/*
 * Dismisses loading first, then shows the server message on failure or posts event 101 on success.
 * Event 111 is posted afterwards for every response.
 */
package com.elrenix.customer.ui.home

import com.elrenix.baselibrary.base.bean.BaseRespRows
import event.EventMessage
import kotlinx.coroutines.flow.FlowCollector
import app.home.keys.ResponseCode

class StatusEventCollector(
    private val homeAc: HomeAc
) : FlowCollector<BaseRespRows<Any>> {
    override suspend fun emit(value: BaseRespRows<Any>) {
        homeAc.dismissLoading()
        if (value.code == null || value.code != ResponseCode.successCode()) {
            homeAc.showFailTip(value.message)
        } else {
            homeAc.viewModel.postEvent(
                EventMessage(
                    101,
                    ""
                )
            )
        }
        // Sits outside the branch, so it follows event 101 on success and the failure tip
        // otherwise.
        homeAc.viewModel.postEvent(
            EventMessage(
                111,
                ""
            )
        )
    }
}
