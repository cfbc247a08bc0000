/*
 * Drives a two-step identity-card check: a local image is uploaded, the returned file reference is
 * sent for recognition, and a recognized front side automatically triggers the same
 * upload-and-recognize cycle for the image at pendingPath as the back side. uploadFile and
 * checkIdentityCard call each other through the type argument (1 front, 2 back), and state is kept
 * in the view model fields between the asynchronous steps. Recognition outcomes reach the screen
 * through resultFlow, while upload failures only show a toast.
 */
package com.elrenix.customer.ui.mine.activity.model

import app.home.keys.ResponseCodes
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.commonmodule.bean.IdentityInfoBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.ValidatorUtils
import com.elrenix.customer.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import callback.RequestCallback
import java.io.File

class RealNameAuthViewModel : BaseViewModel() {

    var step = 0
    var realName = ""
    /**
     * Local path of the back-side image, read only once front recognition succeeds, so it must be
     * set before the front upload finishes.
     */
    var pendingPath = ""

    /**
     * Holds the upload response data passed to recognition, not the locally picked path; set only
     * after that side is recognized.
     */
    var frontImagePath = ""
    var backImagePath = ""

    /**
     * Replaced by the front-side recognition data; back-side data is delivered only through
     * resultFlow.
     */
    var identityInfo = IdentityInfoBean()

    /**
     * Replay is 0, so collectors see only emissions made while collecting; with 10 undelivered
     * items a further tryEmit returns false and that item is dropped.
     */
    val resultFlow = MutableSharedFlow<BaseRespRows<IdentityInfoBean>>(0, 10, BufferOverflow.SUSPEND)

    /**
     * Wraps a code and message in a response with no data, so errors reach collectors on the same
     * flow as successes.
     */
    fun emitResult( code: Int?, message: String?) {
        resultFlow.tryEmit(BaseRespRows<IdentityInfoBean>().apply {
            this.code = code
            this.message = message
        })
    }

    // type 1 is the front side of the card, type 2 the back side
    fun showUploadFailedTip(type: Int) {
        // Any type other than 1 or 2 shows nothing.
        when (type) {
            1 -> {
                showToast(BaseApp.instance, ValidatorUtils.getString(R.string.upload_front_failed_tip))
            }
            2 -> {
                showToast(BaseApp.instance, ValidatorUtils.getString(R.string.upload_back_failed_tip))
            }
        }
    }

    fun uploadFile(path: String, type: Int) {
        launchUIWithResult({
            val file = File(path)
            val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
            val multipartBody = MultipartBody.Part.createFormData(
                "file",
                file.name,
                requestBody
            )
            // Requires logged-in account info with a token, because the !! throws otherwise.
            ApiClient.instance.service.uploadFile(
                HomeDataCache.instance.accountInfo?.aiotToken!!,
                multipartBody
            )
        }, errorCall = object : RequestCallback {
            override fun onFailure(code: Int?, message: String?) {
                super.onFailure(code, message)
                LogUtils.log("uploadFile code = $code, message = $message")
                // Upload failures only toast; nothing is emitted, so a collector of resultFlow
                // receives no event for them.
                showUploadFailedTip(type)
            }

            override fun onSuccess(t1: Int?, t2: String?) {
                super.onSuccess(t1, t2)
            }
        }, successBlock = {
            val code = it.code
            if (code != ResponseCodes.accessor.code200) {
                LogUtils.log("uploadFile code = $code, message = ${it.message}")
                showUploadFailedTip(type)
            } else {
                if (type == 1) {
                    // The upload response data becomes the path for recognition, which sends only
                    // its last segment as the file name.
                    checkIdentityCard(it.data!!, "front", type)
                } else if (type == 2) {
                    checkIdentityCard(it.data!!, "back", type)
                }
            }
        })
    }

    fun checkIdentityCard(path: String, cardSide: String, type: Int) {
        launchUIWithResult({
            // Only the name is used, e.g. "x/y/front.jpg" is sent as "front.jpg".
            val file = File(path)
            ApiClient.instance.service.recognizeIdentity(
                HomeDataCache.instance.accountInfo?.aiotToken!!,
                createMapRequestBody(mapOf(
                    "fileName" to file.name,
                    "cardSide" to cardSide
                ))
            )
        }, errorCall = object : RequestCallback{
            override fun onFailure(code: Int?, message: String?) {
                super.onFailure(code, message)
                emitResult(code, message)
            }

            override fun onSuccess(t1: Int?, t2: String?) {
                super.onSuccess(t1, t2)
            }
        }, successBlock = {
            val code = it?.code
            if (it == null || code == null || code != ResponseCodes.accessor.code200) {
                emitResult(it?.code, it?.message)
                return@launchUIWithResult
            }

            if (it.data == null) {
                // A successful code without data is reported as code 500 with a local tip message.
                emitResult(500, ValidatorUtils.getString(R.string.check_identity_null_tip))
                return@launchUIWithResult
            }

            if (type == 1) {
                // Front side recognized, continue with the back side
                identityInfo = it.data!!
                frontImagePath = path
                // The back upload starts only here, so a failed front step never uploads the back
                // image.
                uploadFile(pendingPath, 2)
            } else if (type == 2) {
                backImagePath = path
                // Emits the back-side response itself; the front data stays in identityInfo for
                // the collector to combine.
                resultFlow.tryEmit(it)
            }
        })
    }
}
