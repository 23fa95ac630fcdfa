/*
 * Pairs a fixed picUrl string with a select flag; only the flag can change after construction.
 */
package com.bellelin.arch.model.bean

data class PicBean(
    val picUrl: String,
    var select: Boolean
)
