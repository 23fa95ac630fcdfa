/*
 * Keeps the stored user in a LiveData that the profile layout observes. It starts with SPUtils'
 * value and changes only when refreshUser reads it again.
 */
package com.bellelin.inpainting.ui.mine

import androidx.lifecycle.MutableLiveData
import com.bellelin.arch.base.BaseViewModel
import com.bellelin.arch.data.UserBean
import com.bellelin.arch.utils.SPUtils

/**
 * Holds the stored user for the profile page; null means nobody is logged in.
 */
class MineViewModel : BaseViewModel() {

    val user = MutableLiveData<UserBean?>(SPUtils.getUser())

    /**
     * Reads the stored user again, so a login or logout made on another screen shows at once.
     */
    fun refreshUser() {
        // Must run on the main thread, because LiveData's value setter requires it.
        user.value = SPUtils.getUser()
    }
}
