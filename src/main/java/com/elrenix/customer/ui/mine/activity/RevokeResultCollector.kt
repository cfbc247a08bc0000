/*
 * Collected from authorDebugFlow: dismisses loading, then leaves the page through onBackPressed
 * when the code equals the 200 constant, otherwise shows the response message.
 */
package com.elrenix.customer.ui.mine.activity

import app.home.keys.ResponseCodes
import com.elrenix.baselibrary.base.bean.BaseRespRows
import kotlinx.coroutines.flow.FlowCollector

class RevokeResultCollector(private val activity: MineAuthorAc) :FlowCollector<BaseRespRows<Any>> {
    override suspend fun emit(result: BaseRespRows<Any>) {
        activity.dismissLoading()
        if(result.code == ResponseCodes.code200) {
            activity.onBackPressed()
        }else {
            activity.showFailTip(result.message)
        }
    }
}
