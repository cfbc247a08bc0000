/*
 * Runs the scene and device actions of a group detail screen, each public method starting one
 * request through launchUIWithResult with three parts: a block that builds the body and calls
 * ApiClient.service, a RequestCallback for failures and a lambda for success. Both outcomes go to
 * that action's shared flow, with failures wrapped in a BaseRespRows carrying the code and
 * message, so a collector tells them apart by code. The two scene methods rewrite the lists held
 * in HomeDataCache before sending. Every request null-asserts the cached account token.
 */
package com.elrenix.customer.ui.family.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.MainSceneHideBean
import com.elrenix.commonmodule.bean.MainSceneSortBean
import com.elrenix.commonmodule.bean.SceneHideBean
import com.elrenix.commonmodule.bean.Sort
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.CardTypes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class DeviceGroupDetailAcViewModel : BaseViewModel() {
    var deviceGroupId: String = CardTypes.lightCard
    /**
     * No replay and a buffer of 10: a result emitted while nothing collects is dropped, and
     * tryEmit returns false instead of suspending once 10 results are waiting. The other four
     * flows behave the same way.
     */
    val renameResult = MutableSharedFlow<BaseRespRows<Any?>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    val deleteResult = MutableSharedFlow<BaseRespRows<Any?>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val hideResult = MutableSharedFlow<BaseRespRows<Any?>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val moveResult = MutableSharedFlow<BaseRespRows<Any?>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val listResult = MutableSharedFlow<BaseRespRows<Any?>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    /**
     * Marks every scene in sceneListSecondary as hidden on the server and drops it from the cached
     * sceneList. The cache is changed inside the request block, before the call is made.
     */
    fun hideScene() = launchUIWithResult({
        val input = MainSceneHideBean()
        // Throws NullPointerException if no current house or space id is cached.
        input.spaceId = HomeDataCache.getInstance().currentHouse?.spaceId!!


        val houseScenesNoIndex = ArrayList<SceneHideBean>()
        for (sceneItem in HomeDataCache.getInstance().sceneListSecondary) {

            // Removes only the last matching entry and stops, so a duplicate id earlier in the
            // list stays. For example, sceneList [A, B, C] with secondary [B] leaves [A, C] and
            // sends B with enable 0.
            for (index in HomeDataCache.getInstance().sceneList.size - 1 downTo 0) {
                if (HomeDataCache.getInstance().sceneList[index].sceneId == sceneItem.sceneId) {
                    HomeDataCache.getInstance().sceneList.removeAt(index)
                    break
                }
            }
            val scene = SceneHideBean()
            scene.sceneId = sceneItem.sceneId
            scene.enable = 0
            houseScenesNoIndex.add(scene)

        }
        val addScenesToIndex = ArrayList<SceneHideBean>()
        addScenesToIndex.addAll(houseScenesNoIndex)
        input.sceneList = addScenesToIndex
        val aiotToken: String = HomeDataCache.getInstance().accountInfo?.aiotToken!!

        val toJson = gson.toJson(input)
        val body = this.createJsonRequestBody(toJson)
        ApiClient.service.addScenesToIndexBatch(aiotToken, body)
    }, object : RequestCallback {
        override fun onError(code: Int?, error: String?) {
            super.onError(code, error)
            val errorResult = BaseRespRows<Any?>()
            errorResult.code = code
            errorResult.message = error
            hideResult.tryEmit(errorResult)
        }

    }, {
        // The success value is null-asserted and cast unchecked, so a null result throws here.
        hideResult.tryEmit(it!! as BaseRespRows<Any?>)
    })

    /**
     * Moves the scenes in sceneListSecondary to the front of the cached sceneList, renumbers every
     * scene and sends the whole order.
     */
    fun moveScene() = launchUIWithResult({

        val houseScenesNoIndex = HomeDataCache.getInstance().sceneListSecondary
            for (sceneItem in HomeDataCache.getInstance().sceneListSecondary) {
                for (index in HomeDataCache.getInstance().sceneList.size - 1 downTo 0) {
                    if (HomeDataCache.getInstance().sceneList[index].sceneId == sceneItem.sceneId) {
                        HomeDataCache.getInstance().sceneList.removeAt(index)
                        break
                    }
                }
            }
        // Inserts the secondary scenes at index 0 in their own order, after their old copies were
        // removed above, so none appear twice unless sceneList held duplicates.
        HomeDataCache.getInstance().sceneList.addAll(0, houseScenesNoIndex)
        // 更新排序值
        var count = 0
        // Orders become the list positions 0 to n-1. For example, [A, B, C] with secondary [C]
        // becomes [C, A, B] and sends C:0, A:1, B:2.
        for (sceneItem in HomeDataCache.getInstance().sceneList) {
            sceneItem.order = count
            count++
        }
        HomeDataCache.getInstance().sceneList.sortBy { it.order }

        val input = MainSceneSortBean()
        input.spaceId = HomeDataCache.getInstance().currentHouse?.spaceId!!
        input.sortList = ArrayList()
        for (sceneItem in HomeDataCache.getInstance().sceneList) {
            val sort = Sort()
            sort.sceneId = sceneItem.sceneId
            sort.sort = sceneItem.order
            input.sortList.add(sort)
        }

        val aiotToken: String = HomeDataCache.getInstance().accountInfo?.aiotToken!!

        val toJson = gson.toJson(input)
        val body = this.createJsonRequestBody(toJson)
        ApiClient.service.sortSceneIndexBatch(aiotToken, body)
    }, object : RequestCallback {
        override fun onError(code: Int?, error: String?) {
            super.onError(code, error)
            val errorResult = BaseRespRows<Any?>()
            errorResult.code = code
            errorResult.message = error
            moveResult.tryEmit(errorResult)
        }

    }, {
        moveResult.tryEmit(it!! as BaseRespRows<Any?>)
    })

    /**
     * Sends the device id and new name as a two-entry map. The success result is null-asserted
     * before it is emitted.
     */
    fun renameDevice(deviceId: String, name: String) = launchUIWithResult({
        val aiotToken: String = HomeDataCache.getInstance().accountInfo?.aiotToken!!
        val input = LinkedHashMap<String, String>()
        input["deviceId"] = deviceId
        input["name"] = name
        ApiClient.service.renameDevice(
            aiotToken,
            input
        )
    }, object : RequestCallback {
        override fun onError(code: Int?, error: String?) {
            super.onError(code, error)
            val errorResult = BaseRespRows<Any?>()
            errorResult.code = code
            errorResult.message = error
            renameResult.tryEmit(errorResult)
        }

    }, {
        renameResult.tryEmit(it!!)
    })

    fun deleteDeviceBatch(deviceIds: String) {

        // An empty id string returns before any request, so deleteResult receives nothing for this
        // call.
        if (deviceIds.isEmpty()) {
            return
        }
        launchUIWithResult({
            val aiotToken: String = HomeDataCache.getInstance().accountInfo?.aiotToken!!
            val input = LinkedHashMap<String, String>()
            // All ids travel as the single string passed in. This method neither splits nor checks
            // it.
            input["deviceIds"] = deviceIds
            ApiClient.service.deleteDevicesBatch(
                aiotToken,
                input
            )
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                val errorResult = BaseRespRows<Any?>()
                errorResult.code = code
                errorResult.message = error
                deleteResult.tryEmit(errorResult)
            }

        }, {
            deleteResult.tryEmit(it!!)
        })
    }
}
