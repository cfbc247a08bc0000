/*
 * Receives the reply to a group switch toggle for DeviceGroupAc and dismisses the loading state.
 * It shows the server message on failure, or refreshes the group list on success.
 */
package com.elrenix.customer.ui.family.activity

import com.elrenix.baselibrary.base.bean.BaseRespRows
import app.home.keys.ResponseCodes
import kotlinx.coroutines.flow.FlowCollector

class ResultCollector(private val activity: DeviceGroupAc) :
    FlowCollector<BaseRespRows<Any>> {
    override suspend fun emit(value: BaseRespRows<Any>) {
        // This runs before the code check, so a failed toggle also closes the loading state.
        activity.dismissLoading()
        if (value.code != ResponseCodes.successCode) {
            activity.showFailTip(value.message)
            return
        }
        activity.setupAdapter()
    }
}
