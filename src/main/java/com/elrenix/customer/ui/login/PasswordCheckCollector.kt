/*
 * After a code200 check, decides whether to continue WeChat login or send the user to ForgetPwdAc.
 * A null or false data value calls weChatLogin with the stored captchaCode. True hides loading,
 * opens ForgetPwdAc with 2 and that code, and closes the JVerifyManager login page. Other codes
 * hide loading and show the message.
 */
package com.elrenix.customer.ui.login

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.customer.ui.login.password.ForgetPwdAc
import kotlinx.coroutines.flow.FlowCollector
import login.JVerifyManager
import app.home.keys.ResponseCodes

class PasswordCheckCollector<T>(private val loginAc: LoginAc) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response = value as BaseRespRows<Any>
        if (response.code == ResponseCodes.accessor.code200) {
            if (response.data == null) {
                loginAc.viewModel.weChatLogin(loginAc.viewModel.captchaCode)
            } else {
                if (response.data as Boolean) {
                    loginAc.dismissLoading()
                    ForgetPwdAc.startWithOpenId(
                            loginAc,
                            2,
                            loginAc.viewModel.captchaCode
                        )
                    JVerifyManager.getInstance().dismissLoginPage()
                } else {
                    loginAc.viewModel.weChatLogin(loginAc.viewModel.captchaCode)
                }
            }
        } else {
            loginAc.dismissLoading()
            loginAc.showFailTip(response.message)
        }
    }
}
