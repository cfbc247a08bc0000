/*
 * Lets an AppCompatActivity pick a document with the system picker and hands back a local file
 * path. registerFilePicker must run first, because pickFile launches the launcher it creates.
 * pickFile stores a single callback that the result path later calls, so a new call replaces an
 * earlier one. Content URIs are copied into the cache directory off the main thread, file URIs
 * pass through as their path, and a cancel, an unknown scheme or a failed copy gives null.
 */
package com.elrenix.customer.util

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.home.keys.ModeCodes
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileSelector(private val activity: AppCompatActivity) {

    /**
     * Calling pickFile before registerFilePicker throws UninitializedPropertyAccessException.
     */
    private lateinit var filePickerLauncher: ActivityResultLauncher<Intent>
    private var onResult: ((String?) -> Unit)? = null

    fun registerFilePicker() {
        // AndroidX requires this registration before the activity reaches STARTED, otherwise it
        // throws IllegalStateException.
        filePickerLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onFilePicked(result)
        }
    }

    private fun onFilePicked(result: ActivityResult) {
        // A cancelled picker returns no data, so the callback receives null.
        val uri = result.data?.data
        if (uri != null) {
            handleFileSelection(uri)
        } else {
            onResult?.invoke(null)
        }
    }

    fun pickFile(mType: String, onResult: (String?) -> Unit) {
        // Any code other than these three allows every type; for example, modeThree limits the
        // picker to video.
        val mimeType = when (mType) {
            ModeCodes.modeTwo -> "application/*"
            ModeCodes.modeThree -> "video/*"
            ModeCodes.modeFour -> "audio/*"
            else -> "*/*"
        }

        // CATEGORY_OPENABLE restricts results to URIs that can be opened as streams, which the
        // copy step needs.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = mimeType
        }
        // The callback is stored before launch so that the result handler finds it.
        this.onResult = onResult
        filePickerLauncher.launch(intent)
    }

    private fun handleFileSelection(uri: Uri) {
        // The copy runs on IO inside the activity's lifecycle scope, so it is cancelled with the
        // activity and the callback then never fires.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val path = copyUriToCache(uri)
            withContext(Dispatchers.Main) {
                onResult?.invoke(path)
            }
        }
    }

    private fun copyUriToCache(uri: Uri): String? {
        val resolver = activity.contentResolver
        return when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                // The name comes from the provider, or "temp_file" when none is available.
                val fileName = queryDisplayName(uri)
                // 只取文件名部分，防止写到缓存目录之外
                val outFile = File(activity.cacheDir, File(fileName).name)
                try {
                    resolver.openInputStream(uri)?.use { input ->
                        FileOutputStream(outFile).use { output ->
                            input.copyTo(output)
                        }
                    }
                    // FileOutputStream truncates an existing file, so two picks with the same
                    // display name share one cache file and the second overwrites the first.
                    outFile.absolutePath
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            // File URIs are not copied; their path is returned as it is.
            ContentResolver.SCHEME_FILE -> uri.path
            else -> null
        }
    }

    private fun queryDisplayName(uri: Uri): String {
        val cursor = activity.contentResolver.query(uri, null, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                val index = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // The first row's DISPLAY_NAME is used when the column exists.
                if (index != -1) return it.getString(index)
            }
        }
        // Reached on a null cursor, an empty result or a missing name column.
        return "temp_file"
    }
}
