/*
 * Mutable holder of credential details. Every field has a default, so @JvmOverloads lets Java
 * callers build it with no arguments or with any leading subset.
 */
package com.elrenix.commonmodule.bean

data class RealNameInfoBean @JvmOverloads constructor(
    var status: Int = 0,
    var credentialName: String = "",
    var credentialNumber: String = "",
    var gender: Int = 0,
    var birthday: String = "",
    var credentialPicFront: String = "",
    var credentialPicBack: String = ""
)
