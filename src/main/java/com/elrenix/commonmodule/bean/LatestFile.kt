/*
 * Mutable holder pairing an md5 string with a url, both defaulting to empty.
 */
package com.elrenix.commonmodule.bean

data class LatestFile @JvmOverloads constructor(var md5: String = "", var url: String = "")
