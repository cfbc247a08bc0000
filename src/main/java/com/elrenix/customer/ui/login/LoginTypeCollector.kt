/*
 * On each emitted value, switches LoginAc between its phone and password layouts and sets the
 * matching loginText. The value itself only signals a change; the branch comes from
 * viewModel.loginMode. Any mode other than 1 or 2 leaves the views as they are.
 */
package com.elrenix.customer.ui.login

import android.view.View
import com.elrenix.customer.R
import kotlinx.coroutines.flow.FlowCollector

class LoginTypeCollector<T>(private val loginAc: LoginAc): FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as Number
        // 1 shows the phone login layout, 2 the password login layout
        when (loginAc.viewModel.loginMode) {
            1 -> {
                loginAc.binding.phoneLoginLayout.visibility = View.VISIBLE
                loginAc.binding.passwordLoginLayout.visibility = View.GONE
                loginAc.binding.loginText.text = loginAc.getString(R.string.login_page_register_go_to_next_btn)
            }

            2 -> {
                loginAc.binding.phoneLoginLayout.visibility = View.GONE
                loginAc.binding.passwordLoginLayout.visibility = View.VISIBLE
                loginAc.binding.loginText.text = loginAc.getString(R.string.login_captcha_page_send_captcha_btn)
            }
        } }

}
