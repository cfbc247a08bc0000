/*
 * Searches the visitor access devices of the current house's project and keeps them in items,
 * where the screen toggles isSelected on each entry. Every search result is emitted on
 * deviceListFlow, and a successful one is emitted only after items has been refreshed, so
 * collectors can read items when it arrives. buildSelectedDevices then turns the checked entries
 * into strings for the caller, while isAllSelected and selectAll drive a select-all control.
 */
package com.elrenix.customer.ui.mine.activity.model

import android.text.TextUtils
import com.blankj.utilcode.util.CollectionUtils
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.AccessControlBean
import com.elrenix.commonmodule.bean.AccessControlBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import callback.RequestCallback

class GeneralAuthViewModel : BaseViewModel() {

    // ==================== Flow ====================
    val deviceListFlow =
        MutableSharedFlow<BaseRespRows<AccessControlBean>>(
            extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.SUSPEND
        )

    // ==================== Data ====================
    val items = mutableListOf<AccessControlBeanItem>()
    /**
     * Every buildSelectedDevices call clears and refills this same instance, so a list obtained
     * earlier changes on the next call.
     */
    var selectedDevices = ArrayList<String?>()

    // ==================== Inner Helpers ====================
    private fun emitAccessControlList(baseResult: BaseRespRows<AccessControlBean>?) {
        if (CollectionUtils.isNotEmpty(items)) {
            items.clear()
        }
        if (baseResult != null
            && baseResult.code == ResponseCodes.accessor.code200
            && CollectionUtils.isNotEmpty(baseResult.data)
        ) {
            items.addAll(baseResult.data!!)
        }

        deviceListFlow.tryEmit(baseResult!!)
    }

    // ==================== Selection ====================
    fun buildSelectedDevices(): ArrayList<String?> {
        if (CollectionUtils.isNotEmpty(selectedDevices)) selectedDevices.clear()
        if (CollectionUtils.isEmpty(items)) return selectedDevices

        // Each selected item becomes deviceId and deviceName joined by a comma; for example, id D1
        // with name Gate gives "D1,Gate". Unselected items are skipped.
        for (item in items) {
            if (item.isSelected) {
                selectedDevices.add(item.deviceId + "," + item.deviceName)
            }
        }
        return selectedDevices
    }

    val isAllSelected: Boolean
        get() {
            // An empty list counts as not all selected, so a select-all box stays unchecked before
            // any devices load.
            if (CollectionUtils.isEmpty(items)) return false
            for (item in items) {
                if (!item.isSelected) return false
            }
            return true
        }

    fun selectAll(isSelect: Boolean) {
        if (CollectionUtils.isEmpty(items)) return
        for (item in items) {
            item.isSelected = isSelect
        }
    }

    // ==================== Business ====================
    fun searchDevices(keyword: String?) {
        launchUIWithResult({
            val apiService = ApiClient.instance.getService()
            val aiotToken = HomeDataCache.getInstance().accountInfo?.aiotToken!!

            val params: MutableMap<String, String> = LinkedHashMap()
            // The project id here is read from currentHouse, which must be set or the !! throws.
            params["projectId"] = HomeDataCache.getInstance().currentHouse?.projectId!!

            // TextUtils.isEmpty is true for null as well as an empty string, so past this check
            // keyword is non-null, and an empty search sends no keyword filter.
            if (!TextUtils.isEmpty(keyword)) {
                params["keyword"] = keyword!!
            }

            apiService.getVisitorAccessDeviceList(aiotToken, params)
        }, object : RequestCallback {
            override fun onFailure(code: Int?, error: String?) {
                super.onFailure(code, error)
                val result = BaseRespRows<AccessControlBean>().apply {
                    this.code = code
                    this.message = error
                }
                deviceListFlow.tryEmit(result)
            }
        }) { result -> emitAccessControlList(result) }
    }

}
