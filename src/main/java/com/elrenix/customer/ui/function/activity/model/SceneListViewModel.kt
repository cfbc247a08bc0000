package com.elrenix.customer.ui.function.activity.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.SceneBeanItem
import app.home.keys.TabTypes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 描述 : 场景列表的ViewModel
 */
class SceneListViewModel : BaseViewModel() {

    /**
     * 默认查询"我的"列表
     */
    var sourceId = TabTypes.tabMine

    /**
     * 关键词
     */
    var keyword = ""

    /**
     * 场景列表
     */
    var sceneFlow: MutableSharedFlow<BaseRespRows<SceneBeanItem>> = MutableSharedFlow(0, 10, BufferOverflow.SUSPEND)


    fun reload() {
    }

}
