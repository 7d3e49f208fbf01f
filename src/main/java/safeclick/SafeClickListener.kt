/*
 * Turns a view lambda into a click listener whose time window is shared through
 * OnClickListeners.lastClickTime.
 */
package safeclick

import android.os.SystemClock
import android.view.View
import com.brarerio.ringtones.helpers.listeners.OnClickListeners

/**
 * Drops a click that comes within 1000 ms of the last accepted one, app-wide.
 */
class SafeClickListener(private val onSafeClick: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // The window is shared by every instance. After a click accepted at 5000 ms, a click on
        // any view at 5600 is dropped and one at 6000 passes.
        if (now - OnClickListeners.lastClickTime < 1000) return
        OnClickListeners.lastClickTime = now
        onSafeClick(v)
    }
}
