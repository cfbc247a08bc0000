/*
 * Holds one help entry; all six fields are required and Java-serializable.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class HelpItemBean(
    val id: String,
    val parentId: String,
    val type: String,
    val name: String,
    val url: String,
    val createTime: String
) : Serializable
