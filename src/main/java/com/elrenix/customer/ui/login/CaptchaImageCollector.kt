/*
 * Loads a captcha image into the captcha dialog. On code200, Glide is bound to LoginAc's lifecycle
 * and loads the response's captcha value into the dialog binding's ivCaptcha. Otherwise the
 * response message is shown as a fail tip.
 */
package com.elrenix.customer.ui.login

import com.bumptech.glide.Glide
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.CaptchaBean
import app.binding2.CaptchaDialogBinding
import kotlinx.coroutines.flow.FlowCollector
import app.home.keys.ResponseCodes

class CaptchaImageCollector<T>(
    private val loginAc: LoginAc,
    private val dialogBinding: CaptchaDialogBinding
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val captchaImageBitmap = value as BaseRespRows<CaptchaBean>
        if (captchaImageBitmap.code == ResponseCodes.accessor.code200) {
            Glide.with(loginAc).load(captchaImageBitmap.data?.captcha).into(dialogBinding.ivCaptcha)
        } else {
            loginAc.showFailTip(captchaImageBitmap.message)
        }
    }
}
