/*
 * Reports failed AiEnumBean responses to homeAc and does nothing with successful ones.
 */
package com.elrenix.customer.ui.home

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.AiEnumBean
import kotlinx.coroutines.flow.FlowCollector
import app.home.keys.ResponseCode

class AiEnumCollector(
    private val homeAc: HomeAc
) : FlowCollector<BaseRespRows<AiEnumBean>> {
    override suspend fun emit(value: BaseRespRows<AiEnumBean>) {
        // A missing code counts as a failure, so the server message is shown then too.
        if (value.code == null || value.code != ResponseCode.successCode()) {
            homeAc.showFailTip(value.message)
        }
    }
}
