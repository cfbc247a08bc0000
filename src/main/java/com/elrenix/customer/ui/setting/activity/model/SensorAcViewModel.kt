/*
 * Fetches product types and paged sensor logs from the remote service, then pushes each outcome,
 * success or failure, into a shared flow that the screen collects. Each load reads the account
 * token from HomeDataCache, and the log load also reads the current house's space id, so both must
 * be set before calling. Sensor logs collect in sceneLogs across pages, start over when page 1 is
 * requested, and keep only entries dated today.
 */
package com.elrenix.customer.ui.setting.activity.model

import android.util.Log
import app.home.keys.CardTypes
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.ProductBean
import com.elrenix.commonmodule.bean.ProductListBean
import com.elrenix.commonmodule.bean.RoomBeanItem
import com.elrenix.commonmodule.bean.SceneLogBean
import com.elrenix.commonmodule.bean.SceneLogItem
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import network.ApiClient
import callback.RequestCallback
import java.text.SimpleDateFormat
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class SensorAcViewModel : BaseViewModel() {


    var products:MutableList<ProductBean> = mutableListOf()



    val sceneLogs = mutableListOf<SceneLogItem>()

    fun loadProductTypes() {
        // The first lambda returns the service response; a failure goes to onFailure and a success
        // goes to the trailing lambda.
        launchUIWithResult({
            val response = ApiClient.getService().getProductTypeList(
                HomeDataCache.getInstance().accountInfo?.aiotToken!!
            )
            response
        }, object : RequestCallback {
            override fun onFailure(errorCode: Int?, message: String?) {
                // A failure is wrapped in a new BaseRespRows that holds only the code and message,
                // so collectors read both outcomes from one flow.
                productTypeFlow.tryEmit(BaseRespRows<ProductListBean>().apply {
                    code = errorCode
                    this.message = message
                })
            }
        }) {
            productTypeFlow.tryEmit(it!!)
        }
    }

    fun loadSensorLogs(roomCode: String, category: String, currentPage: Int) {
        Log.e("getSensorLogs", "roomCode = " + roomCode)
        Log.e("getSensorLogs", "category = " + category)
        // This spaceId !! runs before the request is launched, so a missing current house throws
        // in the caller.
        Log.e(
            "getSensorLogs",
            "spaceId = " + HomeDataCache.getInstance().currentHouse?.spaceId!!
        )

        launchUIWithResult({
            val response = ApiClient.getService().getSensorLogPage(
                HomeDataCache.getInstance().accountInfo?.aiotToken!!,
                mutableMapOf<String, Any>().apply {
                    put("spaceId", HomeDataCache.getInstance().currentHouse?.spaceId!!)
                    put("deviceGroupCode", CardTypes.accessor.sensorCard)
                    put("roomCode", roomCode)
                    put("category", category)
                    put("currentPage", currentPage)
                    // Each page holds at most ten entries.
                    put("size", 10)
                }
            )
            response
        }, object : RequestCallback {
            override fun onFailure(errorCode: Int?, message: String?) {
                super.onFailure(errorCode, message)
                sceneLogFlow.tryEmit(BaseRespRows<SceneLogBean>().apply {
                    code = errorCode
                    this.message = message
                })
            }
        }) {
            // Page 1 starts a new listing, so older entries are dropped; later pages add to what
            // is already held.
            if (currentPage == 1) {
                if (!sceneLogs.isNullOrEmpty()) {
                    sceneLogs.clear()
                }
            }
            it!!.data?.let {
                if (it?.list?.isNotEmpty() == true) {
                    for (item in it.list!!) {
                        if (item!!.time?.isNotEmpty() == true) {
                            // keep only entries logged today
                            val time = item!!.time?.substring(0, 10)
                            // The first ten characters of time are compared with today's
                            // yyyy-MM-dd date. A time shorter than ten characters makes the
                            // substring throw, and entries from other days are skipped even though
                            // the page returned them.
                            if (time == CommonUtils.formatDate(System.currentTimeMillis(), SimpleDateFormat("yyyy-MM-dd"))) {
                                sceneLogs.add(item!!)
                            }
                        }

                    }
                }
            }
            // The whole response is emitted, not the filtered list; collectors read today's
            // collected entries from sceneLogs.
            sceneLogFlow.tryEmit(it)
        }

    }

    var rooms:MutableList<RoomBeanItem> = mutableListOf()


    /**
     * With replay 0, a value emitted while nobody collects is lost. While collectors exist, up to
     * ten unread values are buffered, and once that buffer is full tryEmit returns false and drops
     * the value.
     */
    var sceneLogFlow = MutableSharedFlow<BaseRespRows<SceneLogBean>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )


    var productTypeFlow = MutableSharedFlow<BaseRespRows<ProductListBean>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )


}
