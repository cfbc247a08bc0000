/*
 * Loads the account for the current house. getAccountInfo reads the token and project ID from
 * HomeDataCache and passes them to selectAccount through launchUIWithResult. It then emits the
 * outcome on accountInfoFlow: the server response on success, or a BaseRespRows holding the error
 * code and message on failure. Either way, collectors get one value per call.
 */
package com.elrenix.customer.ui.setting.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.MinePersonInfoBean
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class WeChatBindingAcViewModel: BaseViewModel() {


    var text = ""
    /**
     * 账户信息监听
     */
    var accountInfoFlow = MutableSharedFlow<BaseRespRows<MinePersonInfoBean>>(
        0,
        10,
        BufferOverflow.SUSPEND
    )

    /**
     * 结果监听
     */
    private var resultFlow = MutableSharedFlow<BaseRespRows<Any>>(0, 10, BufferOverflow.SUSPEND)

    fun getAccountInfo() {
        // Precondition: HomeDataCache must already hold account info with a token and a current
        // house with a project ID. Otherwise the !! throws when this request block runs, before
        // anything is sent.
        launchUIWithResult(
            { ApiClient.service.selectAccount(HomeDataCache.instance.accountInfo?.aiotToken!!,
            createMapRequestBody(mutableMapOf<String, Any>().apply {
                this["projectId"] = HomeDataCache.instance.currentHouse?.projectId!!
            }))
        }, object : RequestCallback {
            override fun onError(code: Int?, msg: String?) {
                // Keeps the default RequestCallback error handling, then forwards the error to
                // collectors.
                super.onError(code, msg)
                accountInfoFlow.tryEmit(BaseRespRows<MinePersonInfoBean>().apply {
                    this.code = code
                    this.message = msg
                })
            }
        }, { result -> accountInfoFlow.tryEmit(result!!) })
    }


}
