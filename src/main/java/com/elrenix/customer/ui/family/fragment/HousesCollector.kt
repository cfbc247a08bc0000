/*
 * Applies the houses result to the family header. A failed response caches a single all-houses
 * name, marks everything selected, refreshes and toasts. A successful one shows the cached current
 * house and loads its devices, or stops the pending job and shows the no-family tip. The success
 * path reads HomeDataCache, not value.data.
 */
package com.elrenix.customer.ui.family.fragment

import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.commonmodule.bean.HouseListBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.home.keys.ResponseCodes
import kotlinx.coroutines.flow.FlowCollector

/**
 * 家庭列表结果：失败时缓存默认名称并提示，成功时显示当前家庭
 */
internal class HousesCollector(
    private val fragment: DeviceFragment,
) : FlowCollector<BaseRespRows<HouseListBean>> {
    override suspend fun emit(value: BaseRespRows<HouseListBean>) {
        LogUtils.log("record launch time DeviceFragment housesWithDefaultFlow")

        if (value.code != ResponseCodes.accessor.successCode) {
            // viewMode 2 fills the default house-name list; any other mode fills the ordinary
            // list. Each holds the one localized all-houses entry.
            if (fragment.viewModel.viewMode == 2) {
                HomeDataCache.instance.setDefaultHouseNames(ArrayList<String>().apply {
                    add(
                        BaseApp.instance.getString(R.string.common_all_house_text)
                    )
                })
            } else {
                HomeDataCache.instance.setHouseNames(ArrayList<String>().apply {
                    add(
                        BaseApp.instance.getString(R.string.common_all_house_text)
                    )
                })
            }
            fragment.binding.tvFamilyName.text = fragment.getString(R.string.not_family_info_tip)

            fragment.viewModel.isAllSelected = true

            fragment.refresh()

            fragment.showToast(value.message)
        } else {
            // isNullOrEmpty sends both a null list and an empty cached list to the no-family
            // branch.
            if (!HomeDataCache.instance.houseList.isNullOrEmpty()) {
                // A null currentHouse makes the safe call yield null, which leaves the name view
                // empty while devices still load.
                fragment.binding.tvFamilyName.text =
                    HomeDataCache.instance.currentHouse?.spaceName
                fragment.loadDeviceList()
            } else {
                fragment.clearJob()
                fragment.binding.tvFamilyName.text = fragment.getString(R.string.not_family_info_tip)
            }
        }

    }
}
