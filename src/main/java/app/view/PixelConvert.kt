/*
 * Converts dp values to whole pixels through SizeUtils.dp2px, with Int and Float receivers, a
 * property form and top-level functions.
 */
package app.view

import com.blankj.utilcode.util.SizeUtils

fun Float.toPixels(): Int = SizeUtils.dp2px(this)

fun Int.toPixels(): Int = SizeUtils.dp2px(this.toFloat())

val Int.toPixels: Int get() = toPixels()

@JvmName("toPixelsOf")
fun toPixels(dp: Int): Int = dp.toPixels()

@JvmName("toPixelsOf")
fun toPixels(dp: Float): Int = dp.toPixels()
