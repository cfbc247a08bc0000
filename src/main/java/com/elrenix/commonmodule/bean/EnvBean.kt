/*
 * Describes a device's count, position and online status, plus nested values that default to a new
 * EnvValueBean.
 */
package com.elrenix.commonmodule.bean

data class EnvBean @JvmOverloads constructor(var deviceId: String = "",
                   var deviceCount: String = "",
                   var devicePosition: String = "",
                   var online: String = "",
                   var jsonValue: EnvValueBean = EnvValueBean(),)
