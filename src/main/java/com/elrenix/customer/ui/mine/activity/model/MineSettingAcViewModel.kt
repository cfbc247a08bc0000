/*
 * Asks the server whether a newer app build exists for the given version code, and reports the
 * reply, or the error code and message on failure, through latestVersionFlow.
 */
package com.elrenix.customer.ui.mine.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.UpdateAppBean
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class MineSettingAcViewModel : BaseViewModel() {

  var appUpdate: UpdateAppBean? = null
  val latestVersionFlow: MutableSharedFlow<BaseRespRows<UpdateAppBean>> =
    MutableSharedFlow(extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND)

  /**
   * versionCode goes into the body as appVersion, alongside two fixed fields.
   */
  fun getLatestVersion(versionCode: Int) {
    launchUIWithResult({
      ApiClient.getService().checkAppVersion(
        HomeDataCache.instance.getAccountInfo()?.aiotToken!!, createMapRequestBody(mapOf(
        "app" to 2,
        "appVersion" to versionCode,
        "optSys" to 1
      )))
    }, object : RequestCallback {
      // Failures are pushed to the same flow with the error code and message
      override fun onError(code: Int?, error: String?) {
        super.onError(code, error)
        latestVersionFlow.tryEmit(
          BaseRespRows<UpdateAppBean>().apply {
            this.code = code
            message = error
          }
        )
      }
    }) {
      latestVersionFlow.tryEmit(it!!)
    }
  }
}
