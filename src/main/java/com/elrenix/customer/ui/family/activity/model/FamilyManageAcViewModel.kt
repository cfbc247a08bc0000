/*
 * Fetches the account's house list and publishes each outcome on a shared flow. A successful reply
 * is also copied into the process-wide home data cache before it is emitted, so collectors of
 * houseListFlow can read the cache once they see code 200.
 */
package com.elrenix.customer.ui.family.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.HouseListBean
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

/**
 * 家庭管理页面
 */
class FamilyManageAcViewModel : BaseViewModel() {

    /**
     * The flow has no replay and a ten-slot buffer, so a result emitted while nothing collects is
     * dropped; the screen must already be collecting when it starts the request.
     */
    val houseListFlow =
        MutableSharedFlow<BaseRespRows<HouseListBean>>(0, 10, BufferOverflow.SUSPEND)

    private fun handleHouseListResult(responseInfo: BaseRespRows<HouseListBean>?) {
        responseInfo?.let {
            if (it.code == ResponseCodes.getCode200()) {
                val homeDataCache = HomeDataCache.getInstance()
                val houseListBean = HouseListBean()
                houseListBean.addAll(it.data!!)
                homeDataCache.setHouseList(houseListBean)
            }
        }
        // The response is emitted whatever its code, so collectors also see non-200 replies.
        houseListFlow.tryEmit(responseInfo!!)
    }

    fun getCheckedAndDefaultHouseList() {
        launchUIWithResult(
            responseBlock = {
                val accountInfo = HomeDataCache.getInstance().getAccountInfo()
                ApiClient.getApiService().getCheckedStructList(
                    accountInfo?.aiotToken!!,
                )
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    // A failure is turned into a response holding only code and message, so one
                    // collector handles both outcomes.
                    houseListFlow.tryEmit(BaseRespRows<HouseListBean>().apply {
                        this.code = code
                        this.message = error
                    })
                }
            },
            successBlock = {
                handleHouseListResult(it)
            }
        )
    }

}
