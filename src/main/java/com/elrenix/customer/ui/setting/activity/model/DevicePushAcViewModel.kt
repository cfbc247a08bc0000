/*
 * Loads and toggles per-device push-notice settings for one space, and loads the user's house list
 * into a shared cache. Each public method starts a request through launchUIWithResult. On success
 * the response goes to a companion helper that updates the view model's lists, and on failure a
 * response object carrying the error code and message is built. Both paths then emit on the
 * matching flow. Set spaceId and projectId before fetching notices, and set selectedIndex before
 * switching a single device.
 */
package com.elrenix.customer.ui.setting.activity.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.DeviceListDTO
import com.elrenix.commonmodule.bean.DeviceNoticeBean
import com.elrenix.commonmodule.bean.DeviceNoticeItemBean
import com.elrenix.commonmodule.bean.HouseListBean
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import callback.RequestCallback

class DevicePushAcViewModel : BaseViewModel() {

    /**
     * With replay 0, collectors only see results emitted after they subscribe. The 10-slot buffer
     * lets tryEmit return without suspending while collectors catch up, and tryEmit returns false
     * once the buffer is full.
     */
    val houseListFlow = MutableSharedFlow<BaseRespRows<HouseListBean>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val noticeFlow = MutableSharedFlow<BaseRespRows<DeviceNoticeBean>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val switchFlow = MutableSharedFlow<BaseRespRows<Any>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )


    /**
     * These helpers take the view model explicitly as self and run only from the success callbacks
     * below.
     */
    companion object {
        private fun onHouseListLoaded(
            self: DevicePushAcViewModel,
            houseList: BaseRespRows<HouseListBean>?
        ) {
            // The cached house list is rebuilt from the rows on every successful load. spaceNames
            // is filled only while it is empty, so a repeat load neither duplicates nor refreshes
            // the names.
            if (houseList != null && houseList.code == ResponseCodes.successCode) {
                HomeDataCache.instance.setHouseList(
                    HouseListBean().apply {
                        addAll(houseList.data!!)
                    }
                )
                if (self.spaceNames.isEmpty()) {
                    for (item in HomeDataCache.instance.getHouseList()) {
                        self.spaceNames.add(item.spaceName)
                    }
                }
            }
            // The response is emitted whatever its code, so non-success codes from the server also
            // reach collectors.
            self.houseListFlow.tryEmit(houseList!!)
        }

        private fun onDeviceNoticesLoaded(
            self: DevicePushAcViewModel,
            noticeList: BaseRespRows<DeviceNoticeBean>?
        ) {
            // Items are appended, which relies on fetchDeviceList having cleared noticeItems
            // before the request.
            if (noticeList != null && noticeList.code == ResponseCodes.successCode && noticeList.data != null) {
                self.noticeItems.addAll(noticeList.data!!)
            }
            self.noticeFlow.tryEmit(noticeList!!)
        }

        private fun onDeviceNoticeSwitched(
            self: DevicePushAcViewModel,
            isChecked: Boolean,
            switchBean: BaseRespRows<Any>?
        ) {
            if (switchBean != null && switchBean.code == ResponseCodes.successCode) {
                // Local switch state changes only after the server reports success. pushType 1
                // updates the item at selectedIndex, 2 updates every item, and any other value
                // leaves the items unchanged.
                when (self.pushType) {
                    1 -> {
                        self.noticeItems[self.selectedIndex].isNoticeEnable = isChecked
                    }

                    2 -> {
                        for (bean in self.noticeItems) {
                            bean.isNoticeEnable = isChecked
                        }
                    }
                }
            }
            self.switchFlow.tryEmit(switchBean!!)
        }
    }

    var spaceId: String = ""

    var projectId: String = ""

    /**
     * Holds -1 until a switch call sets it. The switch response handler reads it to decide which
     * items to update.
     */
    var pushType = -1
        private set

    /**
     * Index into noticeItems, read only when pushType is 1.
     */
    var selectedIndex = -1

    val spaceNames = mutableListOf<String>()

    val noticeItems = mutableListOf<DeviceNoticeItemBean>()

    val deviceList = mutableListOf<DeviceListDTO>()

    /**
     * Returns true for an empty list. For items enabled [true, false] it stops at the second item
     * and returns false.
     */
    fun isAllNoticeEnabled(): Boolean {
        for (noticeItem in noticeItems) {
            if (!noticeItem.isNoticeEnable) {
                return false
            }
        }
        return true
    }


    fun fetchDeviceList() {
        // Clearing before the request keeps old items from mixing with the new response's rows.
        if (noticeItems.isNotEmpty()) {
            noticeItems.clear()
        }
        launchUIWithResult(
            responseBlock = {
                val params = mutableMapOf<String, Any>().apply {
                    put("spaceId", spaceId)
                    put("projectId", projectId)
                }
                ApiClient.apiService.getSystemNoticeList(
                    HomeDataCache.instance.accountInfo?.aiotToken!!,
                    params
                )
            },
            errorCall = object : RequestCallback {
                override fun onFailure(code: Int?, info: String?) {
                    super.onFailure(code, info)
                    // Failures are wrapped as a response carrying the error code and message, so
                    // noticeFlow collectors handle success and failure the same way.
                    val noticeList = BaseRespRows<DeviceNoticeBean>().apply {
                        this.code = code
                        message = info
                    }
                    noticeFlow.tryEmit(noticeList)
                }
            },
            successBlock = { noticeList ->
                onDeviceNoticesLoaded(this, noticeList)
            }
        )
    }

    /**
     * pushType 1 switches one device and 2 switches all listed devices, while -1 returns without a
     * request. For example, isChecked true with three items and type 2 sends three entries, each
     * with switchOn "1".
     */
    fun switchDeviceNotice(
        pushType: Int,
        isChecked: Boolean,
    ) {
        this.pushType = pushType
        if (this.pushType == -1) {
            return
        }

        // deviceList is reused across calls, so it is cleared before being rebuilt for this
        // request.
        if (deviceList.isNotEmpty()) {
            deviceList.clear()
        }
        when (this.pushType) {
            1 -> {
                deviceList.add(
                    DeviceListDTO(
                        noticeItems[selectedIndex].deviceId,
                        switchOn = if (isChecked) "1" else "0",
                    )
                )
            }

            2 -> {
                for (noticeItem in noticeItems) {
                    deviceList.add(
                        DeviceListDTO(
                            noticeItem.deviceId,
                            switchOn = if (isChecked) "1" else "0",
                        )
                    )
                }
            }
        }

        launchUIWithResult(
            responseBlock = {
                val params = mutableMapOf<String, Any>().apply {
                    put("spaceId", spaceId)
                    put("deviceList", deviceList)
                }
                ApiClient.apiService.setNoticeSetting(
                    HomeDataCache.instance.accountInfo?.aiotToken!!,
                    createMapRequestBody(params)
                )
            },
            errorCall = object : RequestCallback {
                override fun onFailure(code: Int?, info: String?) {
                    super.onFailure(code, info)
                    // Failures are wrapped the same way for switchFlow. On this path noticeItems
                    // are left untouched.
                    val switchBean = BaseRespRows<Any>().apply {
                        this.code = code
                        message = info
                    }
                    switchFlow.tryEmit(switchBean)
                }
            },
            successBlock = { switchBean ->
                onDeviceNoticeSwitched(this, isChecked, switchBean as BaseRespRows<Any>)
            }
        )
    }

    /**
     * Uses only the account token, with no space or project parameters. Success refreshes the
     * cache and spaceNames, and failure emits an error-coded response on houseListFlow.
     */
    fun fetchCheckedAndDefaultHouseList() {
        launchUIWithResult(
            responseBlock = {
                ApiClient.apiService.getCheckedStructList(HomeDataCache.instance.accountInfo?.aiotToken!!)
            },
            errorCall = object : RequestCallback {
                override fun onFailure(code: Int?, info: String?) {
                    super.onFailure(code, info)
                    val houseList = BaseRespRows<HouseListBean>().apply {
                        this.code = code
                        message = info
                    }
                    houseListFlow.tryEmit(houseList)
                }
            },
            successBlock = { houseList ->
                onHouseListLoaded(this, houseList)
            }
        )
    }
}
