/*
 * Stores a successful commute-detail response in the shared HomeDataCache, makes sure the cache
 * holds a value afterwards, and then tells homeAc's view model to refresh.
 */
package com.elrenix.customer.ui.home

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.CommuteDetailInfoBean
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.flow.FlowCollector
import app.home.keys.ResponseCode

class CommuteDetailCollector(
    private val homeAc: HomeAc
) : FlowCollector<BaseRespRows<CommuteDetailInfoBean>> {
    override suspend fun emit(value: BaseRespRows<CommuteDetailInfoBean>) {
        if (value.code != null && value.code == ResponseCode.successCode() && value.data != null) {
            HomeDataCache.getInstance().saveCommuteDetail(value.data)
        }
        // On failure the earlier cached value stays, and an empty bean is stored only when none
        // exists, so the cache is non-null when onCommuteDetailUpdated runs.
        if (HomeDataCache.getInstance().commuteDetail == null) {
            HomeDataCache.getInstance().saveCommuteDetail(CommuteDetailInfoBean())
        }
        homeAc.viewModel.onCommuteDetailUpdated()
    }
}
