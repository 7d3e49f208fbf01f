/*
 * Wraps a no-argument action as a click listener that keeps its last accepted time per instance.
 */
package listeners

import android.os.SystemClock
import android.view.View

/**
 * Ignores clicks that come within interval ms of the previous one.
 */
class DebounceClickListener(
    private val interval: Long,
    private val action: () -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // lastClickTime starts at 0, so the first click passes once elapsedRealtime reaches
        // interval. For example, with interval 500, clicks at 1000 and 1300 ms let only the first
        // through.
        if (now - lastClickTime < interval) return
        lastClickTime = now
        action()
    }
}
