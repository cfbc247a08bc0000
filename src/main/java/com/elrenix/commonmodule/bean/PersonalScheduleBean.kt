/*
 * Mutable schedule entry made of strings, Long values and an edit flag.
 */
package com.elrenix.commonmodule.bean

data class PersonalScheduleBean @JvmOverloads constructor(
    var name: String = "",
    var id: String = "",
    var saveStr: String = "",
    var defaultValue: String = "",
    var value: String = "",
    var seconds: Long = 0L,
    var canEdit: Boolean = false,
    var content: String = "",
    var milliTime: Long = 0L,
    var startTime: Long = 0L
)
