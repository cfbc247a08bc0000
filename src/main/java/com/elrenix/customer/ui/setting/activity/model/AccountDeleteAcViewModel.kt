/*
 * Sends the account-cancel request and emits its result, success or failure, on resultFlow. It
 * also runs a countdown whose ticks go to tickFlow. Only one countdown runs at a time, because
 * startCountdown cancels the previous job first. The countdown lives in the caller's scope, so it
 * also stops when that scope ends. This class never sets isCountingDown.
 */
package com.elrenix.customer.ui.setting.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import network.ApiClient

/**
 * 注销账号：cancelUser 的结果（失败也以 code/message 发出）和注销成功后的退出倒计时。
 */
class AccountDeleteAcViewModel : BaseViewModel() {
    /**
     * One extra slot lets tryEmit hand a result to a subscribed collector without suspending.
     */
    val resultFlow = MutableSharedFlow<BaseRespRows<Any>>(extraBufferCapacity = 1)
    val tickFlow = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    var isCountingDown = false
    private var countdownJob: Job? = null

    fun cancelAccount() {
        launchUIWithResult({
            ApiClient.service.cancelUser(HomeDataCache.instance.accountInfo?.aiotToken ?: "")
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                resultFlow.tryEmit(BaseRespRows<Any>().apply { this.code = code; message = error })
            }
        }) { resultFlow.tryEmit(it) }
    }

    /** 每 step 秒发出剩余秒数，最后发出 0。 */
    fun startCountdown(total: Int, step: Int, scope: CoroutineScope) {
        countdownJob?.cancel()
        countdownJob = scope.launch {
            var left = total
            // For example, total 10 and step 3 emit 10, 7, 4 and 1, then 0 after the last
            // three-second wait. A total of 0 or less emits only 0. A step of 0 never lowers left,
            // so ticks repeat until the job is cancelled.
            while (left > 0) {
                tickFlow.emit(left)
                delay(step * 1000L)
                left -= step
            }
            tickFlow.emit(0)
        }
    }

    fun cancelCountdown() {
        countdownJob?.cancel()
    }
}
