/*
 * Pairs a service name with an Int icon value that defaults to zero.
 */
package com.elrenix.commonmodule.bean

data class ServiceBean @JvmOverloads constructor(var name: String = "", var icon: Int = 0)
