/*
 * Coroutine exception handler that prints any uncaught failure, turns it into a code and message
 * with ApiExceptionParser, and sends that to the optional callback.
 */
package com.elrenix.devicebind.base

import callback.RequestCallback
import com.elrenix.devicebind.error.ERROR
import exception.ApiExceptionParser
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ApiErrorHandler(private val errorCall: RequestCallback?) :
    CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        val errObj = ApiExceptionParser.parse(exception)
        // Only the UNLOGIN code goes to onUnLogin; every other parsed code goes to onError, and a
        // null callback skips both.
        if (ERROR.UNLOGIN.code == errObj.code) {
            errorCall?.onUnLogin(errObj.code, errObj.msg);
        } else {
            errorCall?.onError(errObj.code, errObj.msg);
        }
    }
}
