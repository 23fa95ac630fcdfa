package com.bellelin.arch.utils

import android.os.SystemClock
import android.view.View

/**
 * A click listener that drops a click coming within MIN_CLICK_INTERVAL ms of the last one handed
 * on, and hands the others to onNoRepeatClick.
 */
interface NoRepeatClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        val now = SystemClock.uptimeMillis()
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now
            onNoRepeatClick(v)
        }
    }

    fun onNoRepeatClick(v: View)

    companion object {
        const val MIN_CLICK_INTERVAL = 500L
    }
}

/** Shared by all listeners, so a double tap that reaches two views still counts once. */
private var lastClickTime = -NoRepeatClickListener.MIN_CLICK_INTERVAL
