/*
 * Completes a verification-code login. On code200 it hides the keyboard for etMessage, opens
 * HomeAc without a transition and finishes LoginAc. Other codes show the response message. It
 * neither saves account data nor closes the JVerifyManager page.
 */
package com.elrenix.customer.ui.login

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.AccountIdBean
import com.elrenix.commonmodule.utils.KeyboardUtils
import com.elrenix.customer.ui.home.HomeAc
import kotlinx.coroutines.flow.FlowCollector
import app.home.keys.ResponseCodes

class VerifyCodeCollector<T>(private val loginAc: LoginAc) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val loginResultResponse = value as BaseRespRows<AccountIdBean>
        if (loginResultResponse.code == ResponseCodes.accessor.code200) {
            KeyboardUtils.hideSoftInput(loginAc.binding.etMessage, true)
            HomeAc.start(loginAc)
            loginAc.overridePendingTransition(0, 0)
            loginAc.finish()
        } else {
            loginAc.showFailTip(loginResultResponse.message)
        }
    }
}
