/*
 * A message type and a single-method receiver for it, usable as a lambda.
 */
package events

class EventMessage

fun interface EventReceiver {
    fun receive(message: EventMessage)
}
