/*
 * Three row callbacks, each given only an adapter position, not a row object.
 */
package listeners

/**
 * Row actions of the tone list, by adapter position.
 */
interface ItemActionListener {
    fun openSettings(position: Int)
    fun openPlayer(position: Int)
    fun togglePlayback(position: Int)
}
