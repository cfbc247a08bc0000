/*
 * Drives the binding screen from text messages by matching each one against localized string
 * resources. Connect success, connect fail, login success and login fail each set a screen state,
 * and only login success also starts the timer. Any unmatched text is shown as a failure tip with
 * the rebind link.
 */
package com.elrenix.customer.ui.family.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.elrenix.customer.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class BindMessageCollector(private val activity: DeviceBindingAc) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Branches match by string equality, so an emitter must send exactly the resource text for
        // the current locale, or the message falls through to the failure tip.
        when(value) {
            activity.getString(R.string.device_bind_connect_success_tips) -> {
                activity.showLoggingIn()
            }
            activity.getString(R.string.device_bind_connect_fail) -> {
                activity.showConnectFail()
                activity.viewBinding.rebindText.visibility = View.VISIBLE
            }
            activity.getString(R.string.device_bind_login_success_tips) -> {
                activity.showLoggingIn()
                delay(1000)
                activity.showBindingState()
                activity.viewModel.startTimer(64, 5, activity.lifecycleScope)
            }
            activity.getString(R.string.device_bind_login_fail_tips) -> {
                activity.showLoggingIn()
                delay(1000)
                activity.showLoginFail()
                activity.viewBinding.rebindText.visibility = View.VISIBLE
            }
            else -> {
                activity.showFailTip(value)
                activity.viewBinding.rebindText.visibility = View.VISIBLE
            }
        }
    }
}
