/*
 * Holds an Int icon with title and content text, all defaulted.
 */
package com.elrenix.commonmodule.bean

data class AiRecommendBean(
    //图标
    var icon: Int = 0,
    //标题
    var title: String = "",
    //描述
    var content: String = ""
)
