/*
 * Coroutine exception handler that prints any uncaught failure and reports it to the optional
 * callback as a generic 500 error, whatever the exception's type or message.
 */
package com.elrenix.devicebind.base

import callback.RequestCallback
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ExceptionHandler(private val errorCall: RequestCallback?) :
    CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        errorCall?.onError(500, "请求失败")
    }

}
