/*
 * Renders each emitted countdown value on LoginAc's timeText. While the value is above zero, the
 * view shows the seconds in grey and is disabled. At zero or below, it shows the resend text in
 * the darker colour and becomes clickable and enabled again.
 */
package com.elrenix.customer.ui.login

import androidx.core.content.ContextCompat
import com.elrenix.customer.R
import kotlinx.coroutines.flow.FlowCollector

class CountdownCollector<T>(private val loginAc: LoginAc): FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as Int
        // For example, a value of 59 is shown as 59s.
        if (value > 0) {
            loginAc.binding.timeText.text = "${value}s"
            loginAc.binding.timeText.setTextColor(ContextCompat.getColor(loginAc, R.color.c_B7B7B7))
            loginAc.binding.timeText.isClickable = false
            loginAc.binding.timeText.isEnabled = false
        } else {
            loginAc.binding.timeText.text = loginAc.getString(R.string.login_page_register_resend)
            loginAc.binding.timeText.setTextColor(ContextCompat.getColor(loginAc, R.color.c_313338))
            loginAc.binding.timeText.isClickable = true
            loginAc.binding.timeText.isEnabled = true
        }
    }
}
