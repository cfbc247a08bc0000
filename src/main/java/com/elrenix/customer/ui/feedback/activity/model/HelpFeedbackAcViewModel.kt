/*
 * Fetches help entries of a given type for two sections, hot items and questions, each with its
 * own load method, result handler, list and flow. A load call runs the request through
 * launchUIWithResult. A result goes to the section's handler and a failure goes to onError. Both
 * paths emit on the section's flow, so observers hear of every outcome and can then read the
 * refreshed list.
 */
package com.elrenix.customer.ui.feedback.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.HelpBean
import com.elrenix.commonmodule.bean.HelpItemBean
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class HelpFeedbackAcViewModel : BaseViewModel() {

    var selectedType: Int = -1
    var hotItems = mutableListOf<HelpItemBean>()
    var questionItems = mutableListOf<HelpItemBean>()
    /**
     * Returns the same mutable list object as hotItems, not a copy, so any change made through it
     * changes hotItems too.
     */
    val hotList get() = hotItems
    val questionList get() = questionItems

    val lock = Any()

    var hotFlow: MutableSharedFlow<BaseRespRows<HelpBean>>
    var questionFlow: MutableSharedFlow<BaseRespRows<HelpBean>>

    init {
        // Replay is 0 and the extra buffer holds 10, so a subscriber that starts later misses
        // earlier results. tryEmit returns false and drops the value when the buffer is full.
        hotFlow = MutableSharedFlow(0, 10, BufferOverflow.SUSPEND)
        questionFlow = MutableSharedFlow(0, 10, BufferOverflow.SUSPEND)
    }

    fun loadQuestionList(pType: Int) {
        launchUIWithResult({
            // The !! throws a NullPointerException when no account or token is cached, so the
            // request cannot start before login.
            ApiClient.service.getHelpFeedbackList(
                HomeDataCache.getInstance().accountInfo?.aiotToken!!, mutableMapOf<String, Any>(
                    "type" to pType
                )
            )
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                // Builds an empty response that carries only the error code and message, so
                // observers can handle failures like normal results.
                val rows = BaseRespRows<HelpBean>().apply {
                    this.code = code
                    this.message = error
                }
                questionFlow.tryEmit(rows)
            }

        }, { onQuestionListResult(it) })
    }

    fun onQuestionListResult(it: BaseRespRows<HelpBean>?) {
        if (it != null && it.code == ResponseCodes.successCode && it.data != null) {
            // The list is replaced only on a success code with non-null data. On any other outcome
            // the old items stay in place, but the response is still emitted.
            if (questionItems.isNotEmpty()) questionItems.clear()
            questionItems.addAll(it.data!!)
        }
        questionFlow.tryEmit(it!!)
    }

    fun loadHotList(pType: Int) {
        launchUIWithResult({
            ApiClient.service.getHelpFeedbackList(
                HomeDataCache.getInstance().accountInfo?.aiotToken!!, mutableMapOf<String, Any>(
                    "type" to pType
                )
            )
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                val rows = BaseRespRows<HelpBean>().apply {
                    this.code = code
                    this.message = error
                }
                hotFlow.tryEmit(rows)
            }

        }, { onHotListResult(it) })
    }

    fun onHotListResult(it: BaseRespRows<HelpBean>?) {
        if (it != null && it.code == ResponseCodes.successCode && it.data != null) {
            if (hotItems.isNotEmpty()) hotItems.clear()
            hotItems.addAll(it.data!!)
        }
        hotFlow.tryEmit(it!!)
    }


}
