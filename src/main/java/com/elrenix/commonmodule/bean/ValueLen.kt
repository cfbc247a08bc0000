/*
 * Immutable pair of nullable description and value, marked Serializable for Java serialization.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class ValueLen(
    val description: String?,
    val value: String?
) : Serializable
