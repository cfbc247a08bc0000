/*
 * Pairs a value string with a type string, both empty by default.
 */
package com.elrenix.commonmodule.bean

data class HealthBeanItem @JvmOverloads constructor(
    var value: String = "",
    var type: String = ""
)
