package com.bellelin.inpainting

import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import frame.OnFrameListener

/**
 * Takes one frame a second out of the video at [videoPath] on a background thread, and reports
 * each frame, the progress and the end to [listener] on the main thread.
 */
class MediaCodeFrameUtil(private val videoPath: String, private val listener: OnFrameListener) {

    private val handler = Handler(Looper.getMainLooper())

    fun decode() {
        Thread {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(videoPath)
                val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
                val total = ((duration + 999) / 1000).toInt()
                for (i in 0 until total) {
                    val frame = retriever.getFrameAtTime(i * 1_000_000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                    handler.post {
                        listener.onFrameBitmap(frame)
                        listener.onProgress(total, i + 1)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                retriever.release()
                handler.post { listener.onFrameFinish() }
            }
        }.start()
    }
}
