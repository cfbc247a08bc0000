/*
 * Writes captured image bytes to a timestamp-named JPEG in a photos folder under the app's
 * external cache directory. The outcome is reported through photoResultFlow.
 */
package com.elrenix.customer.ui.mine.activity.model

import android.content.Context
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.utils.ValidatorUtils
import com.elrenix.customer.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import java.io.File
import java.io.IOException

class CameraViewModel : BaseViewModel() {

    var photoResultFlow = MutableSharedFlow<BaseRespRows<String>>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    fun saveToLocal(context: Context,data: ByteArray) {
        // Failures that reach errorBlock produce a result with only code and message.
        launchUI(errorBlock = { code: Int?, error: String? ->
            photoResultFlow.tryEmit(
                BaseRespRows<String>().apply {
                    this.code = code
                    this.message = error
                })
        }, responseBlock = {
            val localFile =
                File(context.externalCacheDir?.path + "/photos/" + "IMG_${System.currentTimeMillis()}.jpg")
            if (!localFile.parentFile?.exists()!!) {
                // Creates the photos folder and any missing parents on first use, before the
                // write.
                localFile.parentFile?.mkdirs()
            }
            try {
                localFile.writeBytes(data)
                val rows =
                    BaseRespRows<String>().apply {
                        // Success is signalled with code 200 and the localized save message. The
                        // data field holds the saved file's path.
                        this.code = 200
                        this.message = ValidatorUtils.getString(R.string.save_success_text)
                        this.data = localFile.path
                    }
                photoResultFlow.tryEmit(rows)
            } catch (e: IOException) {
                // An IOException during the write is only printed, so the collector receives
                // nothing for that save.
                e.printStackTrace()
            }
        })
    }
}
