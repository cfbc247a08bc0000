/*
 * Handles the save response for SkillCreateAc by hiding loading, then leaving through
 * onBackPressed on code 200 (which resets the cached skill) or otherwise showing the server
 * message.
 */
package com.elrenix.customer.ui.function.activity

import com.elrenix.baselibrary.base.bean.BaseRespRows

import kotlinx.coroutines.flow.FlowCollector

import app.home.keys.ResponseCodes

internal class SaveResultCollector(private val activity: SkillCreateAc) : FlowCollector<BaseRespRows<Any>> {
    override suspend fun emit(value: BaseRespRows<Any>) {
        activity.dismissLoading()
        if (value.code == ResponseCodes.code200) {
            activity.onBackPressed()
        } else {
            activity.showFailTip(value.message)
        }
    }
}
