/*
 * Fetches the detail of one published notice, chosen by messageId, and delivers either the
 * response or an error object holding the code and message through detailFlow.
 */
package com.elrenix.customer.ui.mine.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.PublishItem
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class PublishDetailAcViewModel : BaseViewModel() {

    /**
     * Set this to the wanted notice before loadPublishDetail runs, since it is the only value the
     * request body carries.
     */
    var messageId = ""
    /**
     * Collectors that subscribe late miss earlier results, and with ten unread results tryEmit
     * drops new ones instead of waiting.
     */
    val detailFlow = MutableSharedFlow<BaseRespRows<PublishItem>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    fun loadPublishDetail() {
        launchUIWithResult(responseBlock = {
            ApiClient.getService().getPublishDetail(
                HomeDataCache.instance.getAccountInfo()?.aiotToken!!, createMapRequestBody(
                    mutableMapOf<String, Any>("messageId" to messageId)
                )
            )
        }, errorCall = object : RequestCallback {
            override fun onError(code: Int?, message: String?) {
                super.onError(code, message)

                detailFlow.tryEmit(BaseRespRows<PublishItem>().also {
                    it.code = code
                    it.message = message
                })
            }

        }, successBlock = {
            detailFlow.tryEmit(it!!)
        })
    }
}
