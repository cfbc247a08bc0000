/*
 * Handles the result of a visitor delete request for the visitor list screen. It hides the loading
 * indicator, then branches on the response code. On success it removes the row recorded in
 * `deletePosition` and requests the list again. On failure it shows the server message.
 */
package com.elrenix.customer.ui.mine.activity

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.customer.R
import app.home.keys.ResponseCodes
import kotlinx.coroutines.flow.FlowCollector

class DeleteResultCollector(
    private val activity: VisitorActivity
) : FlowCollector<BaseRespRows<Any>> {

    override suspend fun emit(value: BaseRespRows<Any>) {
        activity.dismissLoading()
        when (value.code) {
            ResponseCodes.successCode -> {
                activity.showTip(activity.getString(R.string.common_delete_success), TipType.SUCCESS)
                // -1 means no row was recorded. Otherwise it is the adapter position saved by the
                // delete button, so a value of 2 removes the third visitor.
                if (activity.viewModel.deletePosition != -1) {
                    activity.viewModel.visitors.removeAt(activity.viewModel.deletePosition)
                }
                // The loading indicator shown here is dismissed by `VisitorListCollector` when the
                // reload result arrives. The reload uses the view model's current `pageNum`.
                activity.showLoading()
                activity.viewModel.getVisitorList()
            }
            else -> {
                activity.showFailTip(value.message)
            }
        }
    }
}
