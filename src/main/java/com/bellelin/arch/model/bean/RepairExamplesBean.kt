package com.bellelin.arch.model.bean

import androidx.annotation.Keep

/**
 * An example of a task type's effect. effect/original are the after/before URLs; effectType 1 is
 * a video.
 */
@Keep
data class RepairExamplesBean(
    val id: Int,
    var title: String,
    val cover: String,
    var effect: String,
    var original: String,
    val effectType: Int,
    val styleOption: String,
    val anime: String,
    val animeMask: Int,
    val actionType: String,
    var select: Boolean = false
) {
    /**
     * A fresh copy with no result yet (empty effect and original), for a list whose entries get
     * their own results.
     */
    val newBean: RepairExamplesBean
        get() = copy(effect = "", original = "")
}
