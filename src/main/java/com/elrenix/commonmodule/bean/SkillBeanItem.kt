/*
 * Serializable skill record; every field has an empty default, so it can be created without
 * arguments.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class SkillBeanItem(
    var createTime: String = "",
    var did: String = "",
    var items: MutableList<String> = ArrayList(),
    var name: String = "",
    var results: MutableList<Result> = ArrayList(),
    var scope: String = "",
    var skillId: String = "",
    var spaceId: String = ""
):Serializable
