/*
 * Nullable organisation name, single phone and phone list, defaulting to empty values.
 */
package com.elrenix.commonmodule.bean

data class PhoneBeanItem @JvmOverloads constructor(
    var orgName: String? = "",
    var orgPhone: String?= "",
    var orgPhones: List<String>?= ArrayList()
)
