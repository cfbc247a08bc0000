/*
 * Carries one account's profile fields. Every parameter is required except wxBind, which defaults
 * to 0.
 */
package com.elrenix.commonmodule.bean

/**
 * Only headUrl, nickname, userName, havePwd and wxBind can be reassigned after construction.
 */
data class MinePersonInfoBean(
    val accountId: String,
    val bindRoomFlag: String,
    val birthday: String,
    val certificationFlag: String,
    val credentialName: String,
    val credentialNumber: String,
    val credentialType: String,
    val faceUrl: String,
    val gender: String,
    var headUrl: String,
    val phone: String,
    val userTag: String,
    var nickname: String,
    var userName: String,
    var havePwd:Boolean,
    var wxBind: Int=0
)
