/*
 * The single callback reports a failure through a numeric code and a message that may be null.
 */
package wificonfig

/**
 * 配网结束回调
 */
interface ConfigCallback {
    fun onFailure(code: Int, message: String?)
}
