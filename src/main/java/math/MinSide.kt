package math

/**
 * 宽高中较短的一边
 */
fun minSide(width: Float, height: Float): Float = minOf(width, height)
