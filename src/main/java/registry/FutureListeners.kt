/*
 * Whether resolved is null decides between queuing a provider in pending and appending its value.
 */
package registry

import providers.ValueProvider

/** Values once resolved (null before), and the providers waiting until then. */
class FutureListeners {
    var resolved: MutableList<Any?>? = null
    val pending = mutableListOf<ValueProvider>()
}
