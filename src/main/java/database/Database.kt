/*
 * Types for table change tracking and SQL execution: the tracker maps each observer to an
 * ObserverWrapper that receives the changed table names, and QueryHelper runs a statement with
 * bind arguments.
 */
package database

/** Database whose tracker notifies observers about changed tables. */
class TrackedDatabase {
    val tracker = Tracker()

    class Tracker {
        /** Observer to its wrapper; guard with synchronized(observerMap). */
        val observerMap = LinkedHashMap<Any, ObserverWrapper>()
    }

    fun interface ObserverWrapper {
        fun notifyTables(tables: Array<String>)
    }

    /** Remote observers; not notified by the local loop. */
    interface TableObserver
}

/** Runs SQL statements. */
fun interface QueryHelper {
    fun execSQL(sql: String, bindArgs: List<Any?>)
}
