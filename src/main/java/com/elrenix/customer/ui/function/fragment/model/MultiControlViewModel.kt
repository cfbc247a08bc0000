/*
 * Runs four remote multi-path control operations: load the list for the current house's space,
 * rename an entry, switch its status and delete it. Each goes through launchUIWithResult and uses
 * the account's aiotToken. Every result, success or error, is pushed as a BaseRespRows into its
 * own shared flow, so the screen collects one flow per operation instead of reading return values.
 * A failure becomes a new BaseRespRows that holds only the code and message. Loading the list also
 * refreshes multiControlList and hands it to HomeDataCache.
 */
package com.elrenix.customer.ui.function.fragment.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.MultiControlBean
import com.elrenix.commonmodule.bean.MultiControlDataBeanItem
import com.elrenix.commonmodule.bean.MultiControlItemBean
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class MultiControlViewModel : BaseViewModel() {

    // 选中的多路控制index
    var selectedIndex: Int = -1
    // 选中的多路控制mutualId
    var selectedMutualId: String = ""
    // 改变后的多路控制状态
    var switchState: Int = 0
        /**
         * Only this class can write it, and only updateMultiControlSwitch sets it, to 1 for open
         * and 0 for closed.
         */
        private set
    // 最新一次拉取的多路控制列表数据
    val multiControlList: MutableList<MultiControlItemBean> = mutableListOf()


    // 拉取的多路控制列表Flow
    val multiControlListFlow: MutableSharedFlow<BaseRespRows<MultiControlBean>> =
        MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.SUSPEND
        )

    // 删除多路控制
    val deleteFlow: MutableSharedFlow<BaseRespRows<Any?>> =
        MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.SUSPEND
        )


    // 更新多路控制
    val updateFlow: MutableSharedFlow<BaseRespRows<Any?>> =
        MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.SUSPEND
        )

    // 更新多路控制状态
    val switchFlow: MutableSharedFlow<BaseRespRows<Any?>> =
        MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.SUSPEND
        )

    /**
     * 获取多路控制列表
     */
    fun loadMultiControlList() {
        // With no current house, or an empty spaceId, the method returns without a request and
        // emits nothing, so collectors of multiControlListFlow get no result at all.
        if (HomeDataCache.instance.getCurrentHouse()?.spaceId.isNullOrEmpty()) return
        launchUIWithResult(responseBlock = {
            ApiClient.service.getMutualControlList(
                HomeDataCache.instance.getAccountInfo()?.aiotToken!!,
                mutableMapOf<String, Any>().apply {
                    put("nodeId", HomeDataCache.instance.getCurrentHouse()?.spaceId!!)
                }
            )
        }, errorCall = object : RequestCallback {

            override fun result(code: Int?, error: String?) {
                // The base callback runs first, then the code and message are wrapped in an
                // otherwise empty BaseRespRows so collectors handle failures on the same flow as
                // successes.
                super.result(code, error)
                multiControlListFlow.tryEmit(BaseRespRows<MultiControlBean>().also {
                    it.code = code
                    it.message = error
                })
            }

        }) { rows -> onListLoaded(rows) }
    }

    private fun onListLoaded(rows: BaseRespRows<MultiControlBean>?) {
        // The list is cleared before the response is checked, so a failed or empty response leaves
        // it empty, and that empty list is still written to HomeDataCache.
        multiControlList.clear()
        // For example, code 200 with three items fills the list with three. Code 200 with empty or
        // null data, or any other code, leaves it empty.
        if (rows != null && rows.code == ResponseCodes.SUCCESS_CODE.code200 && rows.data.orEmpty().isNotEmpty()) {
            multiControlList.addAll(rows.data!!)
        }
        HomeDataCache.instance.setMultiControlItems(multiControlList)
        // tryEmit never suspends. With replay 0, a value emitted while nothing collects is not
        // kept for later collectors. It returns false and drops the value only when the 10-slot
        // buffer is full.
        multiControlListFlow.tryEmit(rows!!)
    }

    private fun onUpdateLoaded(rows: BaseRespRows<Any?>?) {
        updateFlow.tryEmit(rows!!)
    }

    private fun onSwitchUpdated(rows: BaseRespRows<Any?>?) {
        switchFlow.tryEmit(rows!!)
    }

    private fun onDeleteResult(rows: BaseRespRows<Any?>?) {
        deleteFlow.tryEmit(rows!!)
    }

    /**
     * 修改多路控制名称
     */
    fun updateMultiControl(reName: String, item: MultiControlItemBean) {
        // collectionId is taken from the first related device only. With no related devices it
        // stays empty and data is sent as an empty list.
        var collectionId = ""
        val list = mutableListOf<MultiControlDataBeanItem>()
        if (item.relationDeviceList.orEmpty().isNotEmpty()) {
            collectionId = item.relationDeviceList[0].collectionId
            item.relationDeviceList.forEach {
                // The lambda parameter item shadows the method's item. Inside this block, item is
                // the new MultiControlDataBeanItem and it is the relation device being copied.
                list.add(MultiControlDataBeanItem().also { item ->
                    item.deviceId = it.relationPropertyInfo.deviceId
                    item.propertyCode = it.relationPropertyInfo.code
                })
            }
        }


        launchUIWithResult(
            responseBlock = {
                ApiClient.service.updateMutualControl(
                    HomeDataCache.instance.getAccountInfo()?.aiotToken!!,
                    createMapRequestBody(mutableMapOf<String, Any?>().apply {
                        put("mutualId", item.mutualId)
                        put("nodeId", HomeDataCache.instance.getCurrentHouse()?.spaceId!!)
                        put("collectionId", collectionId)
                        put("name", reName)
                        put("data", list)
                    })
                )
            },
            errorCall = object : RequestCallback {

                override fun result(code: Int?, error: String?) {
                    super.result(code, error)
                    updateFlow.tryEmit(BaseRespRows<Any?>().also {
                        it.code = code
                        it.message = error
                    })
                }

            }
        ) { rows -> onUpdateLoaded(rows) }
    }

    fun updateMultiControlSwitch(mutualId: String, isOpen: Boolean) {
        // Stored before the request is launched, so switchState holds the requested state even
        // when the request fails.
        this.switchState = if (isOpen) 1 else 0
        launchUIWithResult(
            responseBlock = {
                ApiClient.service.getMutualControlStatus(
                    HomeDataCache.instance.getAccountInfo()?.aiotToken!!,
                    mutableMapOf<String, Any>().apply {
                        put("mutualId", mutualId)
                        // The status is sent as the integer 1 or 0, not as the Boolean.
                        put("status", switchState)
                    }
                )
            },
            errorCall = object : RequestCallback {

                override fun result(code: Int?, error: String?) {
                    super.result(code, error)
                    switchFlow.tryEmit(BaseRespRows<Any?>().also {
                        it.code = code
                        it.message = error
                    })
                }

            }
        ) { rows -> onSwitchUpdated(rows) }
    }

    /**
     * 删除多路控制
     */
    fun deleteMultiControl(mutualId: String) {
        // Only the mutualId is sent. multiControlList is not touched here, so it reflects the
        // deletion only after loadMultiControlList runs again.
        launchUIWithResult(responseBlock = {
            ApiClient.service.removeMutualControl(
                HomeDataCache.instance.getAccountInfo()?.aiotToken!!,
                mutableMapOf<String, Any>().apply {
                    put("mutualId", mutualId)
                }
            )
        }, errorCall = object : RequestCallback {

            override fun result(code: Int?, error: String?) {
                super.result(code, error)
                deleteFlow.tryEmit(BaseRespRows<Any?>().also {
                    it.code = code
                    it.message = error
                })
            }

        }) { rows -> onDeleteResult(rows) }
    }


}
