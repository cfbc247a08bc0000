/*
 * Shared singleton collector for patch responses. Emitting to it shows nothing, posts nothing and
 * changes no cached state.
 */
package com.elrenix.customer.ui.home

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.PatchBean
import kotlinx.coroutines.flow.FlowCollector
import app.home.keys.ResponseCode

object PatchCollector : FlowCollector<BaseRespRows<PatchBean>> {
    override suspend fun emit(value: BaseRespRows<PatchBean>) {
        value.code
        ResponseCode.successCode()
    }
}
