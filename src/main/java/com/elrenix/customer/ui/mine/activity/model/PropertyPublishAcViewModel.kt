/*
 * Loads one page of published property notices for the cached project, adds its rows to
 * publishItems, and then pushes the raw response into publishFlow. The caller picks the page
 * through pageNum before calling loadPublishList, and the response's first flag decides whether
 * earlier pages are dropped. Errors arrive on the same flow as an empty response holding only the
 * code and message.
 */
package com.elrenix.customer.ui.mine.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.PublishBean
import com.elrenix.commonmodule.bean.PublishItem
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class PropertyPublishAcViewModel : BaseViewModel() {

    /**
     * Nothing in this class moves pageNum, so to page forward the caller must raise it before each
     * load.
     */
    var pageNum = 1
    val publishItems = mutableListOf<PublishItem>()
    val publishFlow = MutableSharedFlow<BaseRespRows<PublishBean>>(
        replay = 0, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND
    )

    fun loadPublishList() {
        launchUIWithResult(responseBlock = {
            ApiClient.getService().getPublishList(
                HomeDataCache.instance.getAccountInfo()?.aiotToken!!, createMapRequestBody(
                    mutableMapOf<String, Any>(
                        "pageNum" to pageNum,
                        "pageSize" to "20",
                        "projectId" to HomeDataCache.instance.getProject()?.projectId.toString(),
                        "opType" to "all"
                    )
                )
            )
        }, errorCall = object : RequestCallback {
            override fun onError(code: Int?, message: String?) {
                super.onError(code, message)

                publishFlow.tryEmit(BaseRespRows<PublishBean>().also {
                    it.code = code
                    it.message = message
                })
            }
        }, successBlock = { res ->
            res?.let {
                // Rows are added only when the code matches the success code and data is present,
                // while any other response still reaches the flow below unchanged.
                if (it.code == ResponseCodes.accessor.successCode && it.data != null) {
                    // the first page replaces the items collected so far
                    if (it.data!!.first) {
                        publishItems.clear()
                    }
                    publishItems.addAll(it.data!!.itemList)
                }
            }

            publishFlow.tryEmit(res!!)
        })
    }
}
