/*
 * Fetches the current account's personal info and publishes the outcome on accountInfoFlow for the
 * screen to collect. getAccountInfo posts an empty map body with the cached token. A failure is
 * wrapped in a response object, so collectors handle success and error in one place.
 */
package com.elrenix.customer.ui.mine.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.MinePersonInfoBean
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class IdentityAuthViewModel : BaseViewModel() {
    var personInfo:MinePersonInfoBean? = null
    /**
     * The flow has no replay, so tryEmit drops a value when nothing is collecting. Collect before
     * calling getAccountInfo.
     */
    var accountInfoFlow = MutableSharedFlow<BaseRespRows<MinePersonInfoBean>>(extraBufferCapacity = 10)

    //获取账户信息
    fun getAccountInfo() {
        // Needs HomeDataCache to hold account info with a token, otherwise the !! throws.
        launchUIWithResult({ ApiClient.instance.service.selectAccount(HomeDataCache.instance.accountInfo?.aiotToken!!, createMapRequestBody(mutableMapOf())) }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                // Collectors tell a failure from a success by the code copied here.
                var data = BaseRespRows<MinePersonInfoBean>()
                data.code = code
                data.message = error
                accountInfoFlow.tryEmit(data)
            }
            override fun onFinally(code: Int?, message: String?) {
                super.onFinally(code, message)
            }
        }, { accountInfoFlow.tryEmit(it!!) })
    }

}
