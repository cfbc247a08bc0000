/*
 * Mutable holder for a work order's contact details, issue text, image list, issue type and space
 * id.
 */
package com.elrenix.commonmodule.bean

data class CreateWorkOrderBean @JvmOverloads constructor(
    var contectName: String = "",
    var contectPhone: String = "",
    var issueDesc: String = "",
    var issueImages: MutableList<String> = mutableListOf(),
    var issueType: String = "0",
    var spaceId: String = ""
)
