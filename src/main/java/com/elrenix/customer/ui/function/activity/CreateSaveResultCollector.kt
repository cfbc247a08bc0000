/*
 * Handles the save response for the scene-creation screen. The loading indicator is always
 * dismissed first. A code other than 200 shows the server message, and a 200 code closes the
 * screen through finishWithCancel.
 */
package com.elrenix.customer.ui.function.activity

import com.elrenix.baselibrary.base.bean.BaseRespRows
import app.home.keys.ResponseCodes
import kotlinx.coroutines.flow.FlowCollector

/**
 * 保存结果收集器
 */
class CreateSaveResultCollector(private val activity: SceneCreateAc) : FlowCollector<BaseRespRows<Any>> {
    override suspend fun emit(rows: BaseRespRows<Any>) {
        activity.dismissLoading()
        // Only an exact match with ResponseCodes.code200 counts as success; any other code takes
        // the failure path.
        if (rows.code != ResponseCodes.code200) {
            activity.showFailTip(rows.message)
        } else {
            activity.finishWithCancel()
        }
    }
}
