package com.elrenix.commonmodule.bean

import java.io.Serializable

/**
 * 时间段的结束时刻，同 From
 */
data class To @JvmOverloads constructor(var hour: String = "", var min: String = "") : Serializable
