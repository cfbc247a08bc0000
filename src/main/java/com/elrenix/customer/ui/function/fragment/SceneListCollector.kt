/*
 * Receives the scene-list responses from uiState_sceneList. It always ends the pull-to-refresh
 * animation first. It then redraws rows through refreshAdapter on code200, or toasts the server
 * message otherwise. It never calls hideLoading.
 */
package com.elrenix.customer.ui.function.fragment

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.SceneBean
import kotlinx.coroutines.flow.FlowCollector
import app.home.keys.ResponseCodes

class SceneListCollector(private val fragment: SceneAutoFragment) : FlowCollector<BaseRespRows<SceneBean>> {

    override suspend fun emit(value: BaseRespRows<SceneBean>) {
        fragment.handleResponse(value)
    }

    private suspend fun SceneAutoFragment.handleResponse(result: BaseRespRows<SceneBean>) {

        finishRefresh()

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
