package com.elrenix.commonmodule.bean

/**
 * 平板相册上传记录分页：剩余容量和记录
 */
data class TabletGalleryBean @JvmOverloads constructor(
    var remainCapacity: Int = 0,
    var records: MutableList<GalleryRecordBean> = mutableListOf()
)
