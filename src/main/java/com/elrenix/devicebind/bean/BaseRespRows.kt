/*
 * Generic response envelope whose payload can arrive in rows or in data. Every field is nullable.
 */
package com.elrenix.devicebind.bean

class BaseRespRows<T> {
    var rows: T? = null
    var data: T? = null
    var code: Int? = null
    var message: String? = null
    var total: Int? = null
}
