package com.bellelin.arch.model.bean

/**
 * A rectangle in image pixels, in the order the server reads it: width, top, height, left.
 */
data class RectangleBean(
    val width: Int,
    val top: Int,
    val height: Int,
    val left: Int
)
