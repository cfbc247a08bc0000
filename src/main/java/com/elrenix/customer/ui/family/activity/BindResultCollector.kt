/*
 * Handles a bind response with no delay. Code 200 shows the logging-in state and starts the timer.
 * Any other code shows the server message as a failure tip and reveals the rebind link.
 */
package com.elrenix.customer.ui.family.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.home.keys.ResponseCodes
import com.elrenix.baselibrary.base.bean.BaseRespRows
import kotlinx.coroutines.flow.FlowCollector

class BindResultCollector(private val activity: DeviceBindingAc) : FlowCollector<BaseRespRows<Any>> {

    override suspend fun emit(value: BaseRespRows<Any>) {
        when (value.code) {
            ResponseCodes.code200 -> {
                activity.showLoggingIn()
                activity.viewModel.startTimer(64, 5, activity.lifecycleScope)
            }
            else -> {
                activity.showFailTip(value.message)
                activity.viewBinding.rebindText.visibility = View.VISIBLE
            }
        }
    }
}
