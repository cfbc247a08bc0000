/*
 * Handles switch results from uiState_startOffScene. Success only records TipType.SUCCESS. A
 * failure stores the message, with an empty string when it is null, and sets FAIL. A tip is shown
 * only if the fragment set viewModel.enabled on a switch tap, and the flag is cleared, so one tap
 * shows at most one tip.
 */
package com.elrenix.customer.ui.function.fragment

import androidx.lifecycle.lifecycleScope
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.baselibrary.util.TipUtils
import kotlinx.coroutines.flow.FlowCollector
import app.home.keys.ResponseCodes

class TipResultCollector(private val fragment: SceneAutoFragment) : FlowCollector<BaseRespRows<Any>> {

    override suspend fun emit(value: BaseRespRows<Any>) {
        fragment.handleResponse(value)
    }

    private suspend fun SceneAutoFragment.handleResponse(result: BaseRespRows<Any>) {
        hideLoading()
        when (result.code) {
            ResponseCodes.code200 -> {
                viewModel.tipType = TipType.SUCCESS
            }

            else -> {
                viewModel.tipMessage = result.message ?: ""
                viewModel.tipType = TipType.FAIL
                if (viewModel.enabled) {
                    viewModel.enabled = false
                    TipUtils.getInstance().show(requireActivity(), viewModel.tipMessage, viewModel.tipType, lifecycleScope)
                }
            }
        }
        // The reload runs for both outcomes, so the list is requested again after every switch
        // response.
        viewModel.loadAutoSceneList()
    }
}
