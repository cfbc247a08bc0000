/*
 * Pairs a deviceId with a propertyCode. Both have defaults, so a no-argument constructor also
 * exists.
 */
package com.elrenix.commonmodule.bean

data class MultiControlDataBeanItem @JvmOverloads constructor(
        var deviceId: String = "",
        var propertyCode: String = ""
)
