/*
 * Upload option with name, Int icon and type, all defaulted.
 */
package com.elrenix.commonmodule.bean

data class AiUploadBean(
    //名称
    var name: String = "",
    //图标
    var icon: Int = 0,
    //类型
    var type: String = ""
)
