/*
 * Four mutable strings, each empty by default; @JvmOverloads gives Java callers shorter
 * constructors.
 */
package com.elrenix.commonmodule.bean

data class BundingBean @JvmOverloads constructor(
    var controlUnitId: String = "",
    var routeSSID: String = "",
    var routePassword: String = "",
    var deviceSSID: String = ""
)
