package com.elrenix.customer.widget

import app.home.keys.ResponseCodes
import com.elrenix.baselibrary.base.bean.BaseRespRows
import kotlinx.coroutines.flow.FlowCollector

/** Upload response collector — sets uploadUrl on success and marks it for analysis. */
class UploadResponseCollector(
    private val dialog: ListenDialog,
) : FlowCollector<BaseRespRows<String>> {
    override suspend fun emit(value: BaseRespRows<String>) {
        // Any other code leaves uploadUrl and needAnalyse unchanged.
        if (value.code == ResponseCodes.code200) {
            // Null data on success gives an empty URL, yet needAnalyse is still set.
            dialog.uploadUrl = value.data ?: ""
            dialog.needAnalyse = true
        }
    }

}
