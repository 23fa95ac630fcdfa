package com.bellelin.inpainting

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * A before/after comparison: after setBitmaps, the left image shows left of a vertical divider
 * and the right image right of it, both fitted into the view at the same place. The user drags
 * the divider. Until setBitmaps, and after resetCanvas, it is a plain ImageView.
 */
class ScrollerImagesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var leftBitmap: Bitmap? = null
    private var rightBitmap: Bitmap? = null
    private var imageWidth = 0
    private var imageHeight = 0

    /** The divider's x in view pixels; -1 puts it in the middle. */
    var dividerX = -1f
        private set

    private val dividerPaint = Paint().apply {
        color = Color.WHITE
        strokeWidth = 4f
    }

    /**
     * Shows [left] and [right] split by the divider. [width] and [height] give the images' size;
     * 0 takes the size of the first bitmap there is. Either bitmap may be null (not loaded yet).
     */
    fun setBitmaps(left: Bitmap?, right: Bitmap?, width: Int, height: Int) {
        leftBitmap = left
        rightBitmap = right
        val first = left ?: right
        imageWidth = if (width > 0) width else first?.width ?: 0
        imageHeight = if (height > 0) height else first?.height ?: 0
        invalidate()
    }

    /**
     * Back to the plain image, divider in the middle.
     */
    fun resetCanvas() {
        setBitmaps(null, null, 0, 0)
        dividerX = -1f
    }

    override fun onDraw(canvas: Canvas) {
        if (leftBitmap == null && rightBitmap == null || imageWidth == 0 || imageHeight == 0) {
            super.onDraw(canvas)
            return
        }
        val scale = minOf(width.toFloat() / imageWidth, height.toFloat() / imageHeight)
        val dst = RectF(0f, 0f, imageWidth * scale, imageHeight * scale)
        dst.offset((width - dst.width()) / 2, (height - dst.height()) / 2)
        val x = if (dividerX < 0) width / 2f else dividerX
        leftBitmap?.let {
            canvas.save()
            canvas.clipRect(0f, 0f, x, height.toFloat())
            canvas.drawBitmap(it, null, dst, null)
            canvas.restore()
        }
        rightBitmap?.let {
            canvas.save()
            canvas.clipRect(x, 0f, width.toFloat(), height.toFloat())
            canvas.drawBitmap(it, null, dst, null)
            canvas.restore()
        }
        canvas.drawLine(x, 0f, x, height.toFloat(), dividerPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (leftBitmap == null && rightBitmap == null) {
            return super.onTouchEvent(event)
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                dividerX = event.x.coerceIn(0f, width.toFloat())
                invalidate()
            }
        }
        return true
    }
}
