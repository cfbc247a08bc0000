/*
 * Mutable permission entry: name, label and type strings and a selection flag.
 */
package com.elrenix.commonmodule.bean

data class PersonPermissionBean(
    var name: String,
    var label: String,
    var type: String,
    var isSelected: Boolean
)
