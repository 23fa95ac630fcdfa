package com.bellelin.arch.utils

import com.google.gson.Gson

object GsonUtil {
    private val gson = Gson()

    fun GsonString(obj: Any?): String? = gson.toJson(obj)
}
