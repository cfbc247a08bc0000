/*
 * Callback pair where both methods receive a non-null Int code and a nullable message.
 */
package callback

/**
 * 操作结果回调
 */
interface ResultCallback {
    fun onResult(code: Int, msg: String?)
    fun onFailure(code: Int, msg: String?)
}
