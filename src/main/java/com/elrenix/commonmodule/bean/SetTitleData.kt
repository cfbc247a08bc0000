/*
 * Holds a single title string that defaults to empty.
 */
package com.elrenix.commonmodule.bean

data class SetTitleData(var title: String = "")
