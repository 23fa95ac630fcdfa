package com.bellelin.arch.model.bean

/**
 * A video snapshot: path is the snapshot file's path.
 */
data class VideoImageBean(
    val path: String,
    var select: Boolean
)
