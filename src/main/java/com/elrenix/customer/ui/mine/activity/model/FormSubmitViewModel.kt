package com.elrenix.customer.ui.mine.activity.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class FormSubmitViewModel : BaseViewModel() {

    var title = ""
    var description = ""

    /**
     * Title and description start empty. Submit results go to resultFlow, which buffers up to 10
     * unread results.
     */
    val resultFlow = MutableSharedFlow<BaseRespRows<Any?>>(
        extraBufferCapacity = 10,//缓存10个数据
        onBufferOverflow = BufferOverflow.SUSPEND//缓存数据溢出时等待
    )
}
