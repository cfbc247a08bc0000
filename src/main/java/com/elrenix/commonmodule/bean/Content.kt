/*
 * Pairs a nullable type tag with a Value, and the defaults give it a no-argument constructor.
 */
package com.elrenix.commonmodule.bean

data class Content @JvmOverloads constructor(var type: String? = "", var value: Value = Value()) {
}
