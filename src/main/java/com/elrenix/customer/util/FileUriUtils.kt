package com.elrenix.customer.util

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** content:// Uris for the app's own files, through the FileProvider the manifest declares. */
object FileUriUtils {

    fun getUri(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".provider", file)
}
