/*
 * Backs a repair record screen with two tabs, each listing orders of one status in pages of 10.
 * fetchRepairOrders posts the project id, orderStatus and page, and a successful response is
 * merged into orderItems before it is emitted on orderListFlow. A failed request emits a response
 * carrying only the code and error and leaves orderItems unchanged.
 */
package com.elrenix.customer.ui.mine.activity.model

import base.BaseFragment
import callback.RequestCallback
import com.blankj.utilcode.util.CollectionUtils
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.RepairOrderBean
import com.elrenix.commonmodule.bean.RepairOrderBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.mine.fragment.RepairRecordFragment
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class RepairRecordViewModel : BaseViewModel() {

    var page = 1
    val orderListFlow = MutableSharedFlow<BaseRespRows<RepairOrderBean>>(0, 10, BufferOverflow.SUSPEND)
    /**
     * -1 means no status is chosen yet; fetchRepairOrders does nothing until it is changed.
     */
    var orderStatus = -1
    var orderItems: MutableList<RepairOrderBeanItem> = ArrayList()
        private set
    val tabs = mutableListOf<BaseFragment>()
    val tabTitles = mutableListOf<String>()

    private fun postRepairOrders(repairOrders: BaseRespRows<RepairOrderBean>?) {
        // A 200 response with data pages the list: a page flagged first replaces it, later pages
        // append, so ten items then ten more give 20. Any other response empties it.
        if (repairOrders != null && repairOrders.code == ResponseCodes.code200 && (repairOrders.data != null)) {
            //第一页清空缓存
            if (repairOrders.data?.first!!) {
                orderItems.clear()
            }
            if (CollectionUtils.isNotEmpty(repairOrders.data!!.itemList)) {
                orderItems.addAll(repairOrders.data!!.itemList)
            }
        } else {
            //清空缓存
            orderItems.clear()
        }
        orderListFlow.tryEmit(repairOrders!!)
    }

    fun initTabs(activity: BaseActivity) {
        tabTitles.clear()
        tabTitles.add(activity.getString(R.string.mine_incomplete_text))
        tabTitles.add(activity.getString(R.string.common_text_end_author))
        tabs.clear()
        // Titles and fragments are paired by index, so each status passed here must stay at the
        // same position as its title.
        tabs.add(RepairRecordFragment.newInstance(5))
        tabs.add(RepairRecordFragment.newInstance(4))
    }

     fun fetchRepairOrders() {
        if (orderStatus == -1) return
        launchUIWithResult({
            ApiClient.apiService.getRepairListByStatus(HomeDataCache.get().accountInfo?.aiotToken!!, createMapRequestBody(mutableMapOf<String, Any>().apply {
                put("projectId", HomeDataCache.get().project?.projectId!!)
                put("orderStatus", orderStatus)
                // page is only read here, never advanced, so the caller sets it; whether the list
                // resets depends on the response's first flag, not on this value.
                put("page", page)
                put("size", 10)
            }))
        }, object : RequestCallback {
            override fun onFailed(code: Int?, error: String?) {
                super.onFailed(code, error)
                orderListFlow.tryEmit(BaseRespRows<RepairOrderBean>().apply {
                    this.code = code
                    message = error
                })
            }
        }) {
            postRepairOrders(it)
        }
    }
}
