package com.elrenix.customer.util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/** A file path for a picked Uri, for the upload calls that take paths. */
object UriPathUtils {

    /**
     * file:// gives its path. A content:// Uri gives the file the provider names, or, when it names
     * none that can be read and [copy] is set, a copy in the cache directory. "" when none of these works.
     */
    fun getPath(context: Context, uri: Uri, copy: Boolean): String {
        if (uri.scheme == "file") return uri.path.orEmpty()
        val data = try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
                ?.use { if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null }
        } catch (e: Exception) {
            null
        }
        if (data != null && File(data).canRead()) return data
        if (!copy) return ""
        return try {
            val name = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotEmpty() } ?: "picked"
            val file = File(context.cacheDir, System.currentTimeMillis().toString() + "_" + name)
            context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            file.path
        } catch (e: Exception) {
            ""
        }
    }
}
