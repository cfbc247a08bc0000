/*
 * Implements ResultCallback with result and failure handlers that do nothing.
 */
package com.elrenix.customer.ui.family.activity

import callback.ResultCallback

// 定义一个简单的回调实现
class FailureCallback : ResultCallback {
    override fun onResult(code: Int, msg: String?) {
    }

    // 实现失败回调的方法
    override fun onFailure(code: Int, msg: String?) {
    }
}
