/*
 * Gallery photo record; every field has a default, so Kotlin callers can construct it with no
 * arguments.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class GalleryImageBean(
    val photoUrl: String = "",
    val deviceId: String = "",
    val spaceId: String = "",
    val batchId: String = "",
    val creator: String = "",
    val createTime: String = "",
    val id: Int = 0,
    val status: Int = 0,
    val delFlag: Int = 0
) : Serializable
