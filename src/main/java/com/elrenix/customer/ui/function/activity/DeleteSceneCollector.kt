/*
 * Handles each delete result from SceneMoreSettingAc's view model. Loading always ends first. A
 * 200 code shows a success tip, closes any open SceneCreateAc, clears the cached current scene,
 * posts an event through the view model and leaves the settings page. Any other code shows the
 * response message.
 */
package com.elrenix.customer.ui.function.activity

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.baselibrary.util.ActivityStack
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R

import kotlinx.coroutines.flow.FlowCollector

import app.home.keys.ResponseCodes
import event.EventMessage

/**
 * 删除场景：成功后关闭场景创建页并返回
 */
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "UNCHECKED_CAST", "USELESS_CAST")
class DeleteSceneCollector(private val activity: SceneMoreSettingAc) :
    FlowCollector<BaseRespRows<Any>> {
    override suspend fun emit(respRows: BaseRespRows<Any>) {
        activity.dismissLoading()
        if (respRows.code == ResponseCodes.code200){
            activity.showTip(
                activity.getString(R.string.common_delete_success),
                TipType.SUCCESS
            )
            // Finishing is skipped when no SceneCreateAc is on the activity stack.
            if (ActivityStack.getInstance().isActivityExists(SceneCreateAc::class.java.name)) {
                ActivityStack.getInstance().finishActivities(SceneCreateAc::class.java)
            }
            // The page's click handlers and name dialog read this cached scene, so it is cleared
            // before the page is left.
            HomeDataCache.getInstance().sceneCurrent = null
            activity.viewModel.postEvent(
                EventMessage(
                    204,
                    ""
                )
            )
            activity.onBackPressed()
        }else{
            activity.showFailTip(respRows.message)
        }
    }

}
