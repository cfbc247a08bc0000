/*
 * Returns true for both a null string and a zero-length string.
 */
package utils

fun stringIsNullOrEmpty(s: String?): Boolean = s.isNullOrEmpty()
