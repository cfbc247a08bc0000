/*
 * Saves a successful schedule-time response to HomeDataCache and falls back to an empty
 * ScheduleTimeBean when nothing is cached. It always finishes by calling onScheduleTimeUpdated
 * with homeAc.
 */
package com.elrenix.customer.ui.home

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.ScheduleTimeBean
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.flow.FlowCollector
import app.home.keys.ResponseCode

class ScheduleTimeCollector(
    private val homeAc: HomeAc
) : FlowCollector<BaseRespRows<ScheduleTimeBean>> {
    override suspend fun emit(value: BaseRespRows<ScheduleTimeBean>) {
        if (value.code != null && value.code == ResponseCode.successCode() && value.data != null) {
            HomeDataCache.getInstance().saveScheduleTime(value.data)
        }
        // A failed response keeps any earlier cached value, and the fallback fills only an empty
        // cache.
        if (HomeDataCache.getInstance().scheduleTime == null) {
            HomeDataCache.getInstance().saveScheduleTime(ScheduleTimeBean())
        }
        homeAc.viewModel.onScheduleTimeUpdated(homeAc)
    }
}
