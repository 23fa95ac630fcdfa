/*
 * Supplies the framing screen with a video through Robolectric's MediaMetadataRetriever shadow. It
 * checks that the screen writes one non-empty snapshot per whole second into its list, selects and
 * shows the first, and previews whichever row is tapped. Native graphics mode gives Bitmaps real
 * pixels, so the colour Glide puts into the image view can be read back. The work finishes outside
 * the main looper, so idleUntil alternates idling the looper with short sleeps.
 */
package com.bellelin.inpainting.ui.repair

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import app.databinding.GridSpecialBaseBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoFramingActivityTest {

    /**
     * Tries up to 250 times, 20 ms apart (about five seconds). On timeout it returns without
     * failing, leaving failure to the asserts that follow.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** The colour in the middle of what Glide put into the view, once it is there. */
    private fun ImageView.shownColor(): Int? =
        (drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }

    /** Whether [shown] is [color] give or take the JPEG's rounding. */
    private fun near(shown: Int?, color: Int) = shown != null &&
        listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(shown) - it(color)) < 40 }

    @Test
    fun aSnapshotASecondFillsTheListAndATapPreviewsIt() {
        // A 2.5 s video: snapshots at 0, 1 and 2 s, each a plain colour.
        val video = File(RuntimeEnvironment.getApplication().cacheDir, "clip.mp4").apply { writeText("") }
        val colors = listOf(Color.RED, Color.GREEN, Color.BLUE)
        ShadowMediaMetadataRetriever.addMetadata(video.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2500")
        colors.forEachIndexed { i, color ->
            val frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            // Frame times are in microseconds, so i * 1,000,000 puts frame i at i seconds.
            ShadowMediaMetadataRetriever.addFrame(video.path, i * 1_000_000L, frame)
        }
        // A file that is not a video first: its screen stays empty and the user goes back.
        val note = File(RuntimeEnvironment.getApplication().cacheDir, "note.txt").apply { writeText("not a video") }
        // The non-video screen goes through its whole lifecycle before the video screen is built,
        // so the video run is checked after it.
        Robolectric.buildActivity(VideoFramingActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), VideoFramingActivity::class.java).setData(Uri.fromFile(note)))
            .setup().pause().stop().destroy()
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoFramingActivity::class.java)
            .setData(Uri.fromFile(video))
        val activity = Robolectric.buildActivity(VideoFramingActivity::class.java, intent).setup().get()
        val binding = activity.mBinding as GridSpecialBaseBinding

        idleUntil { activity.adapter.itemCount == 3 && binding.imageView.shownColor() != null }
        val list = activity.adapter.list!!
        // Only the first snapshot starts selected.
        assertEquals(listOf(true, false, false), list.map { it.select })
        assertTrue(list.all { File(it.path).length() > 0 })
        assertTrue(near(binding.imageView.shownColor(), Color.RED))

        // Measured and laid out by hand so that position 2 has a view holder to click.
        binding.recyclerView.measure(0, 0)
        binding.recyclerView.layout(0, 0, 1000, 200)
        binding.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idleUntil { near(binding.imageView.shownColor(), Color.BLUE) }
        // Tapping moves the selection, so exactly one item is selected afterwards.
        assertEquals(listOf(false, false, true), list.map { it.select })
        assertTrue(near(binding.imageView.shownColor(), Color.BLUE))
    }
}
