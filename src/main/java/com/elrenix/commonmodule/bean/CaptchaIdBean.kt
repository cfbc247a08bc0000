/*
 * Holds one required captchaId string; equality and hashing use only it.
 */
package com.elrenix.commonmodule.bean

data class CaptchaIdBean(
    var captchaId: String
)
