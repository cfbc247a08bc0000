/*
 * Handles a registration result. On code200 it tracks the RegisterLoginResult event with the
 * register_method and login_account_pwd strings. It may then log in the sensors account, and it
 * opens HomeAc without a transition and finishes LoginAc. Unlike the login collectors, it saves no
 * account data here.
 */
package com.elrenix.customer.ui.login

import android.util.Log
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.AccountIdBean
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.home.HomeAc
import kotlinx.coroutines.flow.FlowCollector
import app.home.keys.ResponseCodes

class RegisterResultCollector<T>(private val loginAc: LoginAc) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val loginResultResponse = value as BaseRespRows<AccountIdBean>
        if (loginResultResponse.code == ResponseCodes.accessor.code200) {
            loginAc.trackEvent(
                loginAc.getString(R.string.event_name_RegisterLoginResult),
                loginAc.getString(R.string.register_method),
                loginAc.getString(R.string.login_account_pwd)
            )
            // decodeBool falls back to false when the key under getStorageKey(9) is absent, so
            // loginSensorsAccount runs only after that flag was stored as true.
            if (loginAc.mmkv.decodeBool(HomeDataCache.instance.getStorageKey(9), false)) {
                CommonUtils.loginSensorsAccount()
            }
            HomeAc.start(loginAc)
            loginAc.overridePendingTransition(0, 0)
            loginAc.finish()
        } else {
            // A null failure message is logged as text and the tip is still shown.
            Log.e("code失败===", loginResultResponse.message.toString())
            loginAc.showFailTip(loginResultResponse.message ?: "")
        }
    }
}
