/*
 * Exposes the API success response code, taken from ResponseCodes.SUCCESS_CODE, as Codes.accessor.
 */
package constant

import app.home.keys.ResponseCodes

/**
 * 接口响应码
 */
class Codes {
    companion object {
        val accessor = ResponseCodes.SUCCESS_CODE
    }
}
