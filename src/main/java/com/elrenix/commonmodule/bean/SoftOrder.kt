/*
 * Pairs an id with an integer order; Java callers get overloaded constructors.
 */
package com.elrenix.commonmodule.bean

data class SoftOrder @JvmOverloads constructor(
    var id:String="",
    var order: Int=0
)
