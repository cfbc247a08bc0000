/*
 * One category entry: a code and a name, both required, with no defaults.
 */
package com.elrenix.commonmodule.bean

data class DeviceCategoryBeanItem(
    val code: String,
    val name: String
)
