/*
 * The MENU_ constants are distinct ids 1 to 7 for menuId, so code can tell rows apart by id rather
 * than by their shown name.
 */
package com.bellelin.arch.model.bean

import android.graphics.drawable.Drawable

/**
 * A settings row. menuDesc is var so a row can show a new value, e.g. the cache size after a clear.
 */
data class CommonMenuBean(
    val menuId: Int,
    val menuName: String,
    var menuDesc: String,
    val menuIcon: Drawable?
) {
    companion object {
        const val MENU_VERSION = 1
        const val MENU_CACHE = 2
        const val MENU_AGREEMENT = 3
        const val MENU_PRIVACY = 4
        const val MENU_ABOUT = 5
        const val MENU_CANCELLATION = 6
        const val MENU_LOGOUT = 7
    }
}
