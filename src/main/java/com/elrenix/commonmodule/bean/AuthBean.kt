/*
 * Holds one authorization application record as strings. Each field defaults to empty, so Java
 * callers may pass fewer arguments.
 */
package com.elrenix.commonmodule.bean

data class AuthBean @JvmOverloads constructor(
    var applyId: String = "",
    var applyState: String = "",
    var applyTime: String = "",
    var applyUser: String = "",
    var authTime: String = "",
    var mainTime: String = "",
    var currentTime: String = "",
    var roomLocation: String = ""
)
