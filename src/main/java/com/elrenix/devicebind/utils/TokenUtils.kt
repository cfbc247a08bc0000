/*
 * Holds the login token and the current connect type in one lazily created instance for the whole
 * process. Every caller reads and writes the same fields.
 */
package com.elrenix.devicebind.utils

/**
 * 配网请求用的登录令牌和当前配网方式
 */
class TokenUtils private constructor() {
    var token: String? = null
    var connectType: Int = 0

    fun saveToken(token: String) {
        this.token = token
    }

    companion object {
        /**
         * The JvmName keeps the Java getter of instance from clashing with getInstance().
         */
        @get:JvmName("instanceProperty")
        val instance: TokenUtils by lazy { TokenUtils() }

        @JvmStatic
        fun getInstance(): TokenUtils = instance
    }
}
