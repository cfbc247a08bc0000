package com.elrenix.commonmodule.bean

/**
 * @Description 快捷提问的bean
 */
class QuickQuestionBean : ArrayList<QuickQuestionBeanItem>()
