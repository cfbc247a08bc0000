/*
 * Reacts to a bind response. A 200 code shows the logging-in state and starts the view model's
 * timer. Any other code shows a failure tip, the connect-fail state and the rebind link.
 */
package com.elrenix.customer.ui.family.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.home.keys.ResponseCodes
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.customer.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class BindErrorCollector(private val activity: DeviceBindingAc) : FlowCollector<BaseRespRows<Any>> {

    override suspend fun emit(value: BaseRespRows<Any>) {
        when (value.code) {
            ResponseCodes.code200 -> {
                activity.showLoggingIn()
                // Suspends this emit for one second so the logging-in state shows before the timer
                // starts.
                delay(1000)
                activity.viewModel.startTimer(64, 5, activity.lifecycleScope)
            }
            else -> {
                // Adjusting the tips based on the error code
                var tips = value.message
                // Codes 10033 and 10041 replace the server message with a local tip, and other
                // codes keep the server message. For example, code 10041 shows the 10041 tip
                // whatever the message says, while code 500 with an empty message falls back to
                // the null-message tip.
                when (value.code) {
                    10033 -> {
                        tips = activity.getString(R.string.device_bind_error_tip_10033)
                    }
                    10041 -> {
                        tips = activity.getString(R.string.device_bind_error_tip_10041)
                    }
                }

                // Prompt the error message
                activity.showFailTip(tips.takeIf { !it.isNullOrEmpty() } ?: activity.getString(R.string.device_bind_message_null_tip))
                activity.showConnectFail()
                activity.viewBinding.rebindText.visibility = View.VISIBLE
            }
        }
    }
}
