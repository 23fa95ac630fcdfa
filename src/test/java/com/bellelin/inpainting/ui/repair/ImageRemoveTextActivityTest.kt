package com.bellelin.inpainting.ui.repair

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.databinding.CutBaseBinding
import backend.TestBackend
import com.bellelin.arch.model.bean.PhotoRepairSubmitBean
import com.bellelin.arch.model.bean.RectangleBean
import com.bellelin.arch.utils.GsonUtil
import com.bellelin.inpainting.R
import com.bellelin.inpainting.ScrollerImagesView
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageRemoveTextActivityTest {

    @Test
    fun theDraggedRectangleIsPostedScaledToTheImageAndRepairedThere() {
        TestBackend.start()
        // White, with black "text" at (400, 200, 500, 250), inside the rectangle below, and at (0, 0, 100, 50), outside.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png")
        photo.outputStream().use {
            Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888).apply {
                eraseColor(Color.WHITE)
                val black = Paint().apply { color = Color.BLACK }
                Canvas(this).apply { drawRect(400f, 200f, 500f, 250f, black); drawRect(0f, 0f, 100f, 50f, black) }
            }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageRemoveTextActivity::class.java)
            .setData(Uri.fromFile(photo))
        val activity = Robolectric.buildActivity(ImageRemoveTextActivity::class.java, intent).setup().get()
        val binding = activity.mBinding as CutBaseBinding
        // Glide reads the image's size on its own threads.
        val sizeField = ImageRemoveTextActivity::class.java.getDeclaredField("mUriWidth").apply { isAccessible = true }
        for (i in 0 until 200) {
            if (sizeField.getInt(activity) != 0) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        var posted: PhotoRepairSubmitBean? = null
        LiveEventBus.get<PhotoRepairSubmitBean>("repairBean").observeForever { posted = it }

        // The frame is 400 x 200 over the 800 x 400 image; the rectangle starts at (100, 50, 300, 150).
        binding.cutView.layout(0, 0, 400, 200)
        val time = SystemClock.uptimeMillis()
        binding.cutView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200f, 100f, 0))
        binding.cutView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 250f, 120f, 0))
        binding.toRepairText.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(8, posted!!.taskType)
        // (150, 70, 350, 170) doubled, as (width, top, height, left).
        assertEquals(GsonUtil.GsonString(arrayListOf(RectangleBean(400, 140, 200, 300))), posted!!.rectangleList)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoRepairActivity::class.java.name, next.component!!.className)

        // The repair screen uploads the photo and submits the task; the server fills the rectangle.
        val repair = Robolectric.buildActivity(PhotoRepairActivity::class.java, next).setup().get()
        TestBackend.waitFor { repair.mSubmitBean.originImageUrl.isNotEmpty() }
        // Half a second on, so NoRepeatClickListener takes the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        repair.findViewById<View>(R.id.tv_to_repair)!!.performClick()
        TestBackend.waitFor { repair.mSubmitBean.repairedImageUrl.isNotEmpty() }
        val result = ImageIO.read(URL(repair.mSubmitBean.repairedImageUrl))
        assertEquals(Color.BLACK, ImageIO.read(photo).getRGB(450, 225))
        assertEquals(listOf(Color.WHITE, Color.BLACK), listOf(result.getRGB(450, 225), result.getRGB(50, 25)))
        // The before/after view shows the result on its left.
        val left = ScrollerImagesView::class.java.getDeclaredField("leftBitmap").apply { isAccessible = true }
        TestBackend.waitFor { left.get(repair.mBinding.scrollerImages) != null }
        assertEquals(Color.WHITE, (left.get(repair.mBinding.scrollerImages) as Bitmap).getPixel(450, 225))
    }
}
