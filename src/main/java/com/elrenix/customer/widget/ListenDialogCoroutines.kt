/*
 * Coroutine helpers for the listen dialog: they pass event-bus messages to it on the main thread,
 * subscribe to EventMessage posts, and upload a local file as multipart form data.
 */
package com.elrenix.customer.widget

import com.biubiu.eventbus.core.EventBusCore
import com.biubiu.eventbus.store.ApplicationScopeViewModelProvider
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.utils.HomeDataCache
import event.EventMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient as CommonNetwork
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

suspend fun handleEventMessage(dialog: ListenDialog, message: EventMessage) {
    var eventType: String = "图片文件"
    var data: String = ""
    // data stays empty unless the message data has a non-empty string form; eventType is always
    // the same fixed label.
    if (message.data.toString().isNotEmpty()) {
        data = message.data.toString()
    }
    // The dialog update runs on Dispatchers.Main, whatever dispatcher the caller is on.
    withContext(Dispatchers.Main) {
        dialog.updateListenDialogEvent(eventType, data)
    }
}

suspend fun observeEventMessage(isSticky: Boolean, onReceived: (EventMessage) -> Unit) {
    // Observes under the EventMessage class name, the same key the collectors post under, with no
    // lifecycle bound to the observer.
    ApplicationScopeViewModelProvider.getApplicationScopeViewModel<EventBusCore>(EventBusCore::class.java)
        .observeWithoutLifecycle(EventMessage::class.java.name, isSticky, onReceived)
}

suspend fun uploadFileToCoze(path:String,type:String): BaseRespRows<String>? {
    var file= File(path)
    var requestBody = file.asRequestBody(if (type=="1") "image/*".toMediaTypeOrNull() else "application/*".toMediaTypeOrNull())
    val multipartFile = MultipartBody.Part.createFormData("file", file.name, requestBody)
    // Needs a logged-in account: missing account info or a missing token throws before the request
    // is sent.
    return CommonNetwork.getService().uploadFile(
        HomeDataCache.getInstance().getAccountInfo()?.aiotToken!!,
        pic = multipartFile
    )
}
