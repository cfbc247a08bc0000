/*
 * Streams a URL's body into a file as a cold Flow of DownloadResult values: InProgress percentages
 * while bytes are copied, then Success with the file, or Error on an unsuccessful HTTP status or
 * any exception. The Retrofit call runs synchronously inside the flow, and flowOn moves the
 * request and the file writing onto the IO dispatcher.
 */
package com.elrenix.commonmodule.utils.download

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import network.ApiService
import retrofit2.Retrofit

object DownloadManager {

    suspend fun download(url: String, file: File): Flow<DownloadResult> {
        return flow {
            val apiService = Retrofit.Builder()
                .baseUrl(" https://h5.example")
                .build().create(ApiService::class.java)

            val responseCall = apiService.downloadFile(url)
            val response = responseCall.execute()
            if (!response.isSuccessful) {
                emit(DownloadResult.Error(IOException(response.toString())))
                return@flow
            }
            val body = response.body()!!
            val max = body.contentLength()
            var downloadLen = 0L
            var lastPercent = 0
            val buff = ByteArray(2048)
            val inputStream = body.byteStream()
            FileOutputStream(file).use { fileOutputStream ->
                var len = inputStream.read(buff)
                while (len >= 0) {
                    fileOutputStream.write(buff, 0, len)
                    downloadLen += len.toLong()
                    len = inputStream.read(buff)
                    // Whole percent of contentLength; for example, 5,000 of 20,000 bytes gives 25.
                    val cur = (downloadLen * 100 / max).toInt()
                    val offset = cur - lastPercent
                    // Emits only when the percent rises, so each value is reported once.
                    if (offset > 0) {
                        emit(DownloadResult.InProgress(cur))
                        lastPercent = cur
                    }
                }
            }
            emit(DownloadResult.Success(file = file))

        }.catch {
            // Exceptions from the request, the read or the write end the flow as an Error.
            emit(DownloadResult.Error(it))
        }.flowOn(Dispatchers.IO)
    }
}
