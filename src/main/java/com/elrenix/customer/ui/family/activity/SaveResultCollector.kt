/*
 * Handles the save result: on the success code it shows a success tip and closes CardManageAc,
 * otherwise it shows the message carried in the response.
 */
package com.elrenix.customer.ui.family.activity

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.customer.R
import app.home.keys.ResponseCodes
import kotlinx.coroutines.flow.FlowCollector

class SaveResultCollector(private val activity: CardManageAc) : FlowCollector<BaseRespRows<Any>> {
    override suspend fun emit(value: BaseRespRows<Any>) {
        if (value.code == ResponseCodes.successCode) {
            activity.showTip(activity.getString(R.string.save_success_text), TipType.SUCCESS)
            activity.finish()
        } else {
            activity.showFailTip(value.message)
        }
    }
}
