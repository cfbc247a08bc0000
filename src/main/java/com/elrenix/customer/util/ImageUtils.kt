package com.elrenix.customer.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

class ImageUtils {

    /** The picture at a local path or an http(s) address, read off the main thread; null when it can't be read. */
    suspend fun getBitmap(path: String): Bitmap? = withContext(Dispatchers.IO) {
        try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                URL(path).openStream().use { BitmapFactory.decodeStream(it) }
            } else {
                BitmapFactory.decodeFile(path)
            }
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        val instance: ImageUtils by lazy { ImageUtils() }
    }
}
