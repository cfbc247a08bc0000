/*
 * On code200, stores the response data in viewModel.captchaCode if it is a string. A non-empty
 * value goes on to queryBindStatus. A non-string or empty value leaves captchaCode empty and shows
 * the WeChat failure tip. Other codes hide loading and show the message.
 */
package com.elrenix.customer.ui.login

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.customer.R
import kotlinx.coroutines.flow.FlowCollector
import app.home.keys.ResponseCodes

class WechatLoginCollector<T>(private val loginAc: LoginAc) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response = value as BaseRespRows<Any>
        if (response.code == ResponseCodes.accessor.code200) {
            loginAc.viewModel.captchaCode = response.data as? String ?: ""
            when {
                !loginAc.viewModel.captchaCode.isNullOrEmpty() -> {
                    loginAc.viewModel.queryBindStatus(loginAc.viewModel.captchaCode)
                }

                else -> {
                    loginAc.showFailTip(loginAc.getString(R.string.wechat_login_failed_tip))
                }
            }
        } else {
            loginAc.dismissLoading()
            loginAc.showFailTip(response.message)
        }
    }
}
