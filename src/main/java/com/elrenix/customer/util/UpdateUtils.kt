/*
 * Fetches and checks versioned page packages, and reports every outcome as a string on a
 * caller-supplied MutableSharedFlow: integer progress as text, "SUCCESS" or "ERROR_CODE". One
 * public route downloads the full latest package. The other makes sure an MD5-valid basic package
 * is present, then fetches a patch that PatchUtils applies to produce the latest package. Each
 * step skips its download when a file already on disk matches the MD5 in the PatchBean. The shared
 * downloading flag decides how patch progress is scaled, and for the page detail type the finished
 * version is stored in MMKV.
 */
package com.elrenix.customer.util

import android.content.Context
import android.util.Log
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.bspatch.utils.PatchUtils
import com.elrenix.commonmodule.bean.PatchBean
import com.elrenix.commonmodule.utils.AppPackagePaths
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.download.DownloadManager
import com.elrenix.commonmodule.utils.download.DownloadResult
import com.tencent.mmkv.MMKV
import app.home.keys.PageTypes
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Singleton, so the downloading flag and the MMKV handle are shared by every caller and by every
 * concurrent download.
 */
object UpdateUtils {
    /**
     * Default MMKV store; only the PAGE_DETAIL_VERSION key is read and written here.
     */
    val mmkv: MMKV = MMKV.defaultMMKV()

    /**
     * Set true when a basic package download starts and false when a cached basic package is
     * reused; startDownloadPatchFile reads it through isDownloading to scale patch progress.
     */
    private var downloading = false
    val isDownloading: Boolean
        get() = downloading


    /**
     * 复制wgt包
     */
    private fun copyWgtFile(
        context: Context,
        version: String,
        type: String,
        file: File,
    ) {
        // Deletes whatever exists at the basic package path for type, then passes that path and
        // the verified latest file to CommonUtils.copyFile.
        val file1 = File(AppPackagePaths.getBasicPackagePath(context, type))

        val repeatFilePath = file1.path
        val repeatFile = File(repeatFilePath)
        if (repeatFile.exists()) {
            repeatFile.delete()
        }

        CommonUtils.copyFile(file1, file)

        Log.d("wgtFileStart==", "wgtFile结束复制")
    }

    private fun clearStaleCache(
        context: Context,
        version: String,
    ) {

        // Reads the version recorded by the last page detail update, defaulting to 1.0.0. This
        // must run before the new version is encoded, or the comparison below would always match.
        val oldVersion = mmkv.decodeString("PAGE_DETAIL_VERSION", "1.0.0")!!

        if (oldVersion == version) return

        // Removes the package built for the old version. For example, a stored 1.0.0 and a new
        // 1.0.1 delete the 1.0.0 page detail package.
        val filePath = AppPackagePaths.getLatestPackagePath(context, oldVersion, PageTypes.pageDetailType())
        val file = File(filePath)
        if (file.exists()) file.delete()

    }

