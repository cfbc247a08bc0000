/*
 * Consumes scene-detail responses for SceneDetailAc. Loading is dismissed, then a non-200 code
 * shows the server message. A 200 code stores the returned scene in HomeDataCache and redraws the
 * screen from it.
 */
package com.elrenix.customer.ui.function.activity

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.SceneBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.ResponseCodes
import kotlinx.coroutines.flow.FlowCollector

class DetailRespCollector(private val activity: SceneDetailAc) : FlowCollector<BaseRespRows<SceneBeanItem>> {
    override suspend fun emit(rows: BaseRespRows<SceneBeanItem>) {
        activity.dismissLoading()
        if (rows.code != ResponseCodes.code200){
            activity.showFailTip(rows.message)
        }else{
            // The cache is written before bindSceneData runs because that method reads the scene
            // through HomeDataCache, not from rows.data.
            HomeDataCache.instance.setSceneDetail(rows.data)
            activity.bindSceneData()
        }
    }
}
