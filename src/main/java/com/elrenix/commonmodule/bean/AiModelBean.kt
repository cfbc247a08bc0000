/*
 * Mutable model entry; empty-string defaults allow construction without arguments.
 */
package com.elrenix.commonmodule.bean

data class AiModelBean(
    //模型名称
    var name: String = "",
    //模型接入类型
    var aiModel: String = "",
    //模型接口
    var aiUrl: String = ""
)
