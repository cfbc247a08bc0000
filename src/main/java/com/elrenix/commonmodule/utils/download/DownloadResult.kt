/*
 * Outcome of a download: the written file, the failure cause or a progress percentage.
 */
package com.elrenix.commonmodule.utils.download

import java.io.File

sealed class DownloadResult {
    data class Success(val file: File) : DownloadResult()
    data class Error(val throwable: Throwable) : DownloadResult()
    data class InProgress(val progress: Int) : DownloadResult()
}
