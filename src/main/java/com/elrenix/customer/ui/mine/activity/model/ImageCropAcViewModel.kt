/*
 * Uploads a local image as multipart form data and publishes the server reply, or a wrapped error,
 * on uploadResultFlow. The screen keeps selectedMode and filePath here and collects the flow.
 * uploadFile sends only the path passed to it.
 */
package com.elrenix.customer.ui.mine.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class ImageCropAcViewModel : BaseViewModel() {

    var selectedMode = 1
    var filePath = ""
    /**
     * No replay: results emitted while nothing collects are lost. With a collector, a full 10-slot
     * buffer makes tryEmit return false.
     */
    var uploadResultFlow = MutableSharedFlow<BaseRespRows<String>>(extraBufferCapacity = 10)

    fun uploadFile(path: String) {
        launchUIWithResult({
            val file = File(path)
            // The part is named "file" and keeps the original file name. asRequestBody reads the
            // file only when the body is written, so a missing path fails during the request, not
            // here.
            val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
            // Requires cached account info with a token, otherwise the !! throws.
            ApiClient.instance.service.uploadFile(HomeDataCache.instance.accountInfo?.aiotToken!!, part)
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                // The error code and message go into an otherwise empty response, so collectors
                // see failures on the same flow.
                var data = BaseRespRows<String>()
                data.code = code
                data.message = error
                uploadResultFlow.tryEmit(data)
            }
            override fun onFinally(code: Int?, message: String?) {
                super.onFinally(code, message)
            }
        }, { uploadResultFlow.tryEmit(it!!) })
    }
}
