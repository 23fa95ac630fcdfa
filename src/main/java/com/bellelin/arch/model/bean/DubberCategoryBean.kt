package com.bellelin.arch.model.bean

import androidx.annotation.Keep

/**
 * A category tab. Id 0 is the app's own "推荐" tab.
 */
@Keep
data class DubberCategoryBean(
    val id: Int,
    val pid: Int,
    val title: String,
    val weight: Int,
    val available: Boolean
)
