/*
 * Handles each review-update response from ResidentDetailsActivity's resultFlow and first hides
 * the loading indicator. On code200 it shows a success tip, posts event 307 through the view model
 * and finishes the activity. Any other code shows the response message as a failure tip.
 */
package com.elrenix.customer.ui.mine.activity

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.customer.R
import kotlinx.coroutines.flow.FlowCollector
import event.EventMessage
import app.home.keys.ResponseCodes

/**
 * 用户审核信息
 */
class ResidentDetailsUpdateCollector(private val activity: ResidentDetailsActivity) : FlowCollector<BaseRespRows<Any>> {
    override suspend fun emit(resp: BaseRespRows<Any>) {
        activity.dismissLoading()
        if (resp.code == ResponseCodes.code200) {
            activity.showTip(activity.getString(R.string.common_update_success), TipType.SUCCESS)
            activity.viewModel.postEvent(EventMessage(307,""))
            activity.finish()
        } else {
            activity.showFailTip(resp.message)
        }
    }
}
