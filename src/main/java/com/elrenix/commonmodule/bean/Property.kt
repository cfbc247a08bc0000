/*
 * Describes one property of a model, with its data type, length limits, unit and allowed values,
 * and every field may be null.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class Property(
    val dataType: String?,
    val maxLength: String?,
    val modelCode: String?,
    val propertyCode: String?,
    val propertyName: String?,
    val unit: String?,
    val valueLen: List<ValueLen>?,
    val valueRange: List<String>?
):Serializable
