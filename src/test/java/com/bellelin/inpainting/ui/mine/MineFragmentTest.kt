/*
 * Opens the profile tab of MainActivity with nobody logged in and checks what it shows and which
 * screen each tap starts. It then stores a user, pauses and resumes, and checks that the profile
 * now shows that user.
 */
package com.bellelin.inpainting.ui.mine

import android.content.Intent
import android.os.Looper
import android.view.View
import com.bellelin.arch.data.UserBean
import com.bellelin.arch.utils.SPUtils
import com.bellelin.inpainting.MainActivity
import com.bellelin.inpainting.R
import com.bellelin.inpainting.ui.login.LoginActivity
import com.bellelin.inpainting.ui.member.MemberActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    @Test
    fun profileShowsTheStoredUserAndOpensItsScreens() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.mBinding.navMain.selectedItemId = R.id.navigation_mine
        shadowOf(Looper.getMainLooper()).idle()
        // The profile tab's fragment carries the tag "f3", the fragment for position 3.
        val mine = main.supportFragmentManager.findFragmentByTag("f3") as MineFragment
        val started = shadowOf(main)
        // Runs the looper a second ahead first, so taps are spaced apart in uptime. It then clicks
        // and returns the next started intent, or null if none.
        fun tap(view: View): Intent? {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            view.performClick()
            return started.nextStartedActivity
        }
        // The started screen's class name, or null when nothing started.
        fun Intent?.screen() = this?.component?.className

        with(mine.mBinding) {
            // Nobody logged in: "登录", and the profile opens the login.
            assertEquals("登录", nameView.text.toString())
            assertEquals(View.GONE, vipDateView.visibility)
            assertEquals(LoginActivity::class.java.name, tap(profileLayout).screen())
            // Menu rows 0 to 2 open records, membership and settings, in that order.
            assertEquals(
                listOf(MyRepairRecordsActivity::class.java.name, MemberActivity::class.java.name, SettingActivity::class.java.name),
                (0..2).map { tap(menuList.findViewHolderForAdapterPosition(it)!!.itemView).screen() }
            )

            // A login made meanwhile shows when the page shows again.
            SPUtils.setUser(UserBean(7, 0, true, "小明", 1, null, 1_900_000_000_000, "token"))
            // Pause then resume is what makes the fragment show the newly stored user.
            controller.pause().resume()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals("小明", nameView.text.toString())
            assertEquals(View.VISIBLE, vipDateView.visibility)
            // The due-date text must match vipDueDate() of the stored user.
            assertEquals(SPUtils.getUser()!!.vipDueDate(), vipDateView.text.toString())
            // With a user stored, tapping the avatar starts nothing.
            assertNull(tap(avatarView))
            assertEquals(MemberActivity::class.java.name, tap(vipDateView).screen())
        }
    }
}
