/*
 * Serializable carrier of serial, verify code and device model, defaulting empty.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class EzScanBean @JvmOverloads constructor(
    var serial: String="",
    var verifyCode: String="",
    var deviceModel : String = ""
) : Serializable
