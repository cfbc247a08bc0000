/*
 * Closes the tip popup, shows tip popup 5 if fine location is already granted, then requests that
 * permission and passes the result to LocationPermissionConsumer.
 */
package com.elrenix.customer.ui.home

import android.Manifest
import com.elrenix.commonmodule.utils.CommonUtils
import io.reactivex.functions.Consumer
import permission.RxPermissionRequester

class LocationPermissionRequester(
    private val homeAc: HomeAc
) : Consumer<Boolean> {
    /**
     * The incoming value is not read.
     */
    override fun accept(value: Boolean) {
        homeAc.dismissTipPopup()
        if (CommonUtils.hasPermissions(homeAc, Manifest.permission.ACCESS_FINE_LOCATION)) {
            homeAc.showTipsPopup(5)
        }
        val rxPermission =
            RxPermissionRequester(homeAc)
        rxPermission.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe(LocationPermissionConsumer(homeAc))
    }
}
