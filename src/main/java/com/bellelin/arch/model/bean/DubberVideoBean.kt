/*
 * A video item as Gson reads it from a response; @Keep preserves its field names through code
 * shrinking.
 */
package com.bellelin.arch.model.bean

import androidx.annotation.Keep

@Keep
data class DubberVideoBean(
    val id: Int,
    val title: String,
    val cover: String,
    val videoUrl: String
)
