/*
 * Finishes a scene-list load. Success stops the pending job, ends the refresh layout's refresh and
 * posts event 107. Failure calls refresh again and then toasts the server message.
 */
package com.elrenix.customer.ui.family.fragment

import app.home.keys.ResponseCodes
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.SceneBean
import event.EventMessage
import kotlinx.coroutines.flow.FlowCollector

internal class SceneListCollector(
    private val fragment: DeviceFragment,
) : FlowCollector<BaseRespRows<SceneBean>> {
    override suspend fun emit(value: BaseRespRows<SceneBean>) {
        if (value.code != ResponseCodes.accessor.successCode) {
            fragment.refresh()
            fragment.showToast(value.message)
        } else {
            fragment.clearJob()
            fragment.binding.refreshLayout.finishRefresh()
            fragment.viewModel.postEvent(EventMessage(107, ""))
        }

    }
}
