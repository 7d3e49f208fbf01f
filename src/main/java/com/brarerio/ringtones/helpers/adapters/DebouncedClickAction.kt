/*
 * Wraps a no-argument action in a function object that runs it each time it is invoked.
 */
package com.brarerio.ringtones.helpers.adapters

private class DebouncedClickAction(
    private val action: () -> Unit
) : (() -> Unit) {
    override fun invoke() {
        action.invoke()
    }
}
