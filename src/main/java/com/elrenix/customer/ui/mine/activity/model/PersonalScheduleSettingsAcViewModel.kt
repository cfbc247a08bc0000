/*
 * Loads and saves the account's personal schedule time through the API, passing the cached token
 * with each request. Results arrive on scheduleTimeFlow and saveResultFlow. A failure becomes a
 * response holding only the code and message, so collectors read both outcomes from one stream.
 * Saving sends whatever ScheduleTimeBean HomeDataCache currently holds, so edits must be made to
 * that cached object before editScheduleTimeDetail is called.
 */
package com.elrenix.customer.ui.mine.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.ScheduleTimeBean
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class PersonalScheduleSettingsAcViewModel : BaseViewModel() {

    /**
     * A buffer of 10 lets tryEmit pass results on without suspending while a collector is slow.
     * With no collector, the value is dropped because replay is 0.
     */
    val scheduleTimeFlow = MutableSharedFlow<BaseRespRows<ScheduleTimeBean>>(
        replay = 0, // 订阅者不会收到之前的事件
        extraBufferCapacity = 10, // 可选：缓冲区容量
        onBufferOverflow = kotlinx.coroutines.channels.BufferOverflow.SUSPEND // 缓冲区满时的行为
    )

    val saveResultFlow = MutableSharedFlow<BaseRespRows<Any?>>(
        replay = 0, // 订阅者不会收到之前的事件
        extraBufferCapacity = 10, // 可选：缓冲区容量
        onBufferOverflow = kotlinx.coroutines.channels.BufferOverflow.SUSPEND // 缓冲区满时的行为
    )

    fun getScheduleTimeDetail() {
        launchUIWithResult({
            ApiClient.getService()
                .getScheduleTimeDetail(
                    HomeDataCache.getInstance().accountInfo?.aiotToken!!,
                    mutableMapOf<String, String>().apply {
                        put(
                            "accountId",
                            HomeDataCache.getInstance().accountInfo?.accountId!!
                        )
                    })
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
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
            ApiClient.getService()
                .editScheduleTime(
                    HomeDataCache.getInstance().accountInfo?.aiotToken!!,
                    createJsonRequestBody(gson.toJson(HomeDataCache.getInstance().scheduleTime?.apply {
                        accountId = HomeDataCache.getInstance().accountInfo?.accountId
                    }))
                )
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                saveResultFlow.tryEmit(BaseRespRows<Any?>().apply {
                    this.code = code
                    message = error
                })
            }
        }) {
            saveResultFlow.tryEmit(it!!)
        }
    }
}
