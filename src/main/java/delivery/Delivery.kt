/*
 * Describes report delivery as a context that carries a priority, where atPriority returns a
 * changed copy. It also holds a process-wide runtime whose uploader must be assigned before any
 * upload, since reading an unset lateinit throws.
 */
package delivery

import com.google.android.datatransport.Priority

/** How urgently a report is sent. */
data class DeliveryContext(val priority: Priority = Priority.DEFAULT) {
    fun atPriority(priority: Priority) = copy(priority = priority)
}

class DeliveryTransport(val context: DeliveryContext)

class DeliveryRuntime {
    lateinit var uploader: Uploader

    fun interface Uploader {
        fun upload(context: DeliveryContext, attempt: Int)
    }

    companion object {
        private val INSTANCE = DeliveryRuntime()

        @JvmStatic
        fun instance() = INSTANCE
    }
}
