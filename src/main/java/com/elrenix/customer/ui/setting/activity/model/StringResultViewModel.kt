/*
 * Holds a mutable text field and two shared flows, one for strings and one for generic results,
 * each with no replay and a 10-entry buffer. Both flows are private, so only code inside this
 * class can reach them.
 */
package com.elrenix.customer.ui.setting.activity.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class StringResultViewModel: BaseViewModel() {

    var text = ""
    /**
     * 字符串监听
     */
    private var stringResultFlow = MutableSharedFlow<BaseRespRows<String>>(0, 10, BufferOverflow.SUSPEND)

    /**
     * 结果监听
     */
    private var resultFlow = MutableSharedFlow<BaseRespRows<Any>>(0, 10, BufferOverflow.SUSPEND)


}
