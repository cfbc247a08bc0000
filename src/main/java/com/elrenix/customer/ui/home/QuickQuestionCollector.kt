/*
 * Caches a successful, non-empty quick-question response in HomeDataCache and posts event 142
 * through homeAc's view model. Failures show the server message instead.
 */
package com.elrenix.customer.ui.home

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.QuickQuestionBean
import com.elrenix.commonmodule.bean.QuickQuestionBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import event.EventMessage
import kotlinx.coroutines.flow.FlowCollector
import app.home.keys.ResponseCode

class QuickQuestionCollector(
    private val homeAc: HomeAc
) : FlowCollector<BaseRespRows<QuickQuestionBean>> {
    override suspend fun emit(value: BaseRespRows<QuickQuestionBean>) {
        if (value.code == null || value.code != ResponseCode.successCode()) {
            homeAc.showFailTip(value.message)
        } else {
            // A successful but null or empty list returns early, which leaves the cache unchanged
            // and posts nothing.
            if (value.data == null || value.data!!.isEmpty()) {
                return
            }
            // The items are copied into a new ArrayList, so the cache holds its own list rather
            // than the response's.
            HomeDataCache.getInstance().saveQuickQuestions(ArrayList<QuickQuestionBeanItem>().apply {
                addAll(value.data!!)
            })
            homeAc.viewModel.postEvent(
                EventMessage(
                    142,
                    ""
                )
            )
        }
    }
}
