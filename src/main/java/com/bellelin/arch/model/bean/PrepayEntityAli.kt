/*
 * Read-only pair of payUrl and tradeNo strings; @Keep stops shrinking from removing or renaming
 * it.
 */
package com.bellelin.arch.model.bean

import androidx.annotation.Keep

@Keep
data class PrepayEntityAli(
    val payUrl: String,
    val tradeNo: String
)
