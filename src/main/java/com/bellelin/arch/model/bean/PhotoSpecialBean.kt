/*
 * Immutable holder of seventeen read-only fields; as a data class, its equals, hashCode, toString
 * and copy cover every field.
 */
package com.bellelin.arch.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PhotoSpecialBean(
    val available: Boolean,
    val avatar: String,
    val cid: Int,
    val cname: String,
    val cover: String,
    val desc: String,
    val effect: String,
    val effectType: Int,
    val id: Int,
    val nickname: String,
    val original: String,
    val title: String,
    val styleOption: String,
    val anime: String,
    val actionType: String,
    val animeMask: Int,
    val weight: Int
):  Serializable
