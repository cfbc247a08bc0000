/*
 * Delegates to ExceptionHandle.handleException, so both give the same ApiException for the same
 * throwable.
 */
package exception

/**
 * devicebind 的请求异常解析，规则同 ExceptionHandle
 */
object ApiExceptionParser {
    fun parse(t: Throwable): ApiException = ExceptionHandle.handleException(t)
}
