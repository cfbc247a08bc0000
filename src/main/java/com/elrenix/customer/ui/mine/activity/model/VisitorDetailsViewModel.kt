/*
 * Loads one visitor's details and saves a picture to the device gallery, reporting each outcome
 * through its own shared flow. Callers set visitorId before calling getVisitorDetails. The server
 * reply, or a failure record carrying only code and message, goes to detailsFlow. saveToLocal
 * loads a bitmap from a file path, writes it through MediaStore and emits true or false on
 * saveResultFlow.
 */
package com.elrenix.customer.ui.mine.activity.model

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.commonmodule.bean.VisitorDetailsBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.util.ImageUtils
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import utils.stringIsNullOrEmpty
import java.io.OutputStream

/**
 * 访客信息
 */
class VisitorDetailsViewModel : BaseViewModel() {
    // 访客ID
    var visitorId: String? = ""

    // 头像
    var photoUrl: String? = ""

    /**
     * There is no replay, so a value emitted while no collector is subscribed is lost.
     */
    val detailsFlow = MutableSharedFlow<BaseRespRows<VisitorDetailsBean>>(
        extraBufferCapacity = 10,//缓存10个数据
        onBufferOverflow = BufferOverflow.SUSPEND//缓存数据溢出时等待
    )

    val saveResultFlow = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 10,//缓存10个数据
        onBufferOverflow = BufferOverflow.SUSPEND//缓存数据溢出时等待
    )

    /**
     * 获取人员信息
     */
    fun getVisitorDetails() {
        // A null or empty id ends the call here with only a log entry, so nothing reaches
        // detailsFlow.
        if (stringIsNullOrEmpty(visitorId)) {
            LogUtils.log("getVisitorDetails id = null")
            return
        }

        launchUIWithResult({
            ApiClient.instance.getService().getVisitorDetail(
                HomeDataCache.instance.getAccountInfo()?.aiotToken!!,
                //构建请求参数
                mutableMapOf<String, Any>().apply {
                    put("personId", visitorId!!)
                }
            )
        }, errorCall = object : RequestCallback {
            // The failure is wrapped in an empty response with only code and message set, so
            // collectors tell success from failure by the code.
            override fun onFailure(code: Int?, error: String?) {
                super.onFailure(code, error)
                detailsFlow.tryEmit(BaseRespRows<VisitorDetailsBean>().apply {
                    this.code = code
                    message = error
                })
            }

            override fun onFinish(integer: Int?, s: String?) {
                super.onFinish(integer, s)
            }

        }, {
            // The reply is forwarded unchanged and must be non-null, because the !! throws
            // otherwise.
            detailsFlow.tryEmit(it!!)
        })
    }

    /**
     * 保存图片到相册
     */
    fun saveToLocal(context: Context, path: String) {
        // The leading block emits false, so the error path of launchUI still gives the collector
        // an answer.
        launchUI({ _, _ ->
            saveResultFlow.tryEmit(false)
        }) {
            // A null bitmap skips both save paths and falls through to the run block, which emits
            // false.
            var bitmap = ImageUtils.instance.getBitmap(path)
            bitmap?.let {
                var result = false
                // Below Android 10, insertImage returns the new item's URI string or null, so a
                // non-null result means the save worked.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    var url = MediaStore.Images.Media.insertImage(
                        context.contentResolver,
                        it,
                        "",
                        ""
                    )
                    result = url != null;
                } else {
                    try {
                        // From Android 10 on, an empty ContentValues row is inserted into external
                        // images, and the bitmap is then written into that row's output stream.
                        val uri = context.contentResolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            ContentValues()
                        )
                        if (!stringIsNullOrEmpty(uri.toString())) {
                            val outputStream: OutputStream? = uri?.let { context.contentResolver.openOutputStream(it) }
                            // The image is written as JPEG at quality 100, and compress reports
                            // whether the write worked. Any exception here is caught below and
                            // leaves result false.
                            result = it.compress(Bitmap.CompressFormat.JPEG, 100, outputStream!!)
                        }
                    } catch (e: Exception) {
                        LogUtils.log("saveToLocal Exception = ${e.message}")
                    }
                }
                // Both the legacy branch and the newer branch end here and publish their result.
                saveResultFlow.tryEmit(result)
            } ?: run {
                saveResultFlow.tryEmit(false)
            }
        }
    }
}
