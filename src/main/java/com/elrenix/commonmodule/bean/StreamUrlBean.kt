package com.elrenix.commonmodule.bean

/**
 * 摄像头视频流地址
 */
data class StreamUrlBean @JvmOverloads constructor(var url: String = "")
