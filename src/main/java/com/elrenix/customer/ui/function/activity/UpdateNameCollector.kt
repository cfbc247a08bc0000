/*
 * Handles each save result from SceneMoreSettingAc's view model. A 200 code copies the view
 * model's sceneId into the cached scene name and the name label, then shows a success tip. Any
 * other code shows the response message.
 */
package com.elrenix.customer.ui.function.activity

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R

import kotlinx.coroutines.flow.FlowCollector

import app.home.keys.ResponseCodes

/**
 * 编辑名字
 */
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "UNCHECKED_CAST", "USELESS_CAST")
class UpdateNameCollector(private val activity: SceneMoreSettingAc) :
    FlowCollector<BaseRespRows<Any>> {
    override suspend fun emit(respRows: BaseRespRows<Any>) {
        // This runs before the code check, so loading ends whatever the result.
        activity.dismissLoading()
        if (respRows.code == ResponseCodes.code200){
            HomeDataCache.getInstance().sceneCurrent?.name = activity.viewModel.sceneId
            activity.binding.tvSceneName.text = activity.viewModel.sceneId
            activity.showTip(
                activity.getString(R.string.common_update_success),
                TipType.SUCCESS
            )
        }else{
            activity.showFailTip(respRows.message)
        }
    }

}
