/*
 * Handles each room-update response from the view model's updateRoomFlow. It hides the loading
 * indicator shown on confirm. On success it dismisses the name popup if one exists, shows a
 * success tip and closes the screen; otherwise it shows the server message.
 */
package com.elrenix.customer.ui.family.activity

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.customer.R
import app.home.keys.ResponseCodes
import kotlinx.coroutines.flow.FlowCollector

class UpdateResultCollector(private val activity: RoomDetailAc) :
    FlowCollector<BaseRespRows<Any>> {
    override suspend fun emit(value: BaseRespRows<Any>) {
        handleUpdateResult(value)
    }

    suspend fun handleUpdateResult(rows: BaseRespRows<Any>) {
        activity.dismissLoading()
        if (rows.code == ResponseCodes.SUCCESS) {
            activity.popup?.dismiss()
            activity.showTip(activity.getString(R.string.common_update_success), TipType.SUCCESS)
            activity.finish()
        } else {
            activity.showFailTip(rows.message)
        }
    }
}
