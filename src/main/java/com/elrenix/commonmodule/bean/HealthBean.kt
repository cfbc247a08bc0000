/*
 * Holds text, a showMain flag defaulting to true, and a time; Java-serializable.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class HealthBean @JvmOverloads constructor(
    var text: String = "",
    var showMain: Boolean = true,
    var time: Long = 0
) : Serializable
