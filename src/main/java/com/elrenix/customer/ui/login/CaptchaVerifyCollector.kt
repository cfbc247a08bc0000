/*
 * Acts on the result of checking the captcha typed into the dialog held in dialogRef. Success
 * needs both code200 and a true data value. Then the dialog is dismissed, a login code is
 * requested for the stored phone, the countdown starts in LoginAc's lifecycleScope and a sent tip
 * appears.
 */
package com.elrenix.customer.ui.login

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.customer.R
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import app.home.keys.ResponseCodes

class CaptchaVerifyCollector<T> (private val dialogRef: Ref.ObjectRef<AlertDialog>,
                                 private val loginAc: LoginAc) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val verifyResult = value as BaseRespRows<Boolean>
        if (verifyResult.code == ResponseCodes.accessor.code200 && verifyResult.data!!) {
            dialogRef.element.dismiss()
            loginAc.viewModel.sendLoginVerifyCode(loginAc.viewModel.phone, "1")
            loginAc.viewModel.startCountdown(59, 1, loginAc.lifecycleScope)
            loginAc.showFailTip(loginAc.getString(R.string.dialog_captcha_send_message))
        } else {
            // A failed request and a false check both end here and show the same mismatch tip.
            loginAc.showFailTip(loginAc.getString(R.string.dialog_captcha_not_eq))
        }
    }
}
