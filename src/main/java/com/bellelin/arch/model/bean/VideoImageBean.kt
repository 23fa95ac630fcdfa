package com.bellelin.arch.model.bean

/**
 * A video snapshot: bitmap is the snapshot file's path.
 */
data class VideoImageBean(
    val bitmap: String,
    var select: Boolean
)
