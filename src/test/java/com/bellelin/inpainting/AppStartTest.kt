/*
 * Walks the app from the launcher. SplashActivity shows the consent dialog, and agreeing starts
 * MainActivity, where each bottom-navigation item must select its pager page and fragment.
 * Declining opens the exit dialog, which can reopen consent or finish the app. Screens are drawn
 * in native graphics mode and written out as numbered PNGs along the way. The main looper is idled
 * where clicks or navigation leave work queued.
 */
package com.bellelin.inpainting

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import backend.TestBackend
import com.bellelin.inpainting.ui.home.HomeFragment
import com.bellelin.inpainting.ui.mine.MineFragment
import com.bellelin.inpainting.ui.tools.ToolsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/**
 * The app as a user starts it: the launcher, the privacy consent, MainActivity and its four pages.
 * It is also the README's start command, which leaves a PNG of each screen under target/screens/,
 * with the backend replacement running.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * The view must already be laid out, because a zero width or height makes createBitmap throw.
     * The directory is relative to the working directory.
     */
    private fun snap(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        FileOutputStream(File("target/screens", "$name.png")).use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    @Test
    fun agreeingOpensMainWithItsFourPagesAndIsRemembered() {
        // Started first, so the home pages' category requests find a server.
        TestBackend.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val consent = latestDialog()
        assertTrue(consent.isShowing)
        snap(consent.window!!.decorView, "1-privacy-dialog")
        consent.findViewById<View>(R.id.tv_dialog_confirm)!!.performClick()

        // This is the intent the splash asked to start; it launches MainActivity below, so
        // MainActivity gets the same extras.
        val started = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        val pages = listOf(
            R.id.navigation_home to HomeFragment::class.java,
            R.id.navigation_tools to ToolsFragment::class.java,
            R.id.navigation_effects to HomeFragment::class.java,
            R.id.navigation_mine to MineFragment::class.java
        )
        // Page i must sit at pager index i and be found under the fragment tag "f" plus i; the
        // effects item also shows a HomeFragment.
        pages.forEachIndexed { i, (item, page) ->
            main.mBinding.navMain.selectedItemId = item
            idle()
            assertEquals(i, main.mBinding.vpMain.currentItem)
            val fragment = main.supportFragmentManager.findFragmentByTag("f$i")!!
            assertEquals(page, fragment.javaClass)
            // The home pages show the server's categories as tabs.
            if (fragment is HomeFragment) TestBackend.waitFor { fragment.mBinding.tabLayout.tabCount > 0 }
            // Named 2 to 5, after the dialog's 1, so the files sort in the order a user sees the
            // screens.
            snap(main.window.decorView, "${i + 2}-main-page-$i")
        }

        // A later start skips the dialog.
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The consent stored by the confirm click makes this new splash go straight to
        // MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun disagreeingOffersToViewAgainOrExit() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        latestDialog().findViewById<View>(R.id.tv_dialog_dismiss)!!.performClick()

        val out = latestDialog()
        assertTrue(out.isShowing)
        // Each latestDialog call returns the newest dialog, so these steps must run in this order
        // to find each view.
        out.findViewById<View>(R.id.tv_view_again)!!.performClick()
        val consentAgain = latestDialog()
        assertTrue(consentAgain.isShowing)
        assertTrue(consentAgain.findViewById<View>(R.id.tv_dialog_confirm) != null)

        consentAgain.findViewById<View>(R.id.tv_dialog_dismiss)!!.performClick()
        latestDialog().findViewById<View>(R.id.tv_exit)!!.performClick()
        assertTrue(splash.isFinishing)
        assertEquals(null, shadowOf(splash).nextStartedActivity)
        // Declining twice and then exiting leaves no agreement in the "privacy" preferences.
        assertFalse(splash.getSharedPreferences("privacy", 0).getBoolean("agreed", false))
    }
}
