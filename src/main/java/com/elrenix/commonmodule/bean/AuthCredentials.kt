/*
 * Carries app credentials and a dataset key, all as strings that default to empty.
 */
package com.elrenix.commonmodule.bean

data class AuthCredentials @JvmOverloads constructor(
        var appId: String = "",
        var appKey: String = "",
        var datasetKey: String = "",
        var type: String = ""
)
