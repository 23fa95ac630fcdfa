/*
 * Drives the remove-text flow on a real 800×400 PNG. It waits for ImageRemoveTextActivity to load
 * and lay out the image, works out where the image is drawn inside the cut view, drags the frame,
 * and checks that the posted repairBean holds the frame in image pixels. PhotoRepairActivity then
 * uploads and repairs the photo on TestBackend. The result must be white inside the frame and
 * black outside it.
 */
package com.bellelin.inpainting.ui.repair

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import app.databinding.CutBaseBinding
import backend.TestBackend
import com.bellelin.arch.model.bean.PhotoRepairSubmitBean
import com.bellelin.arch.model.bean.RectangleBean
import com.bellelin.inpainting.R
import com.bellelin.inpainting.ScrollerImagesView
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO

/**
 * Native graphics mode gives real Bitmap drawing, PNG encoding and pixel reads, which the pixel
 * checks at the end rely on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageRemoveTextActivityTest {

    @Test
    fun theDraggedRectangleIsPostedScaledToTheImageAndRepairedThere() {
        TestBackend.start()
        // White, with black "text" at (400, 200, 500, 250), inside the dragged frame, and at (0, 0, 100, 50), outside.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png")
        photo.outputStream().use {
            Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888).apply {
                eraseColor(Color.WHITE)
                val black = Paint().apply { color = Color.BLACK }
                Canvas(this).apply { drawRect(400f, 200f, 500f, 250f, black); drawRect(0f, 0f, 100f, 50f, black) }
            }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The photo reaches the activity as the intent's data Uri.
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageRemoveTextActivity::class.java)
            .setData(Uri.fromFile(photo))
        val activity = Robolectric.buildActivity(ImageRemoveTextActivity::class.java, intent).setup().get()
        val binding = activity.mBinding as CutBaseBinding
        // Glide reads the image's size on its own threads.
        val sizeField = ImageRemoveTextActivity::class.java.getDeclaredField("mUriWidth").apply { isAccessible = true }
        // Polls for up to 200 × 20 ms, four seconds in all, idling the main looper each time so
        // callbacks posted from Glide's threads run.
        for (i in 0 until 200) {
            if (sizeField.getInt(activity) != 0) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        var posted: PhotoRepairSubmitBean? = null
        // Observed before the tap, so the posted bean is caught.
        LiveEventBus.get<PhotoRepairSubmitBean>("repairBean").observeForever { posted = it }

        // The screen's own layout at Robolectric's phone size: the 2:1 image is narrower than
        // the space's height allows, so the space has an empty margin above and below it.
        val image = activity.findViewById<ImageView>(R.id.iv_img)!!
        val cutView = binding.cutView
        for (i in 0 until 200) {
            // The screen is ready once the drawable is set, no layout is pending and the cut view
            // has a width.
            if (image.drawable != null && !image.isLayoutRequested && cutView.width > 0) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Where the image is drawn, in the frame's coordinates, and its pixels per view pixel.
        val drawn = RectF(0f, 0f, image.drawable.intrinsicWidth.toFloat(), image.drawable.intrinsicHeight.toFloat())
        // Mapping the drawable's full bounds through imageMatrix gives where it is drawn inside
        // the ImageView's content area.
        image.imageMatrix.mapRect(drawn)
        // Shifted by the ImageView's place in the cut view and by its padding, the rect is in the
        // cut view's coordinates, the same as cutArr.
        drawn.offset(image.left - cutView.left + image.paddingLeft.toFloat(), image.top - cutView.top + image.paddingTop.toFloat())
        // Image pixels per view pixel: if the image is drawn 400 px wide, scale is 800 / 400 = 2.
        val scale = 800 / drawn.width()
        // The gap between the title's bottom and the repair button's top must exceed one and a
        // half drawn heights.
        assertTrue(binding.toRepairText.top - binding.pocketTitle.root.bottom > drawn.height() * 3 / 2)

        // The frame is dragged from its middle, a fifteenth of the image right and down.
        val start = cutView.cutArr
        // cutArr holds left, top, right, bottom, so this pair is the frame's centre.
        val (x, y) = (start[0] + start[2]) / 2 to (start[1] + start[3]) / 2
        val time = SystemClock.uptimeMillis()
        cutView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // The move is a fifteenth of the drawn size: with a drawing 400 px wide, the frame moves
        // about 26.7 px right.
        cutView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x + drawn.width() / 15, y + drawn.height() / 15, 0))
        binding.toRepairText.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(8, posted!!.taskType)
        // The image pixels under the frame, as (width, top, height, left), give or take rounding.
        val (frameLeft, frameTop, frameRight, frameBottom) = cutView.cutArr.toList()
        // Each edge is measured from the drawn image's top or left and multiplied by scale. For
        // example, a frame left of 150 with the drawing at 0 and scale 2 gives a left of 300.
        val expected = listOf(frameRight - frameLeft, frameTop - drawn.top, frameBottom - frameTop, frameLeft - drawn.left).map { it * scale }
        val rectangle = Gson().fromJson(posted!!.rectangleList, Array<RectangleBean>::class.java).single()
        val actual = listOf(rectangle.width, rectangle.top, rectangle.height, rectangle.left)
        // Each value may differ from the expected one by at most 2 image pixels; the message
        // prints both lists on failure.
        assertTrue("$actual against $expected", actual.zip(expected).all { (a, e) -> Math.abs(a - e) <= 2 })
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoRepairActivity::class.java.name, next.component!!.className)

        // The repair screen uploads the photo and submits the task; the server fills the rectangle.
        val repair = Robolectric.buildActivity(PhotoRepairActivity::class.java, next).setup().get()
        // Polls until the upload has filled in originImageUrl.
        TestBackend.waitFor { repair.mSubmitBean.originImageUrl.isNotEmpty() }
        // Half a second on, so NoRepeatClickListener takes the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        repair.findViewById<View>(R.id.tv_to_repair)!!.performClick()
        TestBackend.waitFor { repair.mSubmitBean.repairedImageUrl.isNotEmpty() }
        val result = ImageIO.read(URL(repair.mSubmitBean.repairedImageUrl))
        // (450, 225) lies inside the black block at (400, 200, 500, 250), which the original photo
        // still has.
        assertEquals(Color.BLACK, ImageIO.read(photo).getRGB(450, 225))
        // After repair that pixel is white, while (50, 25), in the block outside the frame, stays
        // black.
        assertEquals(listOf(Color.WHITE, Color.BLACK), listOf(result.getRGB(450, 225), result.getRGB(50, 25)))
        // The before/after view shows the result on its left.
        val left = ScrollerImagesView::class.java.getDeclaredField("leftBitmap").apply { isAccessible = true }
        // The view fills leftBitmap later, hence the wait.
        TestBackend.waitFor { left.get(repair.mBinding.scrollerImages) != null }
        assertEquals(Color.WHITE, (left.get(repair.mBinding.scrollerImages) as Bitmap).getPixel(450, 225))
    }
}
