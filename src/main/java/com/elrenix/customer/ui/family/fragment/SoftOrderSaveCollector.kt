/*
 * Reports a save result. Every emitted string posts events 108, 112 and 107 in that order, and
 * only then is the failure toast considered.
 */
package com.elrenix.customer.ui.family.fragment

import com.elrenix.customer.R
import event.EventMessage
import kotlinx.coroutines.flow.FlowCollector

/**
 * 保存结果：发送事件，结果不是 "success" 时提示保存失败
 */
internal class SoftOrderSaveCollector(
    private val fragment: DeviceFragment,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.viewModel.postEvent(EventMessage(108, ""))
        fragment.viewModel.postEvent(EventMessage(112, ""))
        fragment.viewModel.postEvent(EventMessage(107, ""))
        // The comparison is exact and case-sensitive, so "Success" counts as a failure.
        if (value != "success") {
            fragment.showToast(fragment.getString(R.string.soft_order_info_save_fail))
        }
    }
}
