package com.bellelin.arch.model.bean

import androidx.annotation.Keep

@Keep
data class MemberCommentsBean(
    val name: String,
    val avatar: String,
    val content: String
)
