/*
 * Collects the uiState_deleteSceneList results for SceneAutoFragment and hides loading first. On
 * code200 it only redraws the existing items through refreshAdapter, with no reload request,
 * unlike DeleteResultCollector. Any other code toasts the message.
 */
package com.elrenix.customer.ui.function.fragment

import com.elrenix.baselibrary.base.bean.BaseRespRows
import kotlinx.coroutines.flow.FlowCollector
import app.home.keys.ResponseCodes

class RefreshListCollector(private val fragment: SceneAutoFragment) : FlowCollector<BaseRespRows<Any>> {

    override suspend fun emit(value: BaseRespRows<Any>) {
        fragment.handleResponse(value)
    }

    private suspend fun SceneAutoFragment.handleResponse(result: BaseRespRows<Any>) {
        hideLoading()
        when (result.code) {
            ResponseCodes.code200 -> {
                refreshAdapter()
            }

            else -> {
                showToast(result.message)
            }
        }
    }
}
