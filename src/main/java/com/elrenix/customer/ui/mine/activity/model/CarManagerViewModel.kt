/*
 * Loads the current project's parking and car data, keeps the cars in a list for the screen and
 * forwards each response through carListFlow.
 */
package com.elrenix.customer.ui.mine.activity.model

import callback.RequestCallback
import com.blankj.utilcode.util.CollectionUtils
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.CarManagerBean
import com.elrenix.commonmodule.bean.CarManagerBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class CarManagerViewModel : BaseViewModel() {

    var cars = mutableListOf<CarManagerBeanItem>()

    // 提交更新UI的flow
    var carListFlow = MutableSharedFlow<BaseRespRows<CarManagerBean>>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    /**
     * Sends projectId from the cached project along with the account token. Both are asserted
     * non-null, so a missing project or account throws before the request goes out.
     */
    fun getCarData() {
        launchUIWithResult(responseBlock = {
            ApiClient.service.getParkAndCarInfo(
                HomeDataCache.getInstance().getAccountInfo()?.aiotToken!!,
                mutableMapOf<String, Any>().apply {
                    put("projectId", HomeDataCache.getInstance().getProject()?.projectId!!)
                }
            )
        }, object : RequestCallback {
            // Errors emit a response holding only code and message, and they leave cars untouched.
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                val rows = BaseRespRows<CarManagerBean>()
                rows.code = code
                rows.message = error
                carListFlow.tryEmit(rows)
            }
        }, successBlock = { rows ->
            handleCarData(rows)
        })
    }

    /**
     * Rebuilds cars from a response. The list is cleared first and refilled only when the code
     * equals ResponseCodes.code200 and data is non-empty. For example, a success with three items
     * leaves three cars, while any other code leaves the list empty.
     */
    private fun handleCarData(rows: BaseRespRows<CarManagerBean>?) {
        cars.clear()
        if(rows?.code!=null && rows.code == ResponseCodes.code200 && CollectionUtils.isNotEmpty(rows.data)) {
            cars.addAll(rows.data!!)
        }
        // The response is emitted whatever its code, so the collector decides how to show it. By
        // then, cars already matches it.
        carListFlow.tryEmit(rows!!)
    }
}
