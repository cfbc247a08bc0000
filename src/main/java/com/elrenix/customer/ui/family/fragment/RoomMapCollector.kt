/*
 * Handles the room-map response without reading the map. A non-success code toasts the server
 * message, and only success restores the fragment's cached selection.
 */
package com.elrenix.customer.ui.family.fragment

import com.elrenix.baselibrary.base.bean.BaseRespRows
import app.home.keys.ResponseCodes
import kotlinx.coroutines.flow.FlowCollector

internal class RoomMapCollector(
    private val fragment: DeviceFragment,
) : FlowCollector<BaseRespRows<MutableMap<String, String>>> {
    override suspend fun emit(value: BaseRespRows<MutableMap<String, String>>) {
        if (value.code != ResponseCodes.accessor.successCode) {
            fragment.showToast(value.message)
        } else {
            fragment.restoreCachedSelection()
        }
    }
}
