/*
 * Holds the scene settings screen's type and scene id and deletes a scene of the current house,
 * reporting the outcome on deleteResult. deleteScene sends the cached token with a JSON body of
 * space id and scene id. Success passes straight to onDeleteResult, while failure emits a response
 * carrying only code and message.
 */
package com.elrenix.customer.ui.function.activity.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import callback.RequestCallback
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class SceneMoreSettingAcViewModel : BaseViewModel() {

    var type = "4"//情景 手动还是自动
    var sceneId = ""

    val saveResult = MutableSharedFlow<BaseRespRows<Any>>(
        extraBufferCapacity = 10,//多余的要丢弃
        onBufferOverflow = BufferOverflow.SUSPEND//缓存区满即阻塞等待
    )

    val deleteResult = MutableSharedFlow<BaseRespRows<Any>>(
        extraBufferCapacity = 10,//多余的要丢弃
        onBufferOverflow = BufferOverflow.SUSPEND//缓存区满即阻塞等待
    )

    fun onDeleteResult(result: BaseRespRows<Any>?) {
        deleteResult.tryEmit(result!!)
    }


    /**
     * The sceneId argument is sent, not the sceneId field. The token and space id are
     * force-unwrapped, so an account and house must be cached.
     */
    fun deleteScene(sceneId: String) {
        launchUIWithResult(
            {
                ApiClient.service.deleteScene(
                    HomeDataCache.instance.accountInfo?.aiotToken!!,
                    createJsonRequestBody(gson.toJson(mapOf(
                        "spaceId" to HomeDataCache.instance.currentHouse?.spaceId!!,
                        "sceneId" to sceneId
                    )))
                )
            },
            errorCall = object : RequestCallback {
                override fun onFailure(code: Int?, message: String?) {
                    super.onFailure(code, message)
                    val result = BaseRespRows<Any>()
                    result.code = code
                    result.message = message
                    deleteResult.tryEmit(result)
                }
            },
            successBlock = { onDeleteResult(it) })
    }
}
