/*
 * Pairs an icon id with its url, Serializable so it can be passed whole.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class IconBean(
    var iconId:String,
    var url:String
):Serializable
