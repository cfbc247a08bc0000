/*
 * Wraps one required mutable captcha string, with no default value.
 */
package com.elrenix.commonmodule.bean

data class CaptchaBean(
    var captcha: String,
)
