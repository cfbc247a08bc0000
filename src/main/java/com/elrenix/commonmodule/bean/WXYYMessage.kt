/*
 * Wraps a single Content and defaults to Content(), which lets WXYYBean build one with no
 * arguments.
 */
package com.elrenix.commonmodule.bean

data class WXYYMessage(
    var content: Content = Content()
)
