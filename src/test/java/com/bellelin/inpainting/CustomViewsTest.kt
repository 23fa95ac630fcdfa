/*
 * Drives three custom views with synthetic touches or layout passes and checks their public state.
 * It covers the divider between ScrollerImagesView's two images, CutView's crop rectangle as it
 * moves and resizes, and Electrocardiogram's three leads after a resize.
 */
package com.bellelin.inpainting

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomViewsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Builds an event at the current uptime with no meta state and returns whether the view
     * consumed it.
     */
    private fun View.touch(action: Int, x: Float, y: Float): Boolean {
        val time = SystemClock.uptimeMillis()
        return dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }

    @Test
    fun scrollerImagesViewDividerFollowsTheDragWithinTheView() {
        val view = ScrollerImagesView(activity)
        view.layout(0, 0, 200, 100)
        val image = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
        view.setBitmaps(image, image, 0, 0)

        // The divider follows the finger's x, so 150 then 50 gives 50. It is clamped to the view's
        // 200 px width when dragged to 300.
        view.touch(MotionEvent.ACTION_DOWN, 150f, 50f)
        view.touch(MotionEvent.ACTION_MOVE, 50f, 50f)
        assertEquals(50f, view.dividerX)
        view.touch(MotionEvent.ACTION_MOVE, 300f, 50f)
        assertEquals(200f, view.dividerX)

        // Back to the plain image: the divider is gone and touches pass through.
        view.resetCanvas()
        assertFalse(view.touch(MotionEvent.ACTION_DOWN, 20f, 50f))
        // -1 is the divider's value when none is shown.
        assertEquals(-1f, view.dividerX)
    }

    @Test
    fun cutViewRectangleMovesAndResizesWithinTheView() {
        val view = CutView(activity)
        view.setAspect(-1f)
        // With aspect -1 set just before, this 400 by 200 layout gives a centred rectangle half as
        // wide and half as high: 200 by 100, starting at (100, 50).
        view.layout(0, 0, 400, 200)
        assertArrayEquals(floatArrayOf(100f, 50f, 300f, 150f), view.cutArr, 0f)
        // rectWidth and rectHeight hold the view's size, not the rectangle's.
        assertEquals(400f, view.rectWidth)
        assertEquals(200f, view.rectHeight)

        // Dragged inside: it moves, and stops at the view's edge.
        view.touch(MotionEvent.ACTION_DOWN, 200f, 100f)
        // The move is 50 right and 20 down from the press, and the rectangle shifts by the same
        // amount.
        view.touch(MotionEvent.ACTION_MOVE, 250f, 120f)
        assertArrayEquals(floatArrayOf(150f, 70f, 350f, 170f), view.cutArr, 0f)
        // A drag far past the edge stops with the right side at 400, so left becomes 200; y is
        // unchanged, so top stays 70.
        view.touch(MotionEvent.ACTION_MOVE, 900f, 120f)
        assertArrayEquals(floatArrayOf(200f, 70f, 400f, 170f), view.cutArr, 0f)

        // Dragged by its bottom-right corner: it resizes up to the edge.
        view.touch(MotionEvent.ACTION_DOWN, 398f, 168f)
        // The press just before, 2 px inside the corner at (400, 170), grabbed that corner; this
        // move clamps right and bottom to 400 and 200.
        view.touch(MotionEvent.ACTION_MOVE, 500f, 300f)
        assertArrayEquals(floatArrayOf(200f, 70f, 400f, 200f), view.cutArr, 0f)
        // By its top-left corner past the opposite one: it keeps its least size.
        val minSize = 48 * activity.resources.displayMetrics.density
        // The press is exactly on the top-left corner. minSize is 48 dp in pixels, so at a density
        // of 1 the left and top stop at 352 and 152, though the finger goes to 390 and 190.
        view.touch(MotionEvent.ACTION_DOWN, 200f, 70f)
        view.touch(MotionEvent.ACTION_MOVE, 390f, 190f)
        assertArrayEquals(floatArrayOf(400f - minSize, 200f - minSize, 400f, 200f), view.cutArr, 0f)

        // A touch outside the rectangle is not taken.
        assertFalse(view.touch(MotionEvent.ACTION_DOWN, 10f, 10f))
    }

    @Test
    fun electrocardiogramDrawsItsThreeLeadsAcrossTheViewAfterAResize() {
        val root = LayoutInflater.from(activity).inflate(R.layout.test_activity, null)
        activity.setContentView(root)
        val view = root.findViewById<Electrocardiogram>(R.id.lv)!!
        // Laid out, drawn, then laid out again at another size and drawn twice.
        for ((w, h, draws) in listOf(Triple(400, 700, 1), Triple(700, 400, 2))) {
            root.measure(
                View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
            )
            root.layout(0, 0, w, h)
            // Each draw uses a bitmap of the view's current size; after three draws in all, each
            // lead must still hold 42 points, not more.
            repeat(draws) { view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888))) }
        }

        // 42 points a lead, stepX = width / 40 apart, within the amplitude of the new baselines.
        assertEquals(listOf(42, 42, 42), listOf(view.topLeadPoints, view.middleLeadPoints, view.bottomLeadPoints).map { it.size })
        // Integer division: a view 700 px wide gives a step of 17, so each path spans 0 to 697.
        val stepX = (view.width / 40).toFloat()
        for ((path, baseline) in listOf(
            view.topPath to view.topY, view.middlePath to view.middleY, view.bottomPath to view.bottomY
        )) {
            val bounds = RectF()
            path.computeBounds(bounds, true)
            assertEquals(0f, bounds.left)
            assertEquals(41 * stepX, bounds.right)
            // The path must reach both sides of its baseline, yet stay within one amplitude of it.
            assert(bounds.top < baseline && bounds.bottom > baseline) { "no spikes around $baseline: $bounds" }
            assert(bounds.top >= baseline - view.amplitude && bounds.bottom <= baseline + view.amplitude) { "old waveform: $bounds" }
        }
    }
}
