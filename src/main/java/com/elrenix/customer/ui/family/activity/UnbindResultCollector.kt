/*
 * Handles an unbind response. Code 200 shows the logging-in state, waits one second, then starts
 * the timer. Any other code shows the server message and the connect-fail state, without revealing
 * the rebind link.
 */
package com.elrenix.customer.ui.family.activity

import androidx.lifecycle.lifecycleScope
import app.home.keys.ResponseCodes
import com.elrenix.baselibrary.base.bean.BaseRespRows
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class UnbindResultCollector(private val activity: DeviceBindingAc) : FlowCollector<BaseRespRows<Any>> {

    override suspend fun emit(value: BaseRespRows<Any>) {
        when (value.code) {
            ResponseCodes.code200 -> {
                activity.showLoggingIn()
                delay(1000)
                activity.viewModel.startTimer(64, 5, activity.lifecycleScope)
            }
            else -> {
                activity.showFailTip(value.message)
                activity.showConnectFail()
            }
        }
    }
}
