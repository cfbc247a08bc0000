/*
 * Carries a single visibility flag, which is false until a caller sets it.
 */
package com.elrenix.commonmodule.bean

data class ShowWebViewData(var visible: Boolean = false)
