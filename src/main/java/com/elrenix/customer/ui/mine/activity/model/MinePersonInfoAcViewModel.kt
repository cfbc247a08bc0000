/*
 * Loads the project's account list for the current house and publishes what comes back to
 * collectors. loadAccountInfo pulls the token and project id from HomeDataCache, calls
 * selectAccount via launchUIWithResult, and emits the response body on success or a
 * code-and-message result on error into accountFlow.
 */
package com.elrenix.customer.ui.mine.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.MinePersonInfoBean
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

/**
 * With replay 0 and an extra buffer of 10, accountFlow loses any value emitted before a collector
 * subscribes, and tryEmit returns false when 10 values are queued.
 */
class MinePersonInfoAcViewModel: BaseViewModel() {

    //搜索关键字
    var keyword: String = ""

    //人员列表
    val accountFlow =
        MutableSharedFlow<BaseRespRows<MinePersonInfoBean>>(0, 10, BufferOverflow.SUSPEND)

    val resultFlow =
        MutableSharedFlow<BaseRespRows<Any>>(0, 10, BufferOverflow.SUSPEND)

    //帐号信息
    fun loadAccountInfo() {
        // A missing account token or current house makes !! throw before selectAccount is called.
        launchUIWithResult(responseBlock = {
            var aiotToken = HomeDataCache.getInstance().accountInfo?.aiotToken!!
            var  param = LinkedHashMap<String, Any>()
            param["projectId"] = HomeDataCache.getInstance().currentHouse?.projectId!!
            ApiClient.apiService.selectAccount(aiotToken, param.createMapRequestBody())
        },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, msg: String?) {
                    super.onError(code, msg)
                    // On failure, collectors receive an otherwise empty BaseRespRows whose code
                    // and message are the only fields set.
                    accountFlow.tryEmit(BaseRespRows<MinePersonInfoBean>().apply {
                        this.code = code
                        message = msg
                    })
                }
            },
            successBlock = {
                accountFlow.tryEmit(it!!)
            })
    }

}
