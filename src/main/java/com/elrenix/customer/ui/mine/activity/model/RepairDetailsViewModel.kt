/*
 * Supports a repair order detail screen by sending status changes for the cached repair order and
 * building the label and value rows the screen shows. updateRepairStatus reports its outcome on
 * updateStatusFlow, with a failure turned into a response carrying only the code and error.
 * fillDetailItems rebuilds detailItems from an order and needs a Context to read the label
 * strings.
 */
package com.elrenix.customer.ui.mine.activity.model

import android.content.Context
import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.CommonBeanItem
import com.elrenix.commonmodule.bean.RepairOrderBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class RepairDetailsViewModel : BaseViewModel() {

    val updateStatusFlow = MutableSharedFlow<BaseRespRows<Any>>(0, 10, BufferOverflow.SUSPEND)
    var tipList: List<String> = ArrayList()
    val detailItems = mutableListOf<CommonBeanItem>()

    fun updateRepairStatus(orderStatus: Int) {
        launchUIWithResult({
            // The order number comes from HomeDataCache.repairOrder, not from a parameter, so the
            // cached order must be the one shown; both fields go into a map request body.
            ApiClient.apiService.updateRepairStatus(HomeDataCache.get().accountInfo?.aiotToken!!, createMapRequestBody(mutableMapOf<String, Any?>().apply {
                put("orderNum", HomeDataCache.get().repairOrder?.orderNum!!)
                put("orderStatus", orderStatus)
            }))
        }, object : RequestCallback {
            override fun onFailed(code: Int?, error: String?) {
                super.onFailed(code, error)
                updateStatusFlow.tryEmit(BaseRespRows<Any>().apply {
                    this.code = code
                    message = error
                })
            }
        }) {
            updateStatusFlow.tryEmit(it!!)
        }
    }

    fun fillDetailItems(context: Context, data: RepairOrderBeanItem) {
        // Clearing first makes each call replace the rows, always leaving exactly five in the
        // fixed order: number, time, address, type, content.
        detailItems.clear()
        detailItems.add(CommonBeanItem(context.getString(R.string.order_detail_page_num_tips), data.orderNum))
        detailItems.add(CommonBeanItem(context.getString(R.string.order_detail_page_time_tips), data.repairTime))
        detailItems.add(CommonBeanItem(context.getString(R.string.repair_address), data.repairAddress))
        detailItems.add(CommonBeanItem(context.getString(R.string.repair_type), data.repairType))
        detailItems.add(CommonBeanItem(context.getString(R.string.repair_content), data.repairContent))
    }
}
