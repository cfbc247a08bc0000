/*
 * Turns a successful geo lookup into an area label and records it as a tracked event on homeAc.
 * Loading is dismissed for every response, but failures track nothing.
 */
package com.elrenix.customer.ui.home

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.GeoBean
import com.elrenix.customer.R
import kotlinx.coroutines.flow.FlowCollector
import app.home.keys.ResponseCode

class GeoAreaCollector(
    private val homeAc: HomeAc
) : FlowCollector<BaseRespRows<GeoBean>> {
    override suspend fun emit(value: BaseRespRows<GeoBean>) {
        homeAc.dismissLoading()
        if (value.code != null && value.code == ResponseCode.successCode() && value.data != null) {
            var txt = value.data!!.province + value.data!!.city
            val bean = value.data!!
            // Example: province "X" with a null or empty city and district "Y" gives "XY", while
            // city "Z" gives "XZ".
            if (bean.city.isNullOrEmpty()) {
                txt = value.data!!.province + value.data!!.district
            }
            homeAc.trackEvent(
                homeAc.getString(R.string.event_name_BasicData),
                homeAc.getString(R.string.attr_name_area), txt
            )

        }
    }
}
