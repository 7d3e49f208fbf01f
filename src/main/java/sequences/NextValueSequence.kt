/*
 * A lazy sequence that starts from initialValue and repeatedly applies nextValue to the previous
 * item until either returns null. For example, initialValue { 1 } with nextValue { if (it < 3) it
 * + 1 else null } yields 1, 2, 3. Each iterator() call starts over from initialValue.
 */
package sequences

internal class NextValueSequence<T : Any>(
    private val initialValue: () -> T?,
    private val nextValue: (T) -> T?
) : Sequence<T> {
    override fun iterator(): Iterator<T> {
        class GeneratorIterator : Iterator<T> {
            var nextItem: T? = null

            // -2: not started, -1: next item pending, 0: finished, 1: item ready
            var state = -2

            fun calcNext() {
                // The previous item is non-null here because state -1 is only set after next() has
                // returned an item.
                nextItem = if (state == -2) initialValue.invoke() else nextValue.invoke(nextItem!!)
                state = if (nextItem == null) 0 else 1
            }

            override fun hasNext(): Boolean {
                if (state < 0) calcNext()
                return state == 1
            }

            override fun next(): T {
                // next() works without a prior hasNext(), computing the item itself; once
                // finished, it throws rather than calling nextValue again.
                if (state < 0) calcNext()
                if (state == 0) throw NoSuchElementException()
                val result = nextItem as T
                state = -1
                return result
            }
        }
        return GeneratorIterator()
    }
}
