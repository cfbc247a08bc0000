/*
 * Carries one project's id, name, type, banner list and company name and logo as plain strings,
 * each defaulting to empty.
 */
package com.elrenix.commonmodule.bean

data class ProjectBeanItem @JvmOverloads constructor(
    var bannerList: String = "",
    var corpLogo: String = "",
    var corpName: String = "",
    var projectId: String = "",
    var projectName: String = "",
    var projectType: String = ""
)
