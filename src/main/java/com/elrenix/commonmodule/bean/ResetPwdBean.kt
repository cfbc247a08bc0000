/*
 * Wraps one required new password string, with no default value.
 */
package com.elrenix.commonmodule.bean

data class ResetPwdBean(

    var updatePassword: String
)
