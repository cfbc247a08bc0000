/*
 * Address split into parts from full formatted text down to street, with no defaults.
 */
package com.elrenix.commonmodule.bean

data class GeoBean(
    val formattedAddress: String,
    val country: String,
    val province: String,
    val city: String,
    val district: String,
    val township: String,
    val street: String,
)
