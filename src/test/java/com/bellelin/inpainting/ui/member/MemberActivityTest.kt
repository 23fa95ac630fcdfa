/*
 * Follows the membership purchase from the VIP dialog on SettingActivity into MemberActivity and
 * checks package selection and the comment list. It then pays and finds the user still not VIP,
 * both on the device and on the server. Leaving the screen afterwards goes through the retention
 * dialog.
 */
package com.bellelin.inpainting.ui.member

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.TestBackend
import com.bellelin.arch.http.BaseRequest
import com.bellelin.arch.utils.SPUtils
import com.bellelin.inpainting.R
import com.bellelin.inpainting.showVipRecommendDialog
import com.bellelin.inpainting.ui.mine.SettingActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MemberActivityTest {

    /**
     * True when the view is a TextView with exactly this text, or a ViewGroup whose child tree
     * holds one; && binds tighter than ||.
     */
    private fun View.shows(text: String): Boolean = this is TextView && this.text.toString() == text ||
        this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) }

    /**
     * Finds a view in the most recent dialog; the !! fails the test when the id is absent.
     */
    private fun dialogView(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id)!!

    /** Packages from the server, a choice, and paying, which the payment stand-in answers unpaid. */
    @Test
    fun unpaidAnswerLeavesTheUserNonVip() {
        TestBackend.login("code-member-j15")
        val host = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        host.showVipRecommendDialog()
        dialogView(R.id.tv_vip_open).performClick()
        val member = Robolectric.buildActivity(MemberActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        TestBackend.waitFor { member.packageAdapter.itemCount == 3 }
        // Lets the lists lay out, because findViewHolderForAdapterPosition returns null for rows
        // that are not laid out.
        shadowOf(Looper.getMainLooper()).idle()

        with(member.mBinding) {
            assertEquals(listOf(true, false, false), member.packageAdapter.list!!.map { it.select })
            packageList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            // A tap on row 1 moves the single selection there and clears row 0.
            assertEquals(listOf(false, true, false), member.packageAdapter.list!!.map { it.select })
            assertTrue(commentList.findViewHolderForAdapterPosition(0)!!.itemView.shows("小林"))

            payText.performClick()
            TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "支付未完成" }
        }
        assertFalse(SPUtils.getUser()!!.isVIP)
        // Asks the server directly, so both the stored user and the server's user are checked.
        assertFalse(runBlocking { BaseRequest.getInstance().getUserInfo() }.data.isVIP)

        // Leaving while not VIP offers the retention dialog: open pays again, close leaves.
        ShadowToast.reset()
        // While the user is not VIP, back shows the retention dialog instead of finishing.
        member.onBackPressed()
        dialogView(R.id.tv_retention_open).performClick()
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "支付未完成" }
        assertFalse(member.isFinishing)
        member.onBackPressed()
        dialogView(R.id.iv_retention_close).performClick()
        assertTrue(member.isFinishing)
    }
}
