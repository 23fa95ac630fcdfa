package com.bellelin.inpainting

import android.content.Context
import com.bellelin.arch.BaseApp
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The application. BaseApp.mContext and InpaintingApp.mContext both hold its context; LiveEventBus
 * gets it for the cross-process posts of the repair beans.
 */
open class InpaintingApp : BaseApp() {

    override fun onCreate() {
        super.onCreate()
        mContext = this
        LiveEventBus.config().setContext(this)
    }

    companion object {
        lateinit var mContext: Context
    }
}
