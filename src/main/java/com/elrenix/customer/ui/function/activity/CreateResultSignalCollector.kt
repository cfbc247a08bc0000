/*
 * Ignores the emitted string; on each signal it hides the loading indicator and then opens the
 * icon picker on the scene-creation screen.
 */
package com.elrenix.customer.ui.function.activity

import kotlinx.coroutines.flow.FlowCollector

/**
 * 创建结果信号收集器
 */
class CreateResultSignalCollector(private val activity: SceneCreateAc) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.dismissLoading()
        activity.showIconPicker()
    }
}
