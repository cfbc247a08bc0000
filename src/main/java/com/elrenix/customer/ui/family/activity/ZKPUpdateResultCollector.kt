/*
 * Collects rename results for ZKPDeviceInfoAc: every result hides the loading indicator, then code
 * 200 shows a localized success tip.
 */
package com.elrenix.customer.ui.family.activity

import app.home.keys.ResponseCodes
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.customer.R
import kotlinx.coroutines.flow.FlowCollector

internal class ZKPUpdateResultCollector(private val activity: ZKPDeviceInfoAc) :
    FlowCollector<BaseRespRows<Any>> {
    override suspend fun emit(result: BaseRespRows<Any>) {
        // Dismissed first because renameMultDevice showed loading before the request.
        activity.dismissLoading()
        // Any other code, null included, shows a failure tip with the server's message.
        if (result.code == ResponseCodes.accessor.code200){
            activity.showTip(activity.getString(R.string.common_update_success), TipType.SUCCESS)

        }else
        {
            activity.showFailTip(result.message)
        }
    }
}
