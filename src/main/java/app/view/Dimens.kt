package app.view

/**
 * dp 转 px，同 toPixels
 */
val Int.dp: Int get() = toPixels()

@JvmName("intDpToPx")
fun Int.dpToPx(): Int = toPixels()

@JvmName("floatDpToPx")
fun Float.dpToPx(): Int = toPixels()

fun dpToPx(dp: Int): Int = dp.toPixels()

fun <T : android.view.View> T.setOnSafeClick(block: (T) -> Unit) = clickWithTrigger(block = block)
