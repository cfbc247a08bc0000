/*
 * Declares a one-method callback that receives a Boolean result.
 */
package com.elrenix.customer.util

interface ResultCallback {
    fun onResult(result: Boolean)
}
