/*
 * Hour and minute pair stored as strings; @JvmOverloads exposes defaulted constructors to Java.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class From @JvmOverloads constructor(var hour:String="",var min:String="") : Serializable
