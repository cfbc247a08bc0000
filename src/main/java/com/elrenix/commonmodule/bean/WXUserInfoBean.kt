package com.elrenix.commonmodule.bean

/**
 * 微信授权用户数据返回的相关信息
 */
data class WXUserInfoBean @JvmOverloads constructor(
    var errCode: Int = 0,//错误码
    var errmsg: String = "",//错误信息
    var openid: String = "",//微信用户唯一标识
    var nickname: String = "",//昵称
    var sex: Int = 0,//性别
    var province: String = "",//省份
    var city: String = "",//城市
    var country: String = "",//国家
    var headimgurl: String = "",//头像
    var privilege: Any,
    var unionid: String = "",
)