    /**
     * 下载基础包文件，如果已下载，直接下载补丁文件
     */
    fun startDownloadBasicFile(
        context: Context,
        version: String,
        patchBean: PatchBean?,
        scope: CoroutineScope,
        flow: MutableSharedFlow<String>,
        type: String,
    ) {
        // Each guard failure emits ERROR_CODE from a launched coroutine because emit suspends and
        // this function does not.
        if (patchBean == null) {
            scope.launch {
                flow.emit("ERROR_CODE")
            }
            return
        }
        val url = patchBean.basicFile.url
        if (url.isNullOrEmpty()) {
            scope.launch {
                flow.emit("ERROR_CODE")
            }
            return
        }
        val md5 = patchBean.basicFile.md5
        if (md5.isNullOrEmpty()) {
            scope.launch {
                flow.emit("ERROR_CODE")
            }
            return
        }

        // A basic package already on disk with the expected MD5 is reused and control skips to the
        // patch step. A mismatching file is replaced by an empty one to download into.
        val filePath = AppPackagePaths.getBasicPackagePath(context, type)
        val file = File(filePath)
        if (file.exists()) {
            val checkRes = PatchUtils.checkMd5(file.path, patchBean.basicFile.md5)
            if (checkRes){
                downloading = false
                startDownloadPatchFile(context, version, patchBean, scope, flow, type)
                return
            } else {
                file.delete()
                file.createNewFile()
            }
        } else {
            // When no file exists, the empty file is created only if mkdirs returns true.
            if (file.parentFile?.mkdirs()!!) {
                file.createNewFile()
            }
        }
        // Marks that progress includes a basic download, so the later patch step reports in the 90
        // to 99 band.
        downloading=true
        scope.launch {
            DownloadManager.download(patchBean.basicFile.url, file).collect { result ->
                when (result) {
                    is DownloadResult.InProgress -> {
                        LogUtils.log("startDownloadBasicFile download progress: ${result.progress}.")
                        //基本包90%进度
                        var percentage = (result.progress * 0.9).toInt()
                        flow.emit(percentage.toString())
                    }

                    is DownloadResult.Success -> {
                        LogUtils.log("startDownloadBasicFile download finished.")
                        // The downloaded file is checked against the expected MD5 again before
                        // chaining to the patch step, which launches its own download in scope.
                        if (!file.exists() || !PatchUtils.checkMd5(file.path, patchBean.basicFile.md5)) {
                            flow.emit("ERROR_CODE")
                            return@collect
                        }
                        startDownloadPatchFile(context, version, patchBean, scope, flow, type)
                    }
                    is DownloadResult.Error -> {
                        LogUtils.log("startDownloadBasicFile download error: ${result.throwable}.")
                        flow.emit("ERROR_CODE")

                    }
                }
            }
        }
    }


    /**
     * 下载新版本wgt文件,直接下载 如果已下载，直接返回
     */
    fun startDownloadLatestFile(
        context: Context,
        version: String,
        patchBean: PatchBean?,
        scope: CoroutineScope,
        flow: MutableSharedFlow<String>,
        type: String,
    ) {
        if (patchBean == null) {
            scope.launch {
                flow.emit("ERROR_CODE")
            }
            return
        }
        val url = patchBean.latestFile.url
        if (url.isNullOrEmpty()) {
            scope.launch {
                flow.emit("ERROR_CODE")
            }
            return
        }
        val md5 = patchBean.latestFile.md5
        if (md5.isNullOrEmpty()) {
            scope.launch {
                flow.emit("ERROR_CODE")
            }
            return
        }

        // The latest package path depends on version, so a valid copy already on disk for this
        // version answers SUCCESS without any download.
        val filePath = AppPackagePaths.getLatestPackagePath(context, version, type)
        val file = File(filePath)
        if (file.exists()) {
            val checkRes = PatchUtils.checkMd5(file.path, patchBean.latestFile.md5)
            if (checkRes) {
                scope.launch {
                    flow.emit("SUCCESS")
                }
                return
            } else {
                file.delete()
                file.createNewFile()
            }
        } else {
            if (file.parentFile?.mkdirs()!!) {
                file.createNewFile()
            }
        }


        scope.launch {
            DownloadManager.download(patchBean.latestFile.url, file).collect { result ->
                when (result) {
                    is DownloadResult.InProgress -> {
                        LogUtils.log("startDownloadLatestFile download progress: ${result.progress}.")
                        // Progress is emitted unscaled because this route has only one download.
                        flow.emit(result.progress.toString())
                    }

                    is DownloadResult.Success -> {
                        LogUtils.log("startDownloadLatestFile download finished.")

                        if (!file.exists() || !PatchUtils.checkMd5(file.path, patchBean.latestFile.md5)) {
                            LogUtils.log(" startDownloadLatestFile local file error")
                            flow.emit("ERROR_CODE")
                            return@collect
                        }
                        // For page detail packages, the old version's package is deleted before
                        // the new version is recorded, so clearStaleCache still sees the previous
                        // value.
                        if (type == PageTypes.pageDetailType()) {
                            clearStaleCache(context, version)
                            mmkv.encode("PAGE_DETAIL_VERSION", version)
                        }

                        // The verified latest package goes through copyWgtFile before SUCCESS is
                        // reported.
                        copyWgtFile(context, version, type, file)
                        flow.emit("SUCCESS")
                    }
                    is DownloadResult.Error -> {
                        LogUtils.log("startDownloadLatestFile download error: ${result.throwable}.")
                        flow.emit("ERROR_CODE")
                    }
                }
            }
        }
    }

