/*
 * Exposes one shared result flow with no replay and a 10-entry buffer. Nothing in this class emits
 * to it, so callers do both the emitting and the collecting.
 */
package com.elrenix.customer.ui.setting.activity.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class ResultFlowViewModel: BaseViewModel() {

    var resultFlow = MutableSharedFlow<BaseRespRows<Any>>(0, 10, BufferOverflow.SUSPEND)

}
