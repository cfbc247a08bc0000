/*
 * Loads one work order's details and cancels the current order, and each call publishes its server
 * reply, or its error code and message, on its own flow. loadOrderDetail takes the id as an
 * argument, whereas cancelOrder reads the orderId field, so that field must be set first or the
 * request uses its initial value. Every request reads the cached token with !!, so it throws
 * NullPointerException when no account is cached.
 */
package com.elrenix.customer.ui.mine.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.OrderDetailBean
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class OrderDetailAcViewModel : BaseViewModel() {

  var orderId = ""
  var orderDetail = OrderDetailBean()

  val orderDetailFlow: MutableSharedFlow<BaseRespRows<OrderDetailBean>> =
    MutableSharedFlow(extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND)
  val cancelOrderFlow: MutableSharedFlow<BaseRespRows<Any>> =
    MutableSharedFlow(extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND)

  fun loadOrderDetail(orderId: String) {
    launchUIWithResult({
      // Unlike in cancelOrder, the parameters are passed as a plain map rather than through
      // createMapRequestBody.
      ApiClient.getService().getWorkOrderDetail(
        HomeDataCache.instance.getAccountInfo()?.aiotToken!!,
        mutableMapOf<String, Any>("orderId" to orderId)
      )
    }, object : RequestCallback {
      // Failures are pushed to the same flow with the error code and message
      override fun onError(code: Int?, error: String?) {
        super.onError(code, error)
        orderDetailFlow.tryEmit(
          BaseRespRows<OrderDetailBean>().apply {
            this.code = code
            message = error
          }
        )
      }
    }) {
      orderDetailFlow.tryEmit(it!!)
    }
  }

  fun cancelOrder() {
    launchUIWithResult({
      ApiClient.getService().cancelWorkOrder(
        HomeDataCache.instance.getAccountInfo()?.aiotToken!!,
        createMapRequestBody(mapOf(
          "accountId" to HomeDataCache.instance.getAccountInfo()?.accountId!!,
          "spaceId" to HomeDataCache.instance.getCurrentHouseSecondary()?.spaceId!!,
          "orderId" to orderId
        ))
      )
    }, object : RequestCallback {
      // Failures are pushed to the same flow with the error code and message
      override fun onError(code: Int?, error: String?) {
        super.onError(code, error)
        cancelOrderFlow.tryEmit(
          BaseRespRows<Any>().apply {
            this.code = code
            message = error
          }
        )
      }
    }) {
      cancelOrderFlow.tryEmit(it!!)
    }
  }
}
