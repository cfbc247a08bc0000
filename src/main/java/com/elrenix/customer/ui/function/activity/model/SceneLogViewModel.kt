package com.elrenix.customer.ui.function.activity.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.SceneLogBean
import com.elrenix.commonmodule.bean.SceneLogItem
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class SceneLogViewModel: BaseViewModel() {

    val logItems = mutableListOf<SceneLogItem>()

    /**
     * No replay; up to 10 emissions are buffered, then emitters suspend until collectors catch up.
     */
    val logFlow = MutableSharedFlow<BaseRespRows<SceneLogBean>>(0, 10, BufferOverflow.SUSPEND)

    fun reload() {}

}
