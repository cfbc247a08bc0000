/*
 * Runs a debug-permission exchange. authorDebug sends a grant or terminate request to
 * operatePermission, and stopDebug revokes through terminatePermission. Each of these reports the
 * reply or a wrapped error on its own shared flow. Two timer jobs in viewModelScope feed
 * statusFlow and heartbeatFlow. Each start call cancels the previous job of its kind, and both
 * timers end when the ViewModel is cleared. Requests need HomeDataCache to hold accountInfo and
 * auth, otherwise the !! assertions throw.
 */
package com.elrenix.customer.ui.mine.activity.model

import androidx.lifecycle.viewModelScope
import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class MineAuthorAcViewModel : BaseViewModel() {

    /**
     * No replay: values emitted while nothing collects are dropped.
     */
    var statusFlow = MutableSharedFlow<String>(extraBufferCapacity = 10)        //权限状态
    var authorDebugFlow = MutableSharedFlow<BaseRespRows<Any>>(extraBufferCapacity = 10)
    var stopDebugFlow = MutableSharedFlow<BaseRespRows<Any>>(extraBufferCapacity = 10)
    var heartbeatFlow = MutableSharedFlow<String>(extraBufferCapacity = 10)     //心跳保活
    /**
     *  操作权限：1-授权，2-终止
     */
    var operateType = "1"
    private var statusJob: Job? = null
    private var heartbeatJob : Job? = null
    //授权调试
    fun authorDebug(operateType:String) {
        // The body carries the operateType argument with the cached applyId and accountId. For
        // example, authorDebug("2") asks this endpoint to terminate.
        launchUIWithResult({ ApiClient.instance.service.operatePermission(HomeDataCache.instance.accountInfo?.aiotToken!!, createMapRequestBody(mutableMapOf(
            "operateType" to operateType,
            "applyId" to HomeDataCache.instance.auth?.applyId!!,
            "accountId" to HomeDataCache.instance.accountInfo?.accountId!!
            ))) }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                var author = BaseRespRows<Any>()
                author.code = code
                author.message = error
                authorDebugFlow.tryEmit(author)
            }
            override fun onFinally(code: Int?, message: String?) {
                super.onFinally(code, message)

            }
        }, { authorDebugFlow.tryEmit(it!!) })
    }

    //撤销调试
    fun stopDebug() {
        // operateType is fixed at "2" here and goes to terminatePermission rather than
        // operatePermission.
        launchUIWithResult({ ApiClient.instance.service.terminatePermission(HomeDataCache.instance.accountInfo?.aiotToken!!, createMapRequestBody(mutableMapOf(
            "operateType" to "2",
            "applyId" to HomeDataCache.instance.auth?.applyId!!,
            "accountId" to HomeDataCache.instance.accountInfo?.accountId!!
        ))) }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                // The error is wrapped so stopDebugFlow collectors handle failure and success
                // alike.
                var author = BaseRespRows<Any>()
                author.code = code
                author.message = error
                stopDebugFlow.tryEmit(author)
            }
            override fun onFinally(code: Int?, message: String?) {
                super.onFinally(code, message)

            }
        }, { stopDebugFlow.tryEmit(it!!) })
    }

    //启动心跳保活
    fun startHeartbeat() {
        // Cancelling first stops repeated calls from stacking loops that would each emit.
        stopHeartbeat()
        // Emits "success" on every tick. The very large duration keeps it going until
        // stopHeartbeat runs or the ViewModel is cleared.
        heartbeatJob = countDownCoroutine(duration = 999999999, interval = 1, scope = viewModelScope,onTick = {
            heartbeatFlow.tryEmit("success")
        } , onEnd = {
        }, onStart = {

        })
    }

    //权限状态通讯
    fun startStatus() {
        // Restarting replaces any running status countdown instead of running two.
        stopStatus()
        // The first lambda forwards each value it gets as text, and the third emits "success".
        // Collectors can tell the ticks from that marker.
        statusJob = countDownCoroutine(2, 1, viewModelScope, {
            statusFlow.tryEmit(it.toString())
        }, {
        }, {
            statusFlow.tryEmit("success")
        })
    }

    fun stopStatus() {
        // ?. makes this a no-op if the timer never started. The cancelled job is replaced on the
        // next start.
        statusJob?.cancel()
    }

    fun stopHeartbeat() {
        heartbeatJob?.cancel()
    }
}
