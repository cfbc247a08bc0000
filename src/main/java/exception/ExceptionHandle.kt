/*
 * Turns a throwable from a request into an ApiException holding a code and a message. ApiException
 * is a plain holder, and msg is another name for errorMessage.
 */
package exception

import com.elrenix.devicebind.error.ERROR
import com.google.gson.JsonParseException
import kotlinx.coroutines.TimeoutCancellationException
import org.json.JSONException
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * 请求异常：code 为错误码，errorMessage 为提示
 */
class ApiException(val code: Int, val errorMessage: String) {
    val msg: String get() = errorMessage
}

/**
 * 把请求中抛出的异常转换成错误码。HTTP 401 即登录失效（ERROR.UNLOGIN），其它 HTTP 错误保留状态码。
 */
object ExceptionHandle {
    /**
     * The branch order matters. SocketTimeoutException is an IOException, so the timeout branch
     * must come first or timeouts would be reported as network errors. An HTTP 500 becomes
     * ApiException(500, the response message). Anything unmatched keeps its own message, or
     * UNKNOWN's message when it has none.
     */
    fun handleException(e: Throwable): ApiException = when (e) {
        is HttpException ->
            if (e.code() == ERROR.UNLOGIN.code) ApiException(ERROR.UNLOGIN.code, ERROR.UNLOGIN.msg)
            else ApiException(e.code(), e.message())
        is JsonParseException, is JSONException -> of(ERROR.PARSE_ERROR)
        is SocketTimeoutException, is TimeoutCancellationException -> of(ERROR.TIMEOUT_ERROR)
        is IOException -> of(ERROR.NETWORK_ERROR)
        else -> ApiException(ERROR.UNKNOWN.code, e.message ?: ERROR.UNKNOWN.msg)
    }

    private fun of(error: ERROR) = ApiException(error.code, error.msg)
}
