/*
 * Clears static state left by an earlier test's Application before the app's own start-up runs.
 */
package com.bellelin.inpainting

import com.jeremyliao.liveeventbus.core.LiveEventBusCore
import com.jeremyliao.liveeventbus.utils.AppUtils

/**
 * The app for tests (robolectric.properties). Robolectric builds a new Application for every test
 * in one class loader, while LiveEventBus keeps the first one, its receiver and its sticky values
 * in statics, and the click throttle keeps the last click's uptime (which starts over in each
 * test); they are dropped here, so each test starts like a new process.
 */
class TestInpaintingApp : InpaintingApp() {

    override fun onCreate() {
        AppUtils::class.java.getDeclaredField("sApplication").apply { isAccessible = true }.set(null, null)
        val core = LiveEventBusCore.get()
        // Reset so the bus treats its receiver as not yet registered.
        LiveEventBusCore::class.java.getDeclaredField("isRegisterReceiver").apply { isAccessible = true }.set(core, false)
        (LiveEventBusCore::class.java.getDeclaredField("bus").apply { isAccessible = true }.get(core) as MutableMap<*, *>).clear()
        Class.forName("com.bellelin.arch.utils.NoRepeatClickListenerKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, -500L)
        // Called after the resets, so the app's own start-up works against the cleared statics.
        super.onCreate()
    }
}
