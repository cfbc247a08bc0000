/*
 * Groups a nullable detail object with id and start-time strings; without @JvmOverloads, Java
 * callers must pass all three arguments.
 */
package com.elrenix.commonmodule.bean

data class CommuteBean(var commuteDetailInfoBean: CommuteDetailInfoBean?=null, var id: String="", var startTime: String="")
