/*
 * Fetches the current project's entrance-guard devices and sends unlock requests for one device,
 * publishing each outcome on a shared flow that the screen collects. Both requests read the
 * account token and project id from HomeDataCache, so the cache must hold both before either
 * method is called. Successful results pass through the emit helpers. Failures are wrapped as a
 * BaseRespRows that carries only the code and message, and are emitted on the same flow.
 */
package com.elrenix.customer.ui.mine.activity.model

import app.home.keys.ResponseCodes
import com.blankj.utilcode.util.CollectionUtils
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.DoorLockBean
import com.elrenix.commonmodule.bean.DoorLockItem
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import callback.RequestCallback

class DoorLockViewModel : BaseViewModel() {

    // ==================== Data ====================
    val doorLockItems = mutableListOf<DoorLockItem>()

    // ==================== Flow ====================
    val doorLockFlow =
        MutableSharedFlow<BaseRespRows<DoorLockBean?>>(
            replay = 0,
            extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.SUSPEND
        )

    val unlockFlow =
        MutableSharedFlow<BaseRespRows<Any?>>(
            replay = 0,
            extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.SUSPEND
        )

    private fun emitUnlockResult(baseResult: BaseRespRows<Any?>?) {
        unlockFlow.tryEmit(baseResult!!)
    }

    private fun emitDoorLockList(baseResult: BaseRespRows<DoorLockBean?>?) {
        // The list is cleared first, so an error code or an empty data list leaves no stale rows.
        // Only a code200 response with rows refills it, while the onFailure path below leaves the
        // list as it was.
        doorLockItems.clear()
        if (baseResult != null
            && baseResult.code == ResponseCodes.accessor.code200
            && CollectionUtils.isNotEmpty(baseResult.data)
        ) {
            doorLockItems.addAll(baseResult.data!!)
        }
        doorLockFlow.tryEmit(baseResult!!)
    }

    // ==================== Business ====================

    fun unlock(deviceId: String) {
        launchUIWithResult({
            val apiService = network.ApiClient.instance.getService()
            // Both the token and the project id are required, and a missing account or project
            // throws at the !! inside the request block.
            val aiotToken = HomeDataCache.getInstance().accountInfo?.aiotToken!!
            val params: MutableMap<String, Any> = LinkedHashMap()
            params["projectId"] = HomeDataCache.getInstance().project?.projectId!!
            params["deviceId"] = deviceId

            apiService.openEntranceGuard(aiotToken, params)
        }, object : RequestCallback {
            // The result built here has the same shape as a server response, so a collector
            // handles failures and responses through one flow by checking code.
            override fun onFailure(code: Int?, error: String?) {
                super.onFailure(code, error)
                val result = BaseRespRows<Any?>().apply {
                    this.code = code
                    this.message = error
                }
                unlockFlow.tryEmit(result)
            }
        }) { result ->
            emitUnlockResult(result)
        }
    }

    fun loadDoorLockList() {
        launchUIWithResult({
            val apiService = ApiClient.instance.getService()
            val aiotToken = HomeDataCache.getInstance().accountInfo?.aiotToken!!

            val params: MutableMap<String, Any> = LinkedHashMap()
            params["projectId"] = HomeDataCache.getInstance().project?.projectId!!

            apiService.getEntranceGuardList(aiotToken, params)
        }, object : RequestCallback {
            override fun onFailure(code: Int?, error: String?) {
                super.onFailure(code, error)
                val result = BaseRespRows<DoorLockBean?>().apply {
                    this.code = code
                    this.message = error
                }
                doorLockFlow.tryEmit(result)
            }
        }) { result ->
            emitDoorLockList(result)
        }
    }

}
