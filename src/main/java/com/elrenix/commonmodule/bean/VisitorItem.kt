/*
 * Summarizes one visitor with a start and end visit time; isVisit and valid may be null.
 */
package com.elrenix.commonmodule.bean

data class VisitorItem @JvmOverloads constructor(
    var personId: String = "",
    var personName: String = "",
    var visitTimeStart: Long,
    var visitTimeEnd: Long,
    var isVisit: Int?,
    var valid: Int?
)
