/*
 * Completes a quick login. On code200 it saves the account in HomeDataCache, opens HomeAc without
 * a transition, closes the JVerifyManager page and finishes LoginAc. Otherwise it shows the
 * response message.
 */
package com.elrenix.customer.ui.login

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.AccountIdBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.ui.home.HomeAc
import kotlinx.coroutines.flow.FlowCollector
import login.JVerifyManager
import app.home.keys.ResponseCodes

class QuickLoginCollector<T>(private val loginAc: LoginAc) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val quickLoginResponse = value as BaseRespRows<AccountIdBean>
        // Loading is hidden before the code is checked, so it clears on both success and failure.
        loginAc.dismissLoading()
        if (quickLoginResponse.code == ResponseCodes.accessor.code200) {
            HomeDataCache.instance.saveAccountInfo(quickLoginResponse.data)
            HomeAc.start(loginAc)
            loginAc.overridePendingTransition(0, 0)
            JVerifyManager.getInstance().dismissLoginPage()
            loginAc.finish()
        } else {
            loginAc.showFailTip(quickLoginResponse.message)
        }
    }
}
