/*
 * Response envelope that BaseListAc reads total from; rows and data share the type T.
 */
package com.elrenix.baselibrary.base.bean

class BaseRespRows<T> {
    var code: Int? = null
    var traceId: String? = null
    var rows: T? = null
    var data: T? = null
    var total: Int? = null
    var message: String? = null
}
