package com.elrenix.commonmodule.bean

/**
 * 版本检查结果：upgradeMode 0 无需升级，1 需要升级
 */
data class UpdateAppBean @JvmOverloads constructor(
    var upgradeMode: Int = 0,
    var appVersion: String = "",
    var logoUrl: String = ""
)
