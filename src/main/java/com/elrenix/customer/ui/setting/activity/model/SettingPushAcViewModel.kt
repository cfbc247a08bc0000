/*
 * Turns the system notice push setting on or off and reads its current value, each through one
 * remote call that carries the account token from HomeDataCache. Success and failure are both
 * emitted as BaseRespRows, with switchResultFlow for the change and systemNoticeFlow for the
 * query.
 */
package com.elrenix.customer.ui.setting.activity.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.utils.HomeDataCache
import network.ApiClient
import callback.RequestCallback
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class SettingPushAcViewModel: BaseViewModel() {

    fun switchSystemNotice(isOpen: Boolean) {
        launchUIWithResult(
            responseBlock = {
                ApiClient.getService().setSystemNoticeSwitch(
                    HomeDataCache.getInstance().accountInfo?.aiotToken!!,
                    mutableMapOf<String, Any>().apply {
                        // The switch is sent as 1 for on and 0 for off. This map is turned into a
                        // request body before sending, while the query passes its map as is.
                        put("switchOn", if (isOpen) 1 else 0)
                    }.createMapRequestBody()
                )
            },
            errorCall = object :RequestCallback{
                override fun onFailure(errorCode: Int?, message: String?) {
                    super.onFailure(errorCode, message)
                    // A failure travels in-band: a new BaseRespRows carries the error code and
                    // message through the same flow as a success.
                    switchResultFlow.tryEmit(BaseRespRows<Any>().apply {
                        code = errorCode
                        this.message = message
                    })
                }
            },
            successBlock = {
                switchResultFlow.tryEmit(it!!)
            }
        )
    }

    fun querySystemNotice() {
        launchUIWithResult(
            responseBlock = {
                ApiClient.getService().getPersonSpaceSetting(
                    HomeDataCache.getInstance().accountInfo?.aiotToken!!,
                    mutableMapOf<String, Any>().apply {
                        // The setting type is sent as the fixed value 4. The reply is later cast
                        // to BaseRespRows<Any>, which is unchecked under erasure, so a null result
                        // throws at the cast.
                        put("personSettingType", 4)
                    }
                )
            },
            errorCall = object :RequestCallback{
                override fun onFailure(errorCode: Int?, message: String?) {
                    super.onFailure(errorCode, message)
                    systemNoticeFlow.tryEmit(BaseRespRows<Any>().apply {
                        code = errorCode
                        this.message = message
                    })
                }
            },
            successBlock = {
                systemNoticeFlow.tryEmit(it as BaseRespRows<Any>)
            }
        )
    }



    /**
     * Neither flow replays, so a result emitted before the screen starts collecting is never
     * delivered.
     */
    var switchResultFlow = MutableSharedFlow<BaseRespRows<Any>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    var systemNoticeFlow = MutableSharedFlow<BaseRespRows<Any>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
}
