/*
 * Generic response envelope holding a status code, a typed data payload and a message.
 */
package com.elrenix.baselibrary.base.bean

class BaseResp<T> {
    var code: Int? = null
    var data: T? = null
    var msg:String? = null
}
