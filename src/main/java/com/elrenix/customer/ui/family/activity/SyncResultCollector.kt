/*
 * Handles each sync outcome: it closes the sync popup first in both cases. On success it shows the
 * count of synced readings, appends them to the cache, saves the whole cache as JSON under storage
 * key 12 and reloads the list. On failure it shows a no-data tip.
 */
package com.elrenix.customer.ui.family.activity

import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import kotlinx.coroutines.flow.FlowCollector

class SyncResultCollector(private val activity: CardTesterAc) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.dismissSyncDialog()
        if (value) {
            activity.showTip(String.format(activity.getString(R.string.device_sync_data_tip), activity.viewModel.cardList.size.toString()), TipType.SUCCESS)
            HomeDataCache.instance.cardTesters.addAll(activity.viewModel.cardList)
            activity.mmkv.encode(HomeDataCache.instance.getStorageKey(12), activity.gson.toJson(HomeDataCache.instance.cardTesters))
            activity.loadCachedData()
        } else {
            activity.showFailTip(activity.getString(R.string.device_sync_not_data_tip))
        }
    }
}
