/*
 * Holds one page of scene log items plus paging flags and string counts.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class SceneLogBean(
    val first: Boolean,
    val last: Boolean,
    val currentPage: String,
    val list: List<SceneLogItem>,
    val size: String,
    val totalCount: String,
    val totalPages: String
):Serializable
