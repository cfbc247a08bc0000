package com.elrenix.commonmodule.bean

/**
 * Description : AccountIdBean
 */
data class AccountIdBean(
    var account: String,
    var accountId: String,
    var aiotToken: String,
    var isNewUser: String
)
