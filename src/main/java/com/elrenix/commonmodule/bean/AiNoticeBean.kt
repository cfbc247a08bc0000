package com.elrenix.commonmodule.bean

/**
 * @description : 公告
 */
data class AiNoticeBean(
    var data: String? = "",
    var message: String? = "",
    var type: String? = "",
    var time: Long =0
)
