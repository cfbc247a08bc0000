/*
 * Provides a base ViewModel for launching API requests in viewModelScope, building JSON request
 * bodies, running a countdown, observing and posting bus events, and showing toasts and tracking
 * analytics events. A request goes through launchUIWithResult or launchUITimeOutWithResult, then
 * safeApiCallWithResult, which runs responseBlock on Main under withTimeout. Any Exception is
 * mapped by ExceptionHandle into a code and message and sent to exactly one of onUnLogin or
 * onError, and a null result stops successBlock. Each launcher also installs its own
 * CoroutineExceptionHandler, which reports a generic 500 for failures that escape that catch. The
 * gson field is shared with createMapRequestBody.
 */
package com.elrenix.baselibrary.base.viewmodel

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callback.RequestCallback
import com.biubiu.eventbus.core.EventBusCore
import com.biubiu.eventbus.observe.observeEvent
import com.biubiu.eventbus.store.ApplicationScopeViewModelProvider
import com.google.gson.Gson
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.R
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.devicebind.error.ERROR
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.mmkv.MMKV
import event.EventMessage
import exception.ExceptionHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

open class BaseViewModel : ViewModel() {
    val mmkv: MMKV = MMKV.defaultMMKV()
    /**
     * Used by createMapRequestBody to serialize maps into the JSON body.
     */
    val gson = Gson()

    /**
     * 设置页面背景透明度
     * @param bgAlpha 透明度 0.0 ~ 1.0
     */
    fun setBackgroundAlpha(bgAlpha: Float, activity: Activity) {
        // The attributes object is changed and then assigned back, because only the assignment
        // makes the window apply the new alpha.
        val lp: WindowManager.LayoutParams = activity.window.attributes
        lp.alpha = bgAlpha
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity.window.attributes = lp
    }

