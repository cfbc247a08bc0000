/*
 * Handles each phone-list result for PhoneListAc. It stops the loading and refresh indicators,
 * rebuilds the view model's list (filled only on the success code), shows the message otherwise,
 * and then asks the activity to redraw.
 */
package com.elrenix.customer.ui.mine.activity

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.PhoneBean
import kotlinx.coroutines.flow.FlowCollector
import app.home.keys.ResponseCodes

class ListResultCollector(private val activity: PhoneListAc): FlowCollector<BaseRespRows<PhoneBean>> {
    override suspend fun emit(value: BaseRespRows<PhoneBean>) {
        handleRows(value)
    }

    suspend fun handleRows(rows: BaseRespRows<PhoneBean>) {
        activity.dismissLoading()
        activity.binding.refreshLayout.finishRefresh()

        // A new empty list is set before the code check, so a failed or empty response shows the
        // empty layout instead of the previous rows.
        activity.viewModel.phoneList = arrayListOf()

        if (rows.code == ResponseCodes.successCode) {
            rows.data?.run {
                if (isNotEmpty()) {
                    activity.viewModel.phoneList?.addAll(this)
                }
            }
        } else {
            activity.showFailTip(rows.message)
        }

        activity.updateList()
    }
}
