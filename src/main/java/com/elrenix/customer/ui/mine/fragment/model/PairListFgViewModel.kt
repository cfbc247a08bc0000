/*
 * Loads work orders of one state page by page and keeps every loaded row in one list that the
 * adapter reads. The owner sets orderType and pageNum before each loadOrderList call. A successful
 * reply is written into orderItems before the response goes out on orderFlow. A failure goes out
 * as a response that carries only the code and message.
 */
package com.elrenix.customer.ui.mine.fragment.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.OrderBean
import com.elrenix.commonmodule.bean.OrderItem
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

/**
 * 工单列表：按工单状态分页加载
 */
class PairListFgViewModel : BaseViewModel() {

  var orderType = "0"
  var pageNum = 1
  val pageSize = 10

  /** The adapter holds this list, so each page is written into it in place. */
  val orderItems: MutableList<OrderItem> = mutableListOf()

  val orderFlow: MutableSharedFlow<BaseRespRows<OrderBean>> =
    MutableSharedFlow(extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND)

  /** Page 1 replaces the list, later pages are appended. */
  fun loadOrderList() {
    // Captured before the request, so the page decision below uses the page this request asked
    // for. For example, if page 2 was requested and pageNum is reset to 1 before the reply, the
    // rows are still appended.
    val page = pageNum
    launchUIWithResult({
      ApiClient.getService().getWorkOrderList(
        HomeDataCache.instance.getAccountInfo()?.aiotToken!!,
        createMapRequestBody(mapOf(
          "accountId" to HomeDataCache.instance.getAccountInfo()?.accountId!!,
          "orderState" to orderType,
          "pageNum" to page,
          "pageSize" to pageSize
        ))
      )
    }, object : RequestCallback {
      override fun onError(code: Int?, error: String?) {
        super.onError(code, error)
        orderFlow.tryEmit(BaseRespRows<OrderBean>().apply {
          this.code = code
          message = error
        })
      }
    }) {
      // Page 1 clears the list first, so loading page 1 again replaces the rows instead of
      // duplicating them. A page with null itemList adds nothing, but its response is still
      // emitted.
      if (page == 1) orderItems.clear()
      it?.data?.itemList?.let { items -> orderItems.addAll(items) }
      orderFlow.tryEmit(it!!)
    }
  }
}
