package app.view

import com.blankj.utilcode.util.r_2

/**
 * Both overloads return whole pixels as Int.
 */
fun Float.toPixels(): Int = r_2.a(this)

fun Int.toPixels(): Int = r_2.a(this)
