/*
 * Collects the results that SceneAutoFragment reads from uiState_pendingScene. Each result first
 * hides the loading indicator. On code200 it posts events 108 and then 204 through the view model.
 * Any other code shows the server message as a toast. Event 204 is also the code that
 * onEventMessage in the fragment handles by reloading.
 */
package com.elrenix.customer.ui.function.fragment

import com.elrenix.baselibrary.base.bean.BaseRespRows
import kotlinx.coroutines.flow.FlowCollector
import event.EventMessage
import app.home.keys.ResponseCodes

class ActionResultCollector(private val fragment: SceneAutoFragment) : FlowCollector<BaseRespRows<Any>> {

    override suspend fun emit(value: BaseRespRows<Any>) {
        fragment.handleResponse(value)
    }

    private suspend fun SceneAutoFragment.handleResponse(result: BaseRespRows<Any>) {
        hideLoading()
        when (result.code) {
            ResponseCodes.code200 -> {
                viewModel.postEvent(EventMessage(108, ""))
                viewModel.postEvent(EventMessage(204, ""))
            }

            else -> {
                showToast(result.message)
            }
        }
    }
}
