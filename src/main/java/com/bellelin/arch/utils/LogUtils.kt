package com.bellelin.arch.utils

import android.util.Log

fun loge(msg: String, tag: String = "inpainting") {
    Log.e(tag, msg)
}
