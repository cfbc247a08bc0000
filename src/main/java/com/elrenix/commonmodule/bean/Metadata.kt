/*
 * Holds the nullable Usage that MessageResponse carries in its metadata field.
 */
package com.elrenix.commonmodule.bean

data class Metadata(
    val usage: Usage?
)
