/*
 * Opens the main screen on its tools tab and taps each tool entry. For each it checks which screen
 * opens and the taskType extra it carries. It also checks that the video tool's pick is handed on
 * to the framing screen with the picked URI as its data.
 */
package com.bellelin.inpainting.ui.tools

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bellelin.inpainting.MainActivity
import com.bellelin.inpainting.R
import com.bellelin.inpainting.ui.member.MemberActivity
import com.bellelin.inpainting.ui.repair.PhotoPreviewActivity
import com.bellelin.inpainting.ui.repair.StylesPreviewActivity
import com.bellelin.inpainting.ui.repair.VideoFramingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class ToolsFragmentTest {

    private fun View.title(): String = findViewById<TextView>(R.id.tv_special_title)!!.text.toString()

    @Test
    fun toolsImageAndEffectListsOpenTheirScreens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.mBinding.navMain.selectedItemId = R.id.navigation_tools
        shadowOf(Looper.getMainLooper()).idle()
        // FragmentStateAdapter tags its pages "f" plus the item id, so "f1" is the tools page,
        // attached by the looper idle above.
        val tools = main.supportFragmentManager.findFragmentByTag("f1") as ToolsFragment
        val started = shadowOf(main)
        // Taps further apart than the no-repeat interval; each returns what it opened.
        fun tap(view: View): Intent? {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            view.performClick()
            // nextStartedActivity removes the intent it returns, so each tap sees only what it
            // started. It gives null when nothing started, which opens() then fails on.
            return started.nextStartedActivity
        }
        // -1 marks a screen started without a taskType extra, as for the member screen.
        fun Intent?.opens() = this!!.component!!.className to getIntExtra("taskType", -1)

        with(tools.mBinding) {
            assertEquals(PhotoPreviewActivity::class.java.name to 1, tap(oneContainer).opens())
            assertEquals(PhotoPreviewActivity::class.java.name to 4, tap(threeContainer).opens())
            assertEquals(MemberActivity::class.java.name to -1, tap(toolsImage).opens())

            // Tool two picks a video and hands it to the framing screen.
            tap(twoContainer)
            val pick = started.nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_GET_CONTENT to "video/*", pick.action to pick.type)
            // The framing screen is only started here, never built, so this URI is never read.
            val video = Uri.parse("content://media/external/video/media/7")
            started.receiveResult(pick, Activity.RESULT_OK, Intent().setData(video))
            val framing = started.nextStartedActivity
            assertEquals(VideoFramingActivity::class.java.name, framing.component!!.className)
            assertEquals(video, framing.data)

            // Styles (2, 3, 13) open the styles preview, the text removals (8, 14) the photo preview.
            val styles = gridSpecialList.findViewHolderForAdapterPosition(1)!!.itemView
            assertEquals("漫画画风", styles.title())
            assertEquals(StylesPreviewActivity::class.java.name to 3, tap(styles).opens())
            val text = linearSpecialList.findViewHolderForAdapterPosition(1)!!.itemView
            assertEquals("一键去文字", text.title())
            assertEquals(PhotoPreviewActivity::class.java.name to 14, tap(text).opens())
        }
    }
}
