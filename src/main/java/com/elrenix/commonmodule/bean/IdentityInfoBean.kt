package com.elrenix.commonmodule.bean

// 身份信息类
data class IdentityInfoBean @JvmOverloads constructor(
    var logId: String = "",

    var direction: String="",

    // 身份信息
    var identifyNumber: String = "",

    // 出生日期
    var birth: String="",

    // 姓名
    var name: String = "",

    // 性别
    var gender: Int = 0,

    // 住址
    var address: String = "",

    // 有效期限
    var failureTime: String= "",

    // 签发机关
    var signOrg: String = "",

    // 签发日期
    var signDate: String = ""
)
