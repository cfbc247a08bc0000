/*
 * Carries one recommended scene as thirteen required, non-null strings. Being Serializable lets
 * the whole record pass through Java serialization, and data-class equality compares every field.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class  RecommendSceneBeanItem(
        val bigIcon: String,
        val color: String,
        val frequency: String,
        val id: String,
        val launchDescription: String,
        val remark: String,
        val rname: String,
        val rvideo: String,
        val sceneId: String,
        val smallIcon: String,
        val sort: String,
        val stId: String,
        val status: String
) : Serializable