    /**
     * 倒计时
     *
     * @param duration  总时长(秒)
     * @param interval  步长(秒)
     * @param onTick    每步回调
     * @param onStart   开始回调
     * @param onEnd     结束回调
     * @param onCancel  取消回调
     */
    fun countDownCoroutine(
        duration: Int,
        interval: Int,
        scope: CoroutineScope,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)?,
        onEnd: (() -> Unit)?,
        onCancel: (() -> Unit)? = null
    ): Job {
        // Zero is rejected as well as negative values, so a zero interval can never reach the step
        // or delay below.
        if (duration <= 0 || interval <= 0) {
            throw IllegalArgumentException("duration or interval can not less than zero")
        }
        // Emits from duration down by interval and stops at the last value that is zero or above.
        // For example, duration 10 and interval 3 give 10, 7, 4, 1, while 6 and 2 give 6, 4, 2, 0.
        // The delay also follows the last tick, so onEnd fires one interval after it.
        return flow {
            (duration downTo 0 step interval).forEach {
                emit(it)
                delay((interval * 1000).toLong())
            }
        }.flowOn(
            Dispatchers.IO
        ).onEach {
            onTick.invoke(it)
        }.onStart {
            onStart?.invoke()
        }.onCompletion { e ->
            if (e == null) {
                onEnd?.invoke()
            } else if (e is CancellationException) {
                onCancel?.invoke()
            }
        }.launchIn(
            scope
        )
    }

    /**
     * 用JSON字符串创建RequestBody
     */
    fun createJsonRequestBody(json: String): RequestBody =
        RequestBody.create("application/json;charset=UTF-8".toMediaTypeOrNull(), json)

    /**
     * 创建RequestBody
     */
    fun createMapRequestBody(map: Map<String, Any?>): RequestBody =
        RequestBody.create("application/json;charset=UTF-8".toMediaTypeOrNull(), gson.toJson(map))

    fun createRequestBody(json: String) = createJsonRequestBody(json)
    fun jsonRequestBody(json: String) = createJsonRequestBody(json)

    /**
     * The JvmName is required because the extension compiles to the same JVM signature as
     * createMapRequestBody(Map), since its receiver becomes the first parameter.
     */
    @JvmName("mapToRequestBody")
    fun Map<String, Any>.createMapRequestBody(): RequestBody = createMapRequestBody(this)

    /**
     * 在 viewModelScope 中起协程请求接口，出错时回调 errorBlock
     */
    fun launchUI(
        errorBlock: (Int, String?) -> Unit,
        responseBlock: suspend () -> Unit
    ) {
        // Exceptions from responseBlock are caught inside safeApiCall and reach errorBlock with
        // the mapped code. The handler here only sees exceptions that escape that call, such as
        // one thrown by errorBlock itself.
        viewModelScope.launch(
            Dispatchers.Main + ErrorBlockExceptionHandler(errorBlock)
        ) {
            /**
             * 异常捕获
             */
            safeApiCall(responseBlock = responseBlock, errorBlock = { code, msg ->
                errorBlock.invoke(code,msg)
            })
        }
    }

    /**
     * Reports any uncaught coroutine failure to errorBlock as code 500 with the exception's own
     * message, which may be null.
     */
    private class ErrorBlockExceptionHandler(
        private val errorBlock: (Int, String?) -> Unit
    ) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            errorBlock.invoke(500, exception.message)
        }
    }

    /**
     * 在 viewModelScope 中起协程请求接口（可指定超时），成功时回调 successBlock
     */
    fun <T> launchUITimeOutWithResult(
        timeOut: Long,
        responseBlock: suspend () -> BaseRespRows<T>,
        errorCall: RequestCallback?,
        successBlock: (BaseRespRows<T>) -> Unit
    ) {
        // timeOut is in milliseconds and is handed to withTimeout, so 5000 allows five seconds
        // before the request fails as a timeout.
        viewModelScope.launch(
            Dispatchers.Main + ResultTimeOutExceptionHandler(errorCall)
        ) {
            /**
             * 异常捕获
             */
            val result = safeApiCallWithResult(timeOut, errorCall, responseBlock)
            // Null only comes back from the catch path, which has already reported to errorCall.
            // Nothing more is reported here.
            if (result == null) {
                return@launch
            }
            successBlock.invoke(result)
        }
    }

    /**
     * Catches exceptions that escape safeApiCallWithResult, for example from successBlock, and
     * reports them as 500 with the http_fail string rather than a mapped code.
     */
    private class ResultTimeOutExceptionHandler(
        private val errorCall: RequestCallback?
    ) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            errorCall?.onError(
                500,
                BaseApp.getContext()
                    .getString(R.string.http_fail)
            )
        }
    }

    /**
     * 在 viewModelScope 中起协程请求接口（超时30秒），成功时回调 successBlock
     */
    fun <T> launchUIWithResult(
        responseBlock: suspend () -> BaseRespRows<T>,
        errorCall: RequestCallback?,
        successBlock: (BaseRespRows<T>) -> Unit
    ) {
        // Same flow as launchUITimeOutWithResult, with a fixed limit of 30 * 1000 = 30000 ms.
        viewModelScope.launch(
            Dispatchers.Main + ResultExceptionHandler(errorCall)
        ) {
            /**
             * 异常捕获
             */
            val result = safeApiCallWithResult(30 * 1000L, errorCall, responseBlock)
            // A null result means the failure was already sent to errorCall, so successBlock is
            // skipped.
            if (result == null) {
                return@launch
            }
            successBlock.invoke(result)
        }
    }

    /**
     * launchRequest and suspendRequest are alternate names that pass straight to
     * launchUIWithResult with the 30-second limit.
     */
    fun <T> launchRequest(
        requestApiCall: suspend () -> BaseRespRows<T>,
        callback: RequestCallback?,
        block: (BaseRespRows<T>) -> Unit
    ) = launchUIWithResult(requestApiCall, callback, block)

    fun <T> suspendRequest(
        block: suspend () -> BaseRespRows<T>,
        callback: RequestCallback?,
        successBlock: (BaseRespRows<T>) -> Unit
    ) = launchUIWithResult(block, callback, successBlock)

    /**
     * Reports with the same generic 500 and http_fail message as ResultTimeOutExceptionHandler.
     */
    private class ResultExceptionHandler(
        private val errorCall: RequestCallback?
    ) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            errorCall?.onError(
                500,
                BaseApp.getContext()
                    .getString(R.string.http_fail)
            )
        }
    }

    /**
     * 事件监听
     * @param isSticky 是否粘性
     */
    @Synchronized
    fun observeFlowEvent(
        isSticky: Boolean,
        dispatcher: CoroutineDispatcher,
        onReceived: (EventMessage) -> Unit
    ) {
        // The scope keeps viewModelScope's Job, so the observer is cancelled when the ViewModel is
        // cleared, and the given dispatcher replaces the default one.
        observeEvent<EventMessage>(
            CoroutineScope(viewModelScope.coroutineContext + dispatcher),
            isSticky = isSticky,
            onReceived = onReceived
        )
    }

    /**
     * 添加Job的事件监听
     * @param isSticky 是否粘性
     */
    @Synchronized
    fun observeFlowEventWithJob(
        isSticky: Boolean,
        dispatcher: CoroutineDispatcher,
        onReceived: (EventMessage) -> Unit
    ): Job {
        // This scope has no parent Job, so it outlives the ViewModel, and the caller must cancel
        // the returned Job to stop observing.
        return observeEvent<EventMessage>(
            CoroutineScope(dispatcher),
            isSticky = isSticky,
            onReceived = onReceived
        )
    }

    /**
     * 事件发送
     */
    fun postEvent(event: EventMessage) {
        // Posts through the application-scoped EventBusCore under the EventMessage class name,
        // which is the key that observeFlowEvent listens on.
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(
            EventBusCore::class.java
        ).postEvent(EventMessage::class.java.name, event, 0L)
    }

    fun post(event: EventMessage) = postEvent(event)

    /**
     * 用于请求接口
     */
    suspend fun <T> safeApiCall(
        errorBlock: suspend (Int, String) -> Unit,
        responseBlock: suspend () -> T
    ): T? {
        // On any Exception the error is printed, mapped and passed to errorBlock, and null is
        // returned. Throwables that are not Exceptions still propagate.
        return try {
            responseBlock()
        } catch (e: Exception) {
            e.printStackTrace()
            val apiException = ExceptionHandle.handleException(e)
            errorBlock(apiException.code, apiException.errorMessage)
            null
        }
    }

    /**
     * 用于请求接口
     */
    suspend fun <T> safeApiCallWithResult(
        timeOut: Long,
        errorCall: RequestCallback?,
        responseBlock: suspend () -> BaseRespRows<T>
    ): BaseRespRows<T>? {
        // A timeout throws TimeoutCancellationException, which is an Exception, so it lands in the
        // catch below and goes through ExceptionHandle like any other failure.
        return try {
            withContext(
                Dispatchers.Main + ApiErrorExceptionHandler(errorCall)
            ) {
                withTimeout(timeOut) {
                    responseBlock()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val apiException = ExceptionHandle.handleException(e)
            // An UNLOGIN code goes only to onUnLogin. Every other code goes to onError, and with a
            // null errorCall nothing is reported.
            if (ERROR.UNLOGIN.code == apiException.code) {
                errorCall?.onUnLogin(apiException.code, apiException.errorMessage)
            } else {
                errorCall?.onError(apiException.code, apiException.errorMessage)
            }
            null
        }
    }

    /**
     * Applies the same UNLOGIN-versus-other routing as the catch in safeApiCallWithResult for
     * failures delivered through the coroutine context.
     */
    private class ApiErrorExceptionHandler(
        private val errorCall: RequestCallback?
    ) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            val apiException = ExceptionHandle.handleException(exception)
            if (ERROR.UNLOGIN.code == apiException.code) {
                errorCall?.onUnLogin(apiException.code, apiException.errorMessage)
            } else {
                errorCall?.onError(apiException.code, apiException.errorMessage)
            }
        }
    }

    /**
     * 用于Toast
     */
    fun showToast(context: Context, message: String?) {
        // Using the application context keeps the toast from holding a reference to an Activity.
        Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    fun trackEvent(eventName: String, attrName: String, attrValue: String) {
        // Sends a single-property JSON object with the event. Any exception is printed and
        // swallowed, so tracking never throws to the caller.
        try {
            val jsonObject = JSONObject()
            jsonObject.put(attrName, attrValue)

            //把数据放到事件中
            SensorsDataAPI.sharedInstance().track(eventName, jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
