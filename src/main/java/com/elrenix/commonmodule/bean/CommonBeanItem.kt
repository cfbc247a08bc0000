/*
 * Mutable title and content strings, both empty by default; @JvmOverloads also gives Java callers
 * constructor overloads.
 */
package com.elrenix.commonmodule.bean

data class CommonBeanItem @JvmOverloads constructor(var title: String = "", var content: String = "")
