/*
 * Reacts to each emitted string without reading it: it stops the fragment's pending job, ends the
 * pull-to-refresh, rebuilds the tabs, then starts the auth-list and main-scene loads and posts
 * event 117.
 */
package com.elrenix.customer.ui.family.fragment

import com.elrenix.baselibrary.util.LogUtils
import event.EventMessage
import kotlinx.coroutines.flow.FlowCollector

internal class AllFlowCollector(
    private val fragment: DeviceFragment,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        LogUtils.log("record launch time DeviceFragment getAllFlow")
        fragment.clearJob()
        fragment.binding.refreshLayout.finishRefresh()
        fragment.initTabs()
        fragment.viewModel.loadAuthList()
        fragment.viewModel.loadMainSceneList()
        fragment.viewModel.postEvent(EventMessage(117, ""))
    }
}
