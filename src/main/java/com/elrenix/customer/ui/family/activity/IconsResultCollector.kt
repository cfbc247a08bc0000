/*
 * Handles each icon-list response from the view model's roomIconFlow by hiding the loading
 * indicator, then building or refreshing the icon grid on the success code, or else showing the
 * server message.
 */
package com.elrenix.customer.ui.family.activity

import com.elrenix.baselibrary.base.bean.BaseRespRows
import app.home.keys.ResponseCodes
import kotlinx.coroutines.flow.FlowCollector

class IconsResultCollector(private val activity: RoomDetailAc) : FlowCollector<BaseRespRows<MutableMap<String, String>>> {
    override suspend fun emit(value: BaseRespRows<MutableMap<String, String>>) {
        handleIconsResult(value)
    }

    suspend fun handleIconsResult(rows: BaseRespRows<MutableMap<String, String>>) {
        activity.dismissLoading()
        if (rows.code == (ResponseCodes.SUCCESS_CODE.code200)) {
            // The icons are not passed along; the adapter reads them from viewModel.roomIcons.
            activity.setupIconAdapter()
        } else {
            activity.showFailTip(rows.message)
        }
    }
}
