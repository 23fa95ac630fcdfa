package com.bellelin.arch.utils

import android.content.Context

object ScreenUtils {
    /**
     * dp to whole pixels, rounded.
     */
    fun dip2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
