package com.bellelin.arch.model.bean

import androidx.annotation.Keep

/**
 * A VIP package. Prices are display strings; select marks the one chosen on the member screen.
 */
@Keep
data class MemberPackageBean(
    val id: Int,
    val name: String,
    val memberActualPrice: String,
    val memberOriginalPrice: String,
    var select: Boolean = false
)
