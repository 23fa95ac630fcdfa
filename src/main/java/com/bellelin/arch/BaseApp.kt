/*
 * Stores the Application in mContext during onCreate, so mContext stays null until then and
 * RetrofitManager must not be built earlier.
 */
package com.bellelin.arch

import android.app.Application
import android.content.Context

/**
 * The application base: keeps the application context where code without a Context reads it.
 */
open class BaseApp : Application() {

    companion object {
        var mContext: Context? = null
    }

    override fun onCreate() {
        super.onCreate()
        mContext = this
    }
}
