/*
 * Receives a captcha response from a flow. When its code equals code200, it logs the captcha and
 * passes it to LoginAc.showCaptchaDialog. Any other code is only logged with the response message.
 */
package com.elrenix.customer.ui.login

import android.util.Log
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.CaptchaBean
import kotlinx.coroutines.flow.FlowCollector
import app.home.keys.ResponseCodes

class CaptchaCollector<T> (private val loginAc: LoginAc) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val captchaBitmap = value as BaseRespRows<CaptchaBean>
        if (captchaBitmap.code == ResponseCodes.accessor.code200) {
            val captcha = captchaBitmap.data?.captcha
            Log.e("code成功===", captcha!!)
            loginAc.showCaptchaDialog(captchaBitmap.data?.captcha!!)
        } else {
            Log.e("code失败===", captchaBitmap.message.toString())
        }
    }
}
