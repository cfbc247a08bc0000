/*
 * Lists a device's album upload records, uploads local image files, and then binds the uploaded
 * results to the device. Each request runs through launchUIWithResult with the aiotToken from
 * HomeDataCache. Results and errors are pushed to three replay-free shared flows, one per request
 * kind. uploadImage appends each returned string to uploadList, and uploadGallery sends that list
 * as photoUrls, so uploads must complete before binding. loadGallery refreshes galleryRecords and
 * galleryCount only on a code 200 reply.
 */
package com.elrenix.customer.ui.family.activity.model

import android.net.Uri
import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.GalleryRecordBean
import com.elrenix.commonmodule.bean.TabletGalleryBean
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class TabletGalleryAcViewModel : BaseViewModel() {
    val galleryCountFlow = MutableSharedFlow<BaseRespRows<TabletGalleryBean?>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val imageAddFlow = MutableSharedFlow<BaseRespRows<Any>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val uploadResultFlow = MutableSharedFlow<BaseRespRows<String>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    /**
     * Holds only the latest page from loadGallery. It is cleared and refilled on each 200 reply
     * and left untouched otherwise.
     */
    val galleryRecords = mutableListOf<GalleryRecordBean>()
    /**
     * Stays 100 until a successful load sets it from remainCapacity.
     */
    var galleryCount = 100
        private set
    /**
     * Collects the strings returned by uploadFile in the order replies arrive. uploadGallery sends
     * them all.
     */
    val uploadList = mutableListOf<String>()
    var imageUris: MutableList<Uri> = mutableListOf()


    fun loadGallery(deviceId: String, pageNo: Int) {
        launchUIWithResult(
            responseBlock = {
                ApiClient.service.getAlbumUploadRecords(
                    HomeDataCache.getInstance().accountInfo?.aiotToken!!,
                    createMapRequestBody(mutableMapOf<String, Any>().apply {
                        put("deviceId", deviceId)
                        put("pageNo", pageNo)
                        // Pages are fixed at 100 records. A caller steps pageNo to move on.
                        put("pageSize", 100)
                    })
                )
            }, errorCall = object : RequestCallback {
                // Failures are forwarded with their own code and message so the collector can tell
                // them from successes.
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    galleryCountFlow.tryEmit(BaseRespRows<TabletGalleryBean?>().apply {
                        this.code = code
                        this.message = error
                    })
                }

                override fun onStatus(code: Int?, error: String?) {
                    super.onStatus(code, error)
                }
            },
            successBlock = {
                if (it != null && it.code == ResponseCodes.code200) {
                    // data!! assumes that every 200 reply carries data, or it throws.
                    galleryCount = it.data!!.remainCapacity
                    if (galleryRecords != null && !galleryRecords.isEmpty()) {
                        galleryRecords!!.clear()
                    }
                    // Null or empty records leave galleryRecords empty after the clear. For
                    // example, a page with 0 records yields an empty list.
                    if (it.data!!.records != null && !it.data!!.records.isEmpty()) {
                        galleryRecords!!.addAll(it.data!!.records)
                    }
                }
                galleryCountFlow.tryEmit(it ?: BaseRespRows<TabletGalleryBean?>())
            })
    }

    fun uploadImage(path: String) {
        launchUIWithResult(
            responseBlock = {
                val file = File(path)
                val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
                val filePart = MultipartBody.Part.createFormData("file", file.name, requestBody)
                ApiClient.service.uploadFile(HomeDataCache.getInstance().accountInfo?.aiotToken!!, filePart)
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    uploadResultFlow.tryEmit(BaseRespRows<String>().apply {
                        this.code = code
                        this.message = error
                    })
                }

                override fun onStatus(code: Int?, error: String?) {
                    super.onStatus(code, error)
                }
            },
            successBlock = {
                if (it != null && it.data != null) {
                    uploadList.add(it.data!!)
                }
                uploadResultFlow.tryEmit(it!!)
            })
    }

    fun uploadGallery(deviceId: String) {
        launchUIWithResult(
            responseBlock = {
                ApiClient.service.bindAlbumPhoto(
                    HomeDataCache.getInstance().accountInfo?.aiotToken!!,
                    createMapRequestBody(mutableMapOf<String, Any>().apply {
                        put("deviceId", deviceId)
                        // currentHouse!! requires that a house is selected before binding.
                        put("spaceId", HomeDataCache.getInstance().currentHouse!!.spaceId)
                        // Sends every string gathered by uploadImage so far, not just the latest
                        // one.
                        put("photoUrls", uploadList)
                    })
                )
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    imageAddFlow.tryEmit(BaseRespRows<Any>().apply {
                        this.code = code
                        this.message = error
                    })
                }

                override fun onStatus(code: Int?, error: String?) {
                    super.onStatus(code, error)
                }
            },
            successBlock = {
                imageAddFlow.tryEmit(it!!)
            })
    }
}
