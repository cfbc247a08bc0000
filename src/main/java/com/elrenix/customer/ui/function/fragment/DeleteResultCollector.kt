/*
 * Handles the result of deleting one scene from a row's delete button, after the loading indicator
 * is hidden. On code200 it shows a success tip and asks the view model to reload the whole scene
 * list, so the row goes away only through that reload. Any other code toasts the server message.
 */
package com.elrenix.customer.ui.function.fragment

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.customer.R
import kotlinx.coroutines.flow.FlowCollector
import app.home.keys.ResponseCodes

class DeleteResultCollector(private val fragment: SceneAutoFragment) : FlowCollector<BaseRespRows<Any>> {

    override suspend fun emit(value: BaseRespRows<Any>) {
        fragment.handleResponse(value)
    }

    private suspend fun SceneAutoFragment.handleResponse(result: BaseRespRows<Any>) {
        hideLoading()
        when (result.code) {
            ResponseCodes.code200 -> {
                showTip(getString(R.string.common_delete_success), TipType.SUCCESS)
                viewModel.loadAutoSceneList()
            }

            else -> {
                showToast(result.message)
            }
        }
    }
}
