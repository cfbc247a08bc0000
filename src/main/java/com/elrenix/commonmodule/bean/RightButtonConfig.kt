/*
 * Pairs a button label with a color string; both are required.
 */
package com.elrenix.commonmodule.bean

data class RightButtonConfig(
    var text: String,
    var color: String,
)
