/*
 * Single error-logging helper. A null message is logged as the text "null".
 */
package logging

import android.util.Log

/**
 * Logs a caught exception under tag, with its stack trace.
 */
fun logError(tag: String, e: Throwable) {
    Log.e(tag, e.message.toString(), e)
}
