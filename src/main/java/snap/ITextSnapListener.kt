/*
 * Text callbacks of a snapshot run: an added text path, a crop path, or an error.
 */
package snap

/**
 * Receives the text reports of a snapshot run, through SnapManager.
 */
interface ITextSnapListener {
    fun addTxt(path: String?)

    fun cropPath(path: String?)

    /** The run failed with [message]. */
    fun error(message: String?)
}
