/*
 * A snapshot arrives either as a file path or as a resource id, each with an optional target view.
 */
package snap

import android.widget.ImageView

/**
 * Receives the snapshots of a video, through SnapManager.
 */
interface ISnapListener {
    /** A snapshot written to [path]; [view] is where the sender would show it, or null. */
    fun loadImage(path: String?, view: ImageView?)

    fun loadImage(resId: Int, view: ImageView?)
}
