/*
 * Holds a single flag, include_usage, which is false unless set.
 */
package com.elrenix.commonmodule.bean

data class StreamOptionsParamBean(var include_usage:Boolean = false)
