package com.elrenix.commonmodule.bean

/**
 * 环境质量 数据传进来的 bean类
 */
data class EnvDataResultBean(
    val data: List<EnvDataBean>,
    val time: Long,
    val status: Int,
    val code: Int
)
