/*
 * Holds one quick question as mutable, nullable strings defaulting to empty, even counts and order
 * indexes.
 */
package com.elrenix.commonmodule.bean

data class QuickQuestionBeanItem(
    var clickCount: String? = "",
    var createTime: String? = "",
    var delFlag: String? = "",
    var id: String? = "",
    var orderIndex: String? = "",
    var question: String? = "",
    var questionType: String? = "",
    var updateTime: String? = ""
)
