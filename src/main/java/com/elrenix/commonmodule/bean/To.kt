/*
 * Serializable hour and minute pair stored as strings, both empty by default.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class To @JvmOverloads constructor(var hour:String="",var min:String="") : Serializable
