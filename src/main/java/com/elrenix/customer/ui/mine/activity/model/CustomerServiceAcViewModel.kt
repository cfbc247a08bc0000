/*
 * Loads the user's household management list and publishes the result to houseListFlow for the UI.
 * loadManageList sends the token-authorised request. A reply is first copied into houseList and
 * then emitted. An error is turned into a response that carries only the code and message and is
 * emitted on the same flow.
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

/**
 *  desc：客户服务界面ViewModel
 */
class CustomerServiceAcViewModel : BaseViewModel() {

    var houseList: MutableList<HouseListBeanItem> = mutableListOf()

    /**
     * Without replay, a collector that subscribes after an emit misses it. Once 10 unconsumed
     * events are buffered, tryEmit fails instead of suspending.
     */
    val houseListFlow = MutableSharedFlow<BaseRespRows<HouseListBean>>(
        replay = 0, // 事件不需要重放
        extraBufferCapacity = 10, // 允许缓冲的事件数
        onBufferOverflow = BufferOverflow.SUSPEND
    )



    /**
     * 获取家庭管理列表
     */
    fun loadManageList() {
        launchUIWithResult(responseBlock = {
            val aiotToken = HomeDataCache.getInstance().accountInfo?.aiotToken!!
            ApiClient.service.getPersonManageList(aiotToken)
        }, errorCall = object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                val resp = BaseRespRows<HouseListBean>().apply {
                    this.code = code
                    this.message = error
                }
                houseListFlow.tryEmit(resp)
            }

            override fun onSuccess(integer: Int?, s: String?) {
                super.onSuccess(integer, s)
            }

        }, successBlock = { response ->
            handleManageListResult(response)
        })
    }

    /**
     * 处理家庭管理列表数据
     */
    private fun handleManageListResult(response: BaseRespRows<HouseListBean>?) {
        // Clearing the old list first means any earlier reference to it is left empty. houseList
        // then points to a new list.
        if (!houseList.isNullOrEmpty()){
            houseList!!.clear()
        }
        // Null or empty data leaves houseList empty; for example, a reply with no items produces
        // an empty list.
        if (response?.data != null && !response.data.isNullOrEmpty()) {
            val houseMutableList: MutableList<HouseListBeanItem>? = mutableListOf()
            houseMutableList!!.addAll(response.data!!)
            houseList = houseMutableList
        }
        // The response is emitted even when its data was empty, so collectors see every reply.
        houseListFlow.tryEmit(response!!)
    }


}
