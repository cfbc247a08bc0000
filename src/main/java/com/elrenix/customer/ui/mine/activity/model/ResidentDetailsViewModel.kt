/*
 * Turns one cached resident review record into label and value rows for a details screen, and
 * sends the reviewer's pass or reject decision to the server. buildDetailItems only fills items
 * from the record it is given, while updateReviewStatus reads the verifyId from HomeDataCache, so
 * the cache must hold the same review being shown before a decision is submitted. Both a
 * successful response and a request error end up on resultFlow, which the screen collects.
 */
package com.elrenix.customer.ui.mine.activity.model

import android.annotation.SuppressLint
import android.content.Context
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.CommonBeanItem
import com.elrenix.commonmodule.bean.ResidentReviewBeanItem
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.enums.ResidentIdentityEnum
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import callback.RequestCallback
import java.text.SimpleDateFormat

class ResidentDetailsViewModel: BaseViewModel() {

    val items: MutableList<CommonBeanItem> = mutableListOf()
    /**
     * With no replay and a buffer of 10, tryEmit does not suspend while buffered values wait for
     * slow collectors, and a result emitted while nothing is collecting is not kept.
     */
    var resultFlow = MutableSharedFlow<BaseRespRows<Any>>(extraBufferCapacity = 10)
    @SuppressLint("SimpleDateFormat")
    fun buildDetailItems(context: Context, data: ResidentReviewBeanItem) {
        // Clearing first lets the screen rebuild the rows for another record without duplicating
        // earlier entries.
        items.clear()
        items.add(CommonBeanItem(context.getString(R.string.identity_type),ResidentIdentityEnum.textOf(data.identityType)))
        items.add(CommonBeanItem(context.getString(R.string.phone_number), data.phone))
        items.add(CommonBeanItem(context.getString(R.string.apply_house_address), data.spaceName))
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        items.add(CommonBeanItem(context.getString(R.string.check_in_time), CommonUtils.helper.formatTime(data.checkInDate, sdf)))
        // The check-out row is added only for tenants, and a checkOutDate of 0 means no check-out
        // date, so the row is skipped.
        if (data.identityType ==  ResidentIdentityEnum.TENANT.code && data.checkOutDate != 0L) {
            items.add(CommonBeanItem(context.getString(R.string.check_out_time), CommonUtils.helper.formatTime(data.checkOutDate, sdf)))
        }
    }

    /**
     * passFlag is forwarded unchanged as the server's pass flag; the cached account token and
     * cached review verifyId must both be present, or the non-null assertions throw.
     */
    fun updateReviewStatus(passFlag: Int) {
        launchUIWithResult({
            ApiClient.apiService.verifyPerson(HomeDataCache.instance.getAccountInfo()?.aiotToken!!,
                createMapRequestBody(mutableMapOf<String, Any>().apply {
                    this["verifyId"] = HomeDataCache.instance.getResidentReview()?.verifyId!!
                    this["passFlag"] = passFlag
                }))
        },
            object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    // Errors are wrapped in a response carrying the code and message, so
                    // collectors handle failure and success through the same flow.
                    resultFlow.tryEmit(BaseRespRows<Any>().apply {
                        this.code = code
                        this.message = error
                    })
                }
            },{ rows ->
                resultFlow.tryEmit(rows!!)
            }
        )
    }
}
