/*
 * Fetches the account information for the current house's project and publishes every outcome,
 * success or failure, on one shared flow that the screen collects. The request needs the cached
 * token and the current house to be present, because both are read with !! and a missing one
 * throws NullPointerException.
 */
package com.elrenix.customer.ui.mine.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.MinePersonInfoBean
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class MineServiceAcViewModel : BaseViewModel() {

  var keyword = ""

  /**
   * There is no replay, so a value emitted while nothing collects is lost. tryEmit returns false
   * only when ten values are already waiting for slow collectors.
   */
  val accountInfoFlow: MutableSharedFlow<BaseRespRows<MinePersonInfoBean>> =
    MutableSharedFlow(extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND)
  fun getAccountInfo() {
    launchUIWithResult({
      ApiClient.getService().selectAccount(
        HomeDataCache.instance.getAccountInfo()?.aiotToken!!,
        createMapRequestBody(mutableMapOf<String, Any>("projectId" to HomeDataCache.instance.getCurrentHouse()?.projectId!!))
      )
    }, object : RequestCallback {
      // Failures are pushed to the same flow with the error code and message
      override fun onError(code: Int?, error: String?) {
        super.onError(code, error)
        accountInfoFlow.tryEmit(BaseRespRows<MinePersonInfoBean>().apply {
          this.code = code
          message = error
        })
      }
    }
    ) {
      accountInfoFlow.tryEmit(it!!)
    }
  }

  private val actionFlow: MutableSharedFlow<BaseRespRows<Any>> =
    MutableSharedFlow(extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND)
}
