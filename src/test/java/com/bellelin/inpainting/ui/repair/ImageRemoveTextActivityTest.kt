package com.bellelin.inpainting.ui.repair

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import app.databinding.CutBaseBinding
import com.bellelin.arch.model.bean.PhotoRepairSubmitBean
import com.bellelin.arch.model.bean.RectangleBean
import com.bellelin.arch.utils.GsonUtil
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageRemoveTextActivityTest {

    @Test
    fun theDraggedRectangleIsPostedScaledToTheImage() {
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png")
        photo.outputStream().use {
            Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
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
        assertEquals(PhotoRepairActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