    /**
     * 下载新版本补丁文件,，如果已下载，直接返回
     */
    private fun startDownloadPatchFile(
        context: Context,
        version: String,
        patchBean: PatchBean?,
        scope: CoroutineScope,
        flow: MutableSharedFlow<String>,
        type: String,
    ) {
        if (patchBean == null) {
            scope.launch {
                flow.emit("ERROR_CODE")
            }
            return
        }
        val url = patchBean.patchFile.url
        if (url.isNullOrEmpty()) {
            scope.launch {
                flow.emit("ERROR_CODE")
            }
            return
        }

        val md5 = patchBean.patchFile.md5
        if (md5.isNullOrEmpty()) {
            scope.launch {
                flow.emit("ERROR_CODE")
            }
            return
        }


        // A cached patch counts only if both it and this version's latest package match their
        // MD5s. Otherwise the patch is downloaded again, even when only the latest package is
        // missing.
        val filePath = AppPackagePaths.getPatchPath(context, type)
        val file = File(filePath)
        if (file.exists()) {
            val cachedLatestPath = AppPackagePaths.getLatestPackagePath(context, version, type)
            val checkRes = PatchUtils.checkMd5(file.path, patchBean.patchFile.md5) &&
                File(cachedLatestPath).exists() && PatchUtils.checkMd5(cachedLatestPath, patchBean.latestFile.md5)
            if (checkRes) {
                scope.launch {
                    flow.emit("SUCCESS")
                }
                return
            } else {
                file.delete()
                file.createNewFile()
            }
        } else {
            if (file.parentFile?.mkdirs()!!) {
                file.createNewFile()
            }
        }


        scope.launch {
            DownloadManager.download(patchBean.patchFile.url, file).collect { result ->
                when (result) {
                    is DownloadResult.InProgress -> {
                        LogUtils.log("startDownloadPatchFile download progress: ${result.progress}.")
                        var a = result.progress
                        //补丁包10%进度
                        if (isDownloading) {
                            // After a basic download, patch progress maps into the 90 band. For
                            // example, 50 gives 95 and 100 gives 100 before the cap. Otherwise raw
                            // progress is used.
                            a = (result.progress*0.1+90).toInt()
                        }
                        // Capped at 99, so only SUCCESS signals completion.
                        if (a > 99) a = 99
                        flow.emit(a.toString())
                    }

                    is DownloadResult.Success -> {
                        LogUtils.log("startDownloadPatchFile download finished.")


                        if (!file.exists() || !PatchUtils.checkMd5(file.path, patchBean.patchFile.md5)) {
                            LogUtils.log(" startDownloadPatchFile local file error")
                            flow.emit("ERROR_CODE")
                            return@collect
                        }

                        // The patch is applied to the basic package and the result is written to
                        // this version's latest package path. patchAndVerify is also given the
                        // expected latest MD5.
                        val basicFilePath = AppPackagePaths.getBasicPackagePath(context, type)
                        val latestFilePath = AppPackagePaths.getLatestPackagePath(context, version, type)
                        val isSuccess = PatchUtils.patchAndVerify(basicFilePath, file.path, latestFilePath, patchBean.latestFile.md5)

                        LogUtils.log("startDownloadPatchFile isSuccess: $isSuccess")
                        if (!isSuccess) {
                            flow.emit("ERROR_CODE")
                            return@collect
                        }

                        val latestFile = File(latestFilePath)
                        // The output is checked again, separately from patchAndVerify's result,
                        // before any version is recorded.
                        if (!latestFile.exists() || !PatchUtils.checkMd5(latestFilePath, patchBean.latestFile.md5)) {

                            flow.emit("ERROR_CODE")
                            return@collect
                        }

                        // Same version bookkeeping as the full-download route, but copyWgtFile is
                        // not called on this path.
                        if (type == PageTypes.pageDetailType()) {
                            clearStaleCache(context, version)
                            mmkv.encode("PAGE_DETAIL_VERSION", version)
                        }
                        flow.emit("SUCCESS")
                    }

                    is DownloadResult.Error -> {
                        LogUtils.log("startDownloadPatchFile download error: ${result.throwable}.")
                        flow.emit("ERROR_CODE")
                    }

                }
            }
        }
    }
}
