/*
 * Supplies one value of any type each time it is asked.
 */
package providers

fun interface ValueProvider {
    fun get(): Any?
}
