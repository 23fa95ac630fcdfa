package com.bellelin.arch.data

import androidx.annotation.Keep
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The signed-in user. Times are milliseconds since the epoch; token identifies the user to the
 * server on later requests.
 */
@Keep
data class UserBean(
    val userId: Int,
    val createTime: Long,
    val isVIP: Boolean,
    val nickName: String?,
    val vipGrade: Int,
    val headUrl: String?,
    val vipDueTime: Long,
    val token: String?
) {
    /**
     * The VIP end date, e.g. "2026-12-31到期".
     */
    fun vipDueDate(): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(vipDueTime)) + "到期"
}
