/*
 * Handles a captcha-id response in three ways by its code. On code200 it parses the data into a
 * CaptchaIdBean and logs the id. On code210 it stops the view model's countdown and shows the
 * send_msg_too_more tip. Any other code is only logged.
 */
package com.elrenix.customer.ui.login

import android.util.Log
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.CaptchaIdBean
import com.elrenix.customer.R
import kotlinx.coroutines.flow.FlowCollector
import app.home.keys.ResponseCodes

class CaptchaIdCollector<T>(private val loginAc: LoginAc) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response = value as BaseRespRows<Any>
        when (response.code) {
            ResponseCodes.accessor.code200 -> {
                // The data is turned into text by string interpolation, then parsed with the view
                // model's Gson instance.
                val bean =
                    loginAc.viewModel.gson.fromJson("${response.data}", CaptchaIdBean::class.java)
                Log.e("code成功===", bean.captchaId)
            }

            ResponseCodes.accessor.code210 -> {
                loginAc.viewModel.cancelCountdown()
                loginAc.showFailTip(loginAc.getString(R.string.send_msg_too_more))
            }
            else -> {
                Log.e("code失败===", response.message.toString())
            }
        }
    }
}
