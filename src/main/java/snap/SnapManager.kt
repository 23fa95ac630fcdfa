/*
 * Shares a context and two listener lists through Holder.instance, its only instance since the
 * constructor is private.
 */
package snap

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The one registry of snapshot listeners, shared by the screens; a SnapDispatcher hands each
 * report to them.
 */
class SnapManager private constructor() {

    var context: Context? = null
    /**
     * Copy-on-write, so SnapDispatcher can iterate while listeners are added or removed.
     */
    val snapListeners: MutableList<ISnapListener> = CopyOnWriteArrayList()
    val textSnapListeners: MutableList<ITextSnapListener> = CopyOnWriteArrayList()

    object Holder {
        val instance = SnapManager()
    }
}
