/*
 * Opens SettingActivity and taps its menu rows by position: 2 opens the agreement page and 4 the
 * about page. Row 6 logs out at once, and row 5 cancels the account after a confirm dialog; both
 * clear the stored user and finish the screen.
 */
package com.bellelin.inpainting.ui.mine

import android.os.Looper
import android.view.View
import com.bellelin.arch.data.UserBean
import com.bellelin.arch.utils.SPUtils
import com.bellelin.inpainting.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    /**
     * Each call builds a fresh SettingActivity.
     */
    private fun setting() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    private fun SettingActivity.row(position: Int): View {
        // Lets the menu lay out; findViewHolderForAdapterPosition returns null for rows not yet
        // laid out, and the !! turns that into a failure.
        shadowOf(Looper.getMainLooper()).idle()
        return mBinding.rvMenus.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun agreementAndAboutRowsOpenTheirPages() {
        val setting = setting()
        setting.row(2).performClick()
        val agreement = shadowOf(setting).nextStartedActivity
        // The agreement intent is handed on to a real HtmlActivity, whose WebView records the URL
        // it loaded.
        val html = Robolectric.buildActivity(HtmlActivity::class.java, agreement).setup().get()
        assertEquals("https://www.company.example/docs/page_100.html", shadowOf(html.mBinding.webView).lastLoadedUrl)
        // The title bar's icon closes the page.
        html.mBinding.courseTitle.iconView.performClick()
        assertTrue(html.isFinishing)

        setting.row(4).performClick()
        val about = Robolectric.buildActivity(AboutActivity::class.java, shadowOf(setting).nextStartedActivity).setup().get()
        assertEquals("关于我们", about.mBinding.titleBar.operationText.text.toString())
        assertEquals(about.getString(R.string.app_name), about.mBinding.appNameText.text.toString())
        assertEquals("V1.0.0", about.mBinding.versionText.text.toString())
        about.mBinding.titleBar.backImage.performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun logoutAndAccountCancellationClearTheStoredUser() {
        val user = UserBean(7, 0, false, "小明", 0, null, 0, "token")
        SPUtils.setUser(user)
        val logout = setting()
        logout.row(6).performClick()
        assertNull(SPUtils.getUser())
        assertTrue(logout.isFinishing)

        // Stored again, since the logout above removed it.
        SPUtils.setUser(user)
        val cancel = setting()
        cancel.row(5).performClick()
        // Cancellation waits for the dialog's confirm before clearing the user.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_logout_confirm)!!.performClick()
        assertNull(SPUtils.getUser())
        assertTrue(cancel.isFinishing)
    }
}
