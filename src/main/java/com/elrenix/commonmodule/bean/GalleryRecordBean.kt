/*
 * Record of one upload batch and its images, declared Serializable.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class GalleryRecordBean(
    var uploadImgs: MutableList<GalleryImageBean>,
    val id: Int = 0,
    val deviceId: String = "",
    val spaceId: String = "",
    val batchId: String = "",
    val uploadNum: Int = 0,
    val uploadTime: String = "",
    val remainCapacity: String = "",
) : Serializable
