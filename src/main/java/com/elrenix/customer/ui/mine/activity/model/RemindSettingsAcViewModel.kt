/*
 * Loads and saves the account's reminder schedule through the API client and reports each outcome
 * on a shared flow: a fetch emits the server response on scheduleTimeFlow, an edit emits it on
 * editResultFlow. Both read the token and account id from HomeDataCache, so account info must be
 * cached before either is called.
 */
package com.elrenix.customer.ui.mine.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.ScheduleTimeBean
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class RemindSettingsAcViewModel : BaseViewModel() {

    /**
     * Replay is 0, so values emitted while nothing collects are dropped; the 10-slot buffer lets
     * tryEmit succeed while collectors lag, and tryEmit returns false once it is full.
     */
    val messageFlow = MutableSharedFlow<String>(0, 10, BufferOverflow.SUSPEND)
    val scheduleTimeFlow = MutableSharedFlow<BaseRespRows<ScheduleTimeBean>>(0, 10, BufferOverflow.SUSPEND)
    val editResultFlow = MutableSharedFlow<BaseRespRows<Any?>>(0, 10, BufferOverflow.SUSPEND)
    var remark = ""

    fun fetchScheduleTimeDetail() {
        launchUIWithResult({
            ApiClient.apiService.getScheduleTimeDetail(HomeDataCache.get().accountInfo?.aiotToken!!, mutableMapOf<String, String>().apply {
                put("accountId", HomeDataCache.get().accountInfo?.accountId!!)
            })
        }, object : RequestCallback {
            override fun onFailed(code: Int?, error: String?) {
                super.onFailed(code, error)
                // A failure becomes a response holding only the code and error, so collectors
                // handle success and failure from one stream.
                scheduleTimeFlow.tryEmit(BaseRespRows<ScheduleTimeBean>().apply {
                    this.code = code
                    message = error
                })
            }
        }) {
            scheduleTimeFlow.tryEmit(it!!)
        }
    }

    fun editScheduleTimeDetail() {
        launchUIWithResult({
            // The cached schedule is sent with the current account id attached
            ApiClient.apiService.editScheduleTime(HomeDataCache.get().accountInfo?.aiotToken!!, createJsonRequestBody(gson.toJson(HomeDataCache.get().scheduleTime?.apply {
                // apply sets accountId on the object held by the cache itself before Gson
                // serialises it.
                accountId = HomeDataCache.get().accountInfo?.accountId!!
            })))
        }, object : RequestCallback {
            override fun onFailed(code: Int?, error: String?) {
                super.onFailed(code, error)
                editResultFlow.tryEmit(BaseRespRows<Any?>().apply {
                    this.code = code
                    message = error
                })
            }
        }) {
            editResultFlow.tryEmit(it!!)
        }
    }
}
