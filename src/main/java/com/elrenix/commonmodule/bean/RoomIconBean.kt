/*
 * Pairs an icon code with its URL, and can be serialized.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class RoomIconBean(var code: String, var url: String) : Serializable
