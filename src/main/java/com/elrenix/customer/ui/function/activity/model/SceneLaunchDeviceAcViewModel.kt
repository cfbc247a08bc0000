/*
 * Keeps the filter state (type, house name, category) for choosing scene devices and turns it into
 * network requests for the device list and the device categories of the current space.
 * fetchSelectList and fetchDeviceCategoryList each build their parameters from HomeDataCache and
 * pass results to a handler that refills a list and then emits the response on a SharedFlow. The
 * setters only change state, so a caller must fetch again to see new results. Both flows have no
 * replay, so a response emitted before a collector subscribes is lost.
 */
package com.elrenix.customer.ui.function.activity.model

import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.Device
import com.elrenix.commonmodule.bean.DeviceCategoryBean
import com.elrenix.commonmodule.bean.DeviceCategoryBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import callback.RequestCallback
import app.home.keys.ResponseCodes

/**
 *内存中对这些数据进行默认初始化
 */
class SceneLaunchDeviceAcViewModel : BaseViewModel() {

    /**
     * Sent unchanged as the "type" parameter on every device-list request.
     */
    private var type = "1"
    /**
     * While this equals the "all houses" string, no room filter is sent.
     */
    private var houseName: String = getStringById(R.string.common_all_house_text)
    /**
     * "-1111" is the id of the "all" item that handleCategoryResult puts first in the category
     * list; this value sends no category filter.
     */
    private var categoryId: String = "-1111"
    /**
     * Handed out directly by getDevices, so callers see it change after each response.
     */
    private val devices = mutableListOf<Device>()

    /**
     * With 10 extra slots and SUSPEND, tryEmit returns false and drops the value once 10 emissions
     * are waiting on a slow collector.
     */
    private val deviceListFlow = MutableSharedFlow<BaseRespRows<MutableList<Device>?>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    // Category 事件流
    private val categoryFlow =
        MutableSharedFlow<BaseRespRows<DeviceCategoryBean>>(
            replay = 0,
            extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.SUSPEND
        )

    /**
     * 获取设备列表流
     */
    fun getDeviceListFlow() = deviceListFlow
    fun getDevices(): MutableList<Device> {
        return devices
    }

    fun getCategoryId(): String {
        return categoryId
    }

    fun getHouseName(): String {
        return houseName
    }

    /**
     * 根据不同的条件筛选设备列表
     */
    fun fetchSelectList(){
        // Example: categoryId "-1111" and the "all houses" name give only projectId, spaceId and
        // type.
        launchUIWithResult({
            // 1. 决定 category 值
            val category: String = if (categoryId != "-1111")  categoryId else ""

            // 2. 决定 roomCode 值
            val roomCode: String = if (houseName != getStringById( R.string.common_all_house_text)) {
                // 从房间列表里找到 roomCode
                val roomList = HomeDataCache.instance.getRoomList()
                // 拿到房间名所对应的code，重名时取最后一个
                roomList.lastOrNull { it.roomName == houseName }?.roomCode.orEmpty()
            } else {
                "" // 传空字符串
            }
            // 3. 创建 service 调用
            val service = ApiClient.instance.getService()

            // Needs a logged-in account and a current house, because each !! here throws on null.
            val aiotToken = HomeDataCache.instance.getAccountInfo()?.aiotToken!!

            // 4. 请求参数
            val params = mapOf(
                "projectId" to HomeDataCache.instance.getCurrentHouse()?.projectId!!,
                "spaceId" to HomeDataCache.instance.getCurrentHouse()?.spaceId!!,
                "type" to type
            ).toMutableMap().apply {
                if (category.isNotEmpty()) put("category", category)
                // A house name missing from the cached rooms gives an empty roomCode, so the room
                // filter is left out.
                if (roomCode.isNotEmpty()) put("roomCode", roomCode)
            }

            // 5. 返回请求
            service.getSceneDevices(aiotToken, params)
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                // The error path emits a response with no data and leaves devices as it was.
                deviceListFlow.tryEmit(BaseRespRows<MutableList<Device>?>().apply {
                    this.code = code
                    this.message = error
                })
            }
        }, { result ->
            handleSelectListResult(result)
        })
    }

    /**
     * 处理筛选结果
     */
    private fun handleSelectListResult(result: BaseRespRows<MutableList<Device>?>?) {
        //先清空，防止多次刷新过度累加
        if (devices.isNotEmpty()) {
            // The list is cleared before the code is checked, so a failed response leaves devices
            // empty.
            devices.clear()
        }
        if (result?.code == ResponseCodes.getCode200()) {
            result.data?.let {
                if (it.isNotEmpty()) {
                    devices.addAll(it)
                }
            }
        }
        // The result is emitted whatever its code, so collectors must check the code themselves.
        deviceListFlow.tryEmit(result!!)
    }

    fun getStringById(resId:Int):String {
        return BaseApp.getInstance().getString(resId)
    }

    fun getType():String {
        return type
    }

    /**
     * None of these setters starts a request.
     */
    fun setCategoryId(value: String) {
        this.categoryId = value
    }

    fun setHouseName(value: String) {
        this.houseName = value
    }

    fun setType(value: String) {
        this.type = value
    }

    fun getCategoryFlow() = categoryFlow

    /**
     * Only spaceId is sent; the type and filters above do not apply here.
     */
    fun fetchDeviceCategoryList() {
        launchUIWithResult({
            // 1. 创建 service 调用
            val service = ApiClient.instance.getService()
            val aiotToken = HomeDataCache.instance.getAccountInfo()?.aiotToken!!
            // 2. 请求参数
            val params = mapOf(
                "spaceId" to HomeDataCache.instance.getCurrentHouse()?.spaceId!!
            )
            // 3. 返回请求
            service.getDeviceCategoryBySpaceId(aiotToken, params)
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                categoryFlow.tryEmit(BaseRespRows<DeviceCategoryBean>().apply {
                    this.code = code
                    this.message = error
                })
            }
        }, { result ->
            handleCategoryResult(result)
        })
    }

    /**
     * The list lives in the shared HomeDataCache, so every reader of it sees this rebuild.
     */
    private fun handleCategoryResult(result:BaseRespRows<DeviceCategoryBean>?) {
        val homeCache = HomeDataCache.instance
        if (homeCache.getCategoryList().isNotEmpty()) {
            homeCache.getCategoryList().clear()
        }
        // 添加全部选项
        homeCache.getCategoryList().add(DeviceCategoryBeanItem("-1111", getStringById(R.string.common_all_text)))
        if (result?.code == ResponseCodes.getCode200()) {
            result.data?.let {
                if (it.isNotEmpty()) {
                    homeCache.getCategoryList().addAll(it)
                }
            }
        }
        // Like the device path, success and failure both go out on the same flow.
        categoryFlow.tryEmit(result!!)
    }

}
