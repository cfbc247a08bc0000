/*
 * On every emitted string, whose content is ignored, sets up the daily task through RemindUtils
 * with homeAc.
 */
package com.elrenix.customer.ui.home

import com.elrenix.commonmodule.utils.RemindUtils
import kotlinx.coroutines.flow.FlowCollector

class RemindCollector(
    private val homeAc: HomeAc
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        RemindUtils.initDailyTask(homeAc)
    }
}
