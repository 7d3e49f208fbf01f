/*
 * Holds only a nested completion interface with one success path and one failure path.
 */
package scheduling

class DelegatingFuture {
    /** Completes a future with a value or a failure. */
    interface Completer<T> {
        fun set(value: T)
        fun setException(t: Throwable)
    }
}
