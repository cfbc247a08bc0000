package app.home.keys

/**
 * 接口成功码
 */
object ResponseCode {
    fun successCode(): Int = ResponseCodes.code200
}
