/*
 * Callbacks of a frame-extraction run: each frame as a bitmap, progress as a total and a current
 * count, and an end signal.
 */
package frame

import android.graphics.Bitmap

/**
 * What MediaCodeFrameUtil reports while it takes frames out of a video, on the main thread.
 */
interface OnFrameListener {
    /** One frame; null when the video has no picture at that time. */
    fun onFrameBitmap(bitmap: Bitmap?)

    /** After the last frame, or when the video can't be read. */
    fun onFrameFinish()

    fun onProgress(totalCount: Int, currentCount: Int)
}
