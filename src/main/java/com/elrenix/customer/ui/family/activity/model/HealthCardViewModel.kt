/*
 * Keeps the single health-card entry for the device list, along with its binding flag. The entry
 * is built once at creation with the stored card_bind_state value. refreshBindState reads that
 * value into the entry again when cardIndex points at it.
 */
package com.elrenix.customer.ui.family.activity.model

import com.blankj.utilcode.util.CollectionUtils
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.HealthDeviceBeanItem
import com.elrenix.commonmodule.utils.ValidatorUtils
import com.elrenix.customer.R

class HealthCardViewModel : BaseViewModel() {

    var cardKey = ""
    /**
     * -1 means no card is selected; refreshBindState acts only when this is 0.
     */
    var cardIndex = -1
    val devices =
        mutableListOf<HealthDeviceBeanItem>().apply {
            add(
                HealthDeviceBeanItem().apply {
                    deviceIcon = R.mipmap.icon_device_card
                    deviceName = ValidatorUtils.getStringRes(R.string.health_card_device_name)
                    deviceTip = ValidatorUtils.getStringRes(R.string.health_card_device_tip)
                    // Read once here; later changes to the stored flag show only after
                    // refreshBindState.
                    bindState = mmkv.decodeBool("card_bind_state")
                },
            )
        }

    fun refreshBindState() {
        // Only refreshes when the CollectionUtils.isEmpty check fails and cardIndex is 0. Other indices keep the
        // state loaded at creation.
        if (!CollectionUtils.isEmpty(devices) && cardIndex != -1 && cardIndex == 0) {
            devices[0].bindState = mmkv.decodeBool("card_bind_state")
        }
    }
}
