/*
 * Finishes a login. On code200 it saves the returned account data in HomeDataCache, opens HomeAc,
 * closes the JVerifyManager login page and finishes LoginAc. On any other code it shows the
 * response message as a fail tip.
 */
package com.elrenix.customer.ui.login

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.AccountIdBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.ui.home.HomeAc
import kotlinx.coroutines.flow.FlowCollector
import login.JVerifyManager
import app.home.keys.ResponseCodes

class LoginResultCollector<T>(private val loginAc: LoginAc) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val loginResultResponse = value as BaseRespRows<AccountIdBean>
        if (loginResultResponse.code == ResponseCodes.accessor.code200) {
            HomeDataCache.instance.saveAccountInfo(loginResultResponse.data)
            HomeAc.start(loginAc)
            // Passing zero for both animations turns off the transition into HomeAc.
            loginAc.overridePendingTransition(0, 0)
            JVerifyManager.getInstance().dismissLoginPage()
            loginAc.finish()
        } else {
            loginAc.showFailTip(loginResultResponse.message)
        }
    }
}
