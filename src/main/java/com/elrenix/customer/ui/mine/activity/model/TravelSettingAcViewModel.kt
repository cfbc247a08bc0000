/*
 * Saves and loads the commute settings of the cached account, with each direction reporting on its
 * own flow. editCommuteDetailInfo sends the commute detail held in HomeDataCache, not this class's
 * enabled, mode, familyLocation and remark fields. Callers must therefore write their changes into
 * the cache before saving. getCommuteDetailInfo fetches the stored detail for the same account and
 * emits it on detailFlow.
 */
package com.elrenix.customer.ui.mine.activity.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.CommuteDetailInfoBean
import com.elrenix.commonmodule.bean.FamilyLocationBean
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import callback.RequestCallback

class TravelSettingAcViewModel: BaseViewModel() {
    var enabled = false
    var mode = 0
    var familyLocation: FamilyLocationBean?= null
    var remark: String = ""

    /**
     * Save results and load results use separate flows, so a collector waiting for the loaded
     * detail never receives a save response.
     */
    var saveResultFlow = MutableSharedFlow<BaseRespRows<Any>>(extraBufferCapacity = 10)
    var detailFlow = MutableSharedFlow<BaseRespRows<CommuteDetailInfoBean?>>(extraBufferCapacity = 10)

    fun editCommuteDetailInfo() {
        launchUIWithResult(
            {
                ApiClient.apiService.editCommuteInfo(HomeDataCache.instance.getAccountInfo()?.aiotToken!!,
                    createJsonRequestBody(gson.toJson(
                        HomeDataCache.instance.getCommuteDetail()?.apply {
                            accountId = HomeDataCache.instance.getAccountInfo()?.accountId!!
                        }?:CommuteDetailInfoBean()))
                )
            },
            object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    saveResultFlow.tryEmit(BaseRespRows<Any>().apply {
                        this.code = code
                        this.message = error
                    })
                }
            }, { rows ->
                saveResultFlow.tryEmit(rows!!)
            })
    }

    fun getCommuteDetailInfo() {
        launchUIWithResult(
            {
                ApiClient.apiService.getCommuteDetail(HomeDataCache.instance.getAccountInfo()?.aiotToken!!,
                    mutableMapOf<String, String>().apply {
                    // The account id is sent as a query map entry, and the token goes as the first
                    // argument.
                    this["accountId"] = HomeDataCache.instance.getAccountInfo()?.accountId!!
                })
            },
            object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    detailFlow.tryEmit(BaseRespRows<CommuteDetailInfoBean?>().apply {
                        this.code = code
                        this.message = error
                    })
                }

            }, { rows ->
                detailFlow.tryEmit(rows!!)
            })
    }
}
