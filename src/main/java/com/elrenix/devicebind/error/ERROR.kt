/*
 * Request error codes and their messages, used by ExceptionHandle. UNLOGIN reuses the HTTP status
 * code 401.
 */
package com.elrenix.devicebind.error

/**
 * 请求失败的错误码
 */
enum class ERROR(val code: Int, val msg: String) {
    UNKNOWN(1000, "未知错误"),
    PARSE_ERROR(1001, "解析错误"),
    NETWORK_ERROR(1002, "网络错误"),
    TIMEOUT_ERROR(1006, "连接超时"),
    UNLOGIN(401, "登录已失效")
}
