/*
 * Handles each visitor list response. It hides the loading indicator and ends the refresh and
 * load-more animations, using the `last` flag to decide whether more pages remain. It then updates
 * the empty state from the view model's `visitors`. It binds the adapter on success or shows the
 * server message on failure.
 */
package com.elrenix.customer.ui.mine.activity

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.VisitorBean
import app.home.keys.ResponseCodes
import kotlinx.coroutines.flow.FlowCollector

class VisitorListCollector(
    private val activity: VisitorActivity
) : FlowCollector<BaseRespRows<VisitorBean>> {

    override suspend fun emit(value: BaseRespRows<VisitorBean>) {
        activity.dismissLoading()
        // `last` is null when `data` is null. That case finishes like a non-final page, so load
        // more stays enabled.
        when (value.data?.last) {
            true -> {
                activity.binding.refreshLayout.finishRefresh()
                activity.binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            false -> {
                activity.binding.refreshLayout.finishRefresh()
                activity.binding.refreshLayout.finishLoadMore()
            }
            else -> {
                activity.binding.refreshLayout.finishRefresh()
                activity.binding.refreshLayout.finishLoadMore()
            }
        }
        // This runs before the response code is checked. A failed response still updates the empty
        // state from whatever `visitors` currently holds.
        activity.updateEmptyState(activity.viewModel.visitors)
        when (value.code) {
            ResponseCodes.successCode -> {
                // The first success creates the adapter. Later successes only call
                // `notifyDataSetChanged`.
                activity.loadAdapter()
            }

            else -> {
                activity.showFailTip(value.message)
            }
        }
    }
}
