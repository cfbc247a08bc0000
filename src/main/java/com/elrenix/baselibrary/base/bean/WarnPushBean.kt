/*
 * Wraps a WarnMessageBean with a title and content; type defaults to 2.
 */
package com.elrenix.baselibrary.base.bean

data class WarnPushBean @JvmOverloads constructor(
    var warnMessageBean: WarnMessageBean = WarnMessageBean(),
    var title: String = "",
    var content: String = "",
    var type: Int = 2
)
