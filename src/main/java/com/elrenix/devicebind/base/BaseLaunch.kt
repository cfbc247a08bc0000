/*
 * Helpers for running API calls and countdown timers on coroutines. request and launchUIWithResult
 * start a new IO scope and run the response block through safeApiCallWithResult. That method
 * limits the call to 30 seconds and turns thrown exceptions into callback errors. The caller then
 * posts success or failure to the main dispatcher. mapToRequestBody serializes a map into a JSON
 * request body.
 */
package com.elrenix.devicebind.base

import callback.RequestCallback
import com.google.gson.Gson
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.devicebind.error.ERROR
import exception.ApiExceptionParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

open class BaseLaunch {

    val gson = Gson()

    fun countDownCoroutine(
        duration: Int,
        interval: Int,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)?,
        onEnd: (() -> Unit)?
    ): Job {
        if (duration <= 0 || interval <= 0) throw IllegalArgumentException("duration or interval can not less than zero")
        // Emits the remaining seconds from duration down to 0, one value every interval seconds
        return flow {
            // With duration 10 and interval 3 the ticks are 10, 7, 4, 1, so 0 is emitted only when
            // duration is a multiple of interval.
            for (i in duration downTo 0 step interval) {
                emit(i)
                // The delay also follows the final value, so onEnd runs one interval after the
                // last tick. Because flowOn comes after them, the ticks, onStart and onEnd all run
                // on Main. onEnd runs only on normal completion, not when the returned Job is
                // cancelled.
                delay((interval * 1000).toLong())
            }
        }
            .onEach { onTick(it) }
            .onStart { onStart?.invoke() }
            .onCompletion { if (it == null) onEnd?.invoke() }
            .flowOn(Dispatchers.Main)
            .launchIn(CoroutineScope(Dispatchers.IO))
    }

    fun countDown(duration: Int, interval: Int, onTick: (Int) -> Unit, onStart: (() -> Unit)?, onEnd: (() -> Unit)?) =
        countDownCoroutine(duration, interval, onTick, onStart, onEnd)

    fun toRequestBody(map: MutableMap<String, Any>) = mapToRequestBody(map)

    fun <T> request(
        responseBlock: suspend () -> BaseRespRows<T>?,
        errorCall: RequestCallback?,
        successBlock: ((BaseRespRows<T>) -> Unit)
    ) = launchUIWithResult(responseBlock, errorCall, successBlock)

    fun mapToRequestBody(map: MutableMap<String, Any>): RequestBody {
        val mediaType = "application/json;charset=UTF-8".toMediaTypeOrNull()
        val json = gson.toJson(map)
        // OkHttp encodes the JSON text with the charset named in the media type.
        return RequestBody.create(mediaType, json)
    }

    fun <T> launchUIWithResult(
        responseBlock: suspend () -> BaseRespRows<T>?,
        errorCall: RequestCallback?,
        successBlock: ((BaseRespRows<T>) -> Unit)
    ) {
        // Failures that escape the launch reach ExceptionHandler, which reports a generic 500
        // error.
        val viewModelScope = CoroutineScope(Dispatchers.IO + ExceptionHandler(errorCall))
        viewModelScope
            .launch {
                // Set inside the block, this flag separates a block that finished with null from
                // one that threw or timed out. safeApiCallWithResult has already reported the
                // thrown case.
                var returned = false
                val result = safeApiCallWithResult(errorCall) { responseBlock().also { returned = true } }
                if (result == null) {
                    // For example, a null response leaves returned true and posts one
                    // onError(500), while a thrown exception leaves it false, so no second error
                    // is sent.
                    if (returned) CoroutineScope(Dispatchers.Main).launch {
                        errorCall?.onError(500, "请求失败")
                    }
                } else {
                    CoroutineScope(Dispatchers.Main).launch {
                        successBlock(result)
                    }
                }
            }
    }

    suspend fun <T> safeApiCallWithResult(
        errorCall: RequestCallback?,
        responseBlock: suspend () -> BaseRespRows<T>?
    ): BaseRespRows<T>? {
        // When the timeout expires, withTimeout throws TimeoutCancellationException, and the catch
        // below treats it like any other failure, so the result is null.
        return try {
            withContext(Dispatchers.IO + ApiErrorHandler(errorCall)) {
                // Requests are cancelled after 30 seconds
                withTimeout(30000L) {
                    responseBlock.invoke()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            val exception = ApiExceptionParser.parse(ex)
            if (ERROR.UNLOGIN.code == exception.code) {
                // Callbacks are posted to Main on a new scope, and null is returned without
                // waiting for them.
                CoroutineScope(Dispatchers.Main).launch {
                    errorCall?.onUnLogin(exception.code, exception.msg);
                }
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    errorCall?.onError(exception.code, exception.msg);
                }
            }
            null
        }
    }
}
