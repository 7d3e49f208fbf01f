/*
 * One volatile field, so a write on one thread is seen by reads on other threads.
 */
package trackers

class StateTracker(@Volatile var currentState: Any? = null)
