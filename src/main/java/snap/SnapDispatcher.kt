/*
 * Implements both listener interfaces by forwarding each call to every listener of the matching
 * kind registered on the SnapManager.
 */
package snap

import android.os.Handler
import android.os.Looper
import android.widget.ImageView

/**
 * Hands each report, from any thread, to [manager]'s listeners on the main thread.
 */
class SnapDispatcher(private val manager: SnapManager) : ISnapListener, ITextSnapListener {

    /**
     * A Handler on the main looper runs each post on the main thread, in the order the posts were
     * made.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun loadImage(path: String?, view: ImageView?) {
        // The list is read when the post runs, so a listener added after the report but before
        // that moment still gets it.
        handler.post { manager.snapListeners.forEach { it.loadImage(path, view) } }
    }

    override fun loadImage(resId: Int, view: ImageView?) {
        handler.post { manager.snapListeners.forEach { it.loadImage(resId, view) } }
    }

    override fun addTxt(path: String?) {
        handler.post { manager.textSnapListeners.forEach { it.addTxt(path) } }
    }

    override fun cropPath(path: String?) {
        handler.post { manager.textSnapListeners.forEach { it.cropPath(path) } }
    }

    override fun error(message: String?) {
        handler.post { manager.textSnapListeners.forEach { it.error(message) } }
    }
}
