/*
 * Handles the save response for the scene-creation screen, branching on the cached aiType as well
 * as the response code. Loading is always dismissed first. After that, failure shows the server
 * message and success closes the screen with finishWithCancel.
 */
package com.elrenix.customer.ui.function.activity

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.ResponseCodes
import kotlinx.coroutines.flow.FlowCollector

/**
 * 保存结果收集器
 */
class CreateSaveResultWithModeCollector(private val activity: SceneCreateAc) : FlowCollector<BaseRespRows<Any>> {
    override suspend fun emit(rows: BaseRespRows<Any>) {
        activity.dismissLoading()
        if (rows.code != ResponseCodes.code200) {
            // The "4", "3" and else branches each call showFailTip with rows.message, so a failed
            // save gives the same result for any aiType.
            when (HomeDataCache.instance.aiType) {
                "4" -> {
                    activity.showFailTip(rows.message)
                }
                "3" -> {
                    activity.showFailTip(rows.message)
                }
                else -> {
                    activity.showFailTip(rows.message)
                }
            }

        } else {
            // The "4", "3" and else branches each call finishWithCancel, so a successful save
            // closes the screen the same way for any aiType.
            when (HomeDataCache.instance.aiType) {
                "4" -> {
                    activity.finishWithCancel()
                }
                "3" -> {
                    activity.finishWithCancel()
                }
                else -> {
                    activity.finishWithCancel()
                }
            }

        }
    }
}
