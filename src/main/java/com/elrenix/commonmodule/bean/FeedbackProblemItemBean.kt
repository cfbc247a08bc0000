/*
 * Immutable problem category entry; equality compares id, category, code and name together.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class FeedbackProblemItemBean(
    val id   : String,
    val category: String,
    val code: String,
    val name: String
) : Serializable
