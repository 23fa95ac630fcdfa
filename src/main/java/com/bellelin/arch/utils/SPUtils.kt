package com.bellelin.arch.utils

import android.content.Context
import android.content.SharedPreferences
import com.bellelin.arch.BaseApp
import com.bellelin.arch.data.UserBean
import com.google.gson.Gson

/**
 * The app's stored settings: the signed-in user (as JSON) and the device OAID.
 */
object SPUtils {
    private const val SP_NAME = "inpainting"
    private const val KEY_USER = "user"
    private const val KEY_OAID = "oaid"

    private val sp: SharedPreferences
        get() = BaseApp.mContext!!.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    fun getUser(): UserBean? =
        sp.getString(KEY_USER, null)?.let { Gson().fromJson(it, UserBean::class.java) }

    fun setUser(user: UserBean?) {
        sp.edit().putString(KEY_USER, user?.let { Gson().toJson(it) }).apply()
    }

    fun logout() {
        sp.edit().remove(KEY_USER).apply()
    }

    fun getDeviceOAID(): String = sp.getString(KEY_OAID, "") ?: ""
}
