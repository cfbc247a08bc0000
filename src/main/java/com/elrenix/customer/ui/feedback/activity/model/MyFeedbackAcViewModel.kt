/*
 * Loads the current user's feedback for the current house one page at a time and collects the
 * items into feedbackItems. Each response, whether it succeeds or fails, is emitted on
 * feedbackFlow, which replays nothing and buffers up to 10 values.
 */
package com.elrenix.customer.ui.feedback.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.FeedbackItemBean
import com.elrenix.commonmodule.bean.FeedbackListBean
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class MyFeedbackAcViewModel : BaseViewModel() {

    /**
     * This value is sent as the requested page. It is never changed in this class.
     */
    var pageNum: Int = 1
    val pageSize: Int = 10

    var feedbackItems = mutableListOf<FeedbackItemBean>()
    var feedbackFlow: MutableSharedFlow<BaseRespRows<FeedbackListBean>> =
        MutableSharedFlow(0, 10, BufferOverflow.SUSPEND)

    fun loadFeedbackList() {
        launchUIWithResult({
            // Both the account token and currentHouse.spaceId must be cached, otherwise the !!
            // throws a NullPointerException.
            ApiClient.service.getFeedbackPage(
                HomeDataCache.getInstance().accountInfo?.aiotToken!!, mutableMapOf<String, Any>(
                    "pageNum" to pageNum,
                    "pageSize" to pageSize,
                    "spaceId" to HomeDataCache.getInstance().currentHouse?.spaceId!!
                )
            )
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                val rows = BaseRespRows<FeedbackListBean>().apply {
                    this.code = code
                    this.message = error
                }
                feedbackFlow.tryEmit(rows)
            }

        }, { onFeedbackListResult(it) })
    }

    fun onFeedbackListResult(it: BaseRespRows<FeedbackListBean>?) {
        if (it != null && it.code == ResponseCodes.successCode && it.data != null) {
            // The first page replaces whatever was loaded before
            if ((it.data as FeedbackListBean).first) {
                feedbackItems.clear()
            }
            // Pages that are not first are appended. For example, a first page of 10 items
            // followed by a later page of 10 leaves 20 items.
            feedbackItems.addAll(it.data!!.itemList)
        }
        feedbackFlow.tryEmit(it!!)
    }
}
