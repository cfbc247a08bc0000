/*
 * Loads the houses of the current project and publishes the response on houseListFlow. Failures
 * are wrapped as a BaseRespRows that holds only the code and message. A successful response is
 * emitted as received, and its rows are not copied into houseItems.
 */
package com.elrenix.customer.ui.mine.activity.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.HouseListBean
import com.elrenix.commonmodule.bean.HouseListBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import callback.RequestCallback

class HouseManagerAcViewModel : BaseViewModel() {

    // ==================== Data ====================
    var houseItems: MutableList<HouseListBeanItem> = mutableListOf()
    
    // ==================== Flow ====================
    val houseListFlow =
        MutableSharedFlow<BaseRespRows<HouseListBean>>(
            replay = 0,
            extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.SUSPEND
        )
    
    // ==================== Inner Helpers ====================
    private fun emitHouseList(baseResult: BaseRespRows<HouseListBean>?) {
        // baseResult must be non-null. The response is forwarded whatever its code, so collectors
        // must check code themselves.
        houseListFlow.tryEmit(baseResult!!)
    }
    
    // ==================== Business ====================
    fun loadHouseList() {
        launchUIWithResult({
            val apiService = network.ApiClient.instance.getService()
            val aiotToken = HomeDataCache.getInstance().accountInfo?.aiotToken!!

            val params: MutableMap<String, String> = LinkedHashMap()
            // The token and the project id both come from HomeDataCache and must be present, or
            // the !! throws before any request is made.
            params["projectId"] = HomeDataCache.getInstance().project?.projectId!!

            apiService.getHouseByProjectId(aiotToken, params)
        }, object : RequestCallback {
            // Failures become a result with the same shape as a response, so collectors handle
            // both through one flow.
            override fun onFailure(code: Int?, error: String?) {
                super.onFailure(code, error)
                val result = BaseRespRows<HouseListBean>().apply {
                    this.code = code
                    this.message = error
                }
                houseListFlow.tryEmit(result)
            }
        }) { result ->
            emitHouseList(result)
        }
    }
}
