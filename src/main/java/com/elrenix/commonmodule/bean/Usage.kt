/*
 * Immutable record of one prompt and completion: token counts as Int, unit prices and totals as
 * strings, and latency as a Double.
 */
package com.elrenix.commonmodule.bean

data class Usage(
    val prompt_tokens: Int,
    val prompt_unit_price: String,
    val prompt_price_unit: String,
    val prompt_price: String,
    val completion_tokens: Int,
    val completion_unit_price: String,
    val completion_price_unit: String,
    val completion_price: String,
    val total_tokens: Int,
    val total_price: String,
    val currency: String,
    val latency: Double
)
