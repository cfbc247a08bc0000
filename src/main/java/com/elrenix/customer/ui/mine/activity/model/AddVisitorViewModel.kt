/*
 * Keeps the state of an add-visitor form and sends its two requests: an image upload and a visitor
 * creation built from visitorBean. Each request goes through launchUIWithResult. Its success or
 * error ends up as a BaseRespRows in the flow that belongs to that call.
 */
package com.elrenix.customer.ui.mine.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.AddVisitorBean
import com.elrenix.commonmodule.bean.HouseListBean
import com.elrenix.commonmodule.bean.HouseListBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class AddVisitorViewModel : BaseViewModel() {
    /**
     * Read only by addHaiKangVisitor, which serializes it with gson as the request body, so fill
     * it in before that call.
     */
    var visitorBean: AddVisitorBean? = null
    var plates = arrayListOf<String>()
    val numberOptions = mutableListOf<String>()
    var selectedItems: List<String> = mutableListOf()
    var houses: List<HouseListBeanItem> = mutableListOf()

    // 提交更新UI的flow
    var houseListFlow = MutableSharedFlow<BaseRespRows<HouseListBean>>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    // 提交更新UI的flow
    var uploadResultFlow = MutableSharedFlow<BaseRespRows<String>>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    // 提交更新UI的flow
    var addVisitorResultFlow = MutableSharedFlow<BaseRespRows<Any>>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    fun uploadFile(path: String) {
        launchUIWithResult(responseBlock = {
            val file = File(path)
            val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
            val multipartBody = MultipartBody.Part.createFormData("file", file.name, requestBody)
            ApiClient.service.uploadFile(
                HomeDataCache.getInstance().getAccountInfo()?.aiotToken!!,
                multipartBody
            )
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                val rows = BaseRespRows<String>()
                rows.code = code
                rows.message = error
                // tryEmit never suspends. With no collector the value is lost, and when the
                // ten-slot extra buffer is full it returns false and this result is dropped.
                uploadResultFlow.tryEmit(rows)
            }
        }, successBlock = { rows ->
            uploadResultFlow.tryEmit(rows!!)
        })
    }

    /**
     * Posts visitorBean as JSON, using the same token rule as uploadFile. On success the server
     * response goes out unchanged, and errors carry only code and message.
     */
    fun addHaiKangVisitor() {
        launchUIWithResult(responseBlock = {
            ApiClient.service.createVisitor(
                HomeDataCache.getInstance().getAccountInfo()?.aiotToken!!,
                createJsonRequestBody(gson.toJson(visitorBean))
            )
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                val rows = BaseRespRows<Any>()
                rows.code = code
                rows.message = error
                addVisitorResultFlow.tryEmit(rows)
            }
        }, successBlock = { rows ->
            addVisitorResultFlow.tryEmit(rows!!)
        })
    }

    /**
     * This runs after the property initializers, so numberOptions already exists. It fills
     * numberOptions with the strings "1" through "20", twenty entries in order.
     */
    init {
        for (index in 1..20) {
            numberOptions.add(index.toString())
        }
    }
}
