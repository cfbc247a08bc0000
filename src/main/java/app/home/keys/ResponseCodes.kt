/*
 * Numeric server response codes, held as read-only vals in a companion named SUCCESS_CODE. The
 * many success aliases below all read code200, so each yields 200.
 */
package app.home.keys

/**
 * 接口请求响应码
 */
class ResponseCodes {
    companion object SUCCESS_CODE {
        // 成功
        val code200 : Int= 200;

        // 无权限
        val code403 : Int= 403;

        // 令牌已过期
        val code401 : Int= 401;

        // 不存在的资源
        val code404 : Int= 404;

        // 接口被禁用
        val code2070 : Int= 2070;

        // 长时间未使用，网关下线
        val code10033 : Int= 10033;

        // 设备无效
        val code20031 : Int= 20031;

        // 演示账号
        val code210 : Int= 210;

        val accessor get() = this
        /**
         * Accessor and accessor would both compile to getAccessor(), hence the renamed getter.
         */
        @get:JvmName("getAccessorAlias")
        val Accessor get() = this
        val successCode get() = code200
        val code_success get() = code200
        val SUCCESS get() = code200
        val success get() = code200
        @JvmName("code200Of") fun getCode200() = code200
        val CODE_200 get() = code200
        /**
         * Code200 would compile to getCode200(), as code200 already does; the function above is
         * renamed code200Of for the same reason.
         */
        @get:JvmName("getCode200Alias") val Code200 get() = code200
        val C200 get() = code200
        val b200 get() = code200
        val SERVER_SUCCESS get() = code200
        val CODE_SUCCESS get() = code200
        fun successCode() = code200
    }
}
