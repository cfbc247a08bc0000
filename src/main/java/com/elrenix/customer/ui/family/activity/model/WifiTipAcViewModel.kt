/*
 * Sends two requests scoped to the account through ApiClient and republishes each outcome on its
 * own flow as a BaseRespRows<String>. Both read the aiot token from HomeDataCache. createMiSpace
 * sends the current house's spaceId as a request body built by createMapRequestBody, while
 * findMiAp sends the cached product model as a plain map. Failures are emitted as a new
 * BaseRespRows with only code and message set.
 */
package com.elrenix.customer.ui.family.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class WifiTipAcViewModel : BaseViewModel() {
    /**
     * Each flow has no replay and a ten-slot buffer, and tryEmit drops the value when the buffer
     * is full or no collector is active.
     */
    var createMiSpaceFlow = MutableSharedFlow<BaseRespRows<String>>(0, 10, BufferOverflow.SUSPEND)
    var findMiApFlow = MutableSharedFlow<BaseRespRows<String>>(0, 10, BufferOverflow.SUSPEND)
    fun createMiSpace() {
        // The !! on the token and on spaceId throws NullPointerException inside responseBlock when
        // no account or house is cached. On success, the result is cast without a check to
        // BaseRespRows<String>.
        launchUIWithResult(responseBlock = {
            val aiotToken = HomeDataCache.getInstance().accountInfo?.aiotToken!!
            ApiClient.service.createMiSpace(
                aiotToken, createMapRequestBody(
                    mutableMapOf<String, Any>().apply {
                        put("spaceId", HomeDataCache.getInstance().currentHouse?.spaceId!!)
                    }
                )
            )
        }, errorCall = object : RequestCallback {
            override fun onError(aCode: Int?, message: String?) {
                super.onError(aCode, message)
                createMiSpaceFlow.tryEmit(BaseRespRows<String>().apply {
                    code = aCode
                    this.message = message
                })
            }

            // Only delegates, so messages never reach createMiSpaceFlow.
            override fun onMessage(code: Int?, message: String?) {
                super.onMessage(code, message)
            }
        }, successBlock = {
            createMiSpaceFlow.tryEmit(it!! as BaseRespRows<String>)
        })
    }

    /**
     * selectedModel, type and selectedSpaceId are only stored here for callers, and no request in
     * this class reads them.
     */
    var selectedModel = "" // 当前机型
    // 配网类型（DeviceTypes）
    private var type = ""
    fun setType(type: String) {
        this.type = type
    }
    fun getType() = type
    // 选中的空间ID
    var selectedSpaceId = ""
    fun findMiAp() {
        launchUIWithResult(responseBlock = {
            val aiotToken = HomeDataCache.getInstance().accountInfo?.aiotToken!!
            ApiClient.service.findXimiAp(
                aiotToken, mutableMapOf<String, Any>().apply {
                    // Needs a cached productDeviceItem with a model; otherwise the !! throws
                    // before the request is built.
                    put("model", HomeDataCache.getInstance().productDeviceItem?.model!!)
                }
            )
        }, errorCall = object : RequestCallback {
            override fun onError(aCode: Int?, message: String?) {
                super.onError(aCode, message)
                findMiApFlow.tryEmit(BaseRespRows<String>().apply {
                    code = aCode
                    this.message = message
                })
            }

            override fun onMessage(code: Int?, message: String?) {
                super.onMessage(code, message)
            }
        }, successBlock = {
            findMiApFlow.tryEmit(it!! as BaseRespRows<String>)
        })
    }
}
