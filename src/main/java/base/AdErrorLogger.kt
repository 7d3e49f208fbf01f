/*
 * Fits wherever an AdEventListener is required but only failures matter; all other events do
 * nothing.
 */
package base

import android.app.Activity
import android.util.Log
import callbacks.AdEventListener

/**
 * An ad callback that only logs failures, tagged with the activity's name.
 */
class AdErrorLogger(activity: Activity) : AdEventListener {
    /**
     * Only the class name is kept, so the listener holds no reference to the activity.
     */
    private val tag = activity.javaClass.simpleName

    override fun onAdLoaded() {}
    override fun onAdFailed(adError: String) {
        Log.e(tag, "ad failed: $adError")
    }
    override fun onAdOpened() {}
    override fun onAdClosed() {}
    override fun onAdDismissed() {}
    override fun onAdClicked() {}
    override fun onAdImpression() {}
}
