/*
 * Extracts still frames from a video file at a fixed interval on a thread of its own. Each frame
 * is saved as a JPEG under cache/snap, and its path goes to the dispatcher as soon as the file is
 * written. The dispatcher is read during the loop, so set it before starting. Its callbacks arrive
 * on the worker thread, not the main thread.
 */
package com.bellelin.inpainting.video

import android.app.Activity
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import snap.SnapDispatcher
import java.io.File

/**
 * Takes snapshots of a video on a background thread and writes each to a JPEG file in the
 * activity's cache, handing its path to the dispatcher's loadImage and a failure to its error.
 */
class VideoSnapUtils(private val activity: Activity) {

    private var dispatcher: SnapDispatcher? = null

    /**
     * Returns this so the call can be chained before startByInterval.
     */
    fun setOnSnapListener(dispatcher: SnapDispatcher): VideoSnapUtils {
        this.dispatcher = dispatcher
        return this
    }

    /**
     * One snapshot at 0 and every [intervalMs] of the video's time after it. Times without a
     * picture are skipped.
     */
    fun startByInterval(path: String, intervalMs: Int) {
        val dir = File(activity.cacheDir, "snap")
        Thread {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                // A missing duration throws here and is reported through error.
                val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
                dir.mkdirs()
                val start = System.currentTimeMillis()
                // Example: a 2500 ms video with intervalMs 1000 gives times 0, 1000 and 2000. An
                // intervalMs of 0 or less makes step throw, and error reports it.
                for (timeMs in 0 until duration step intervalMs.toLong()) {
                    // The time is in microseconds, hence the factor 1000. The closest sync frame
                    // is taken, so nearby times can give the same picture.
                    val frame = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                        ?: continue
                    // The run's start time prefixes each name, so a later run does not overwrite
                    // earlier files.
                    val file = File(dir, "${start}_$timeMs.jpg")
                    file.outputStream().use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                    dispatcher?.loadImage(file.absolutePath, null)
                }
            } catch (e: Exception) {
                dispatcher?.error(e.message ?: e.toString())
            } finally {
                // Runs after both success and failure, so the retriever is released either way.
                retriever.release()
            }
        }.start()
    }
}
