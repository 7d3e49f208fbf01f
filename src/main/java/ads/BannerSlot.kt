/*
 * Switches an ad slot between one banner and nothing. showBanner first detaches the banner from
 * any old parent, because addView rejects a view that already has one.
 */
package ads

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Shows a loaded banner as the slot's only view.
 */
fun FrameLayout.showBanner(adView: View) {
    (adView.parent as? ViewGroup)?.removeView(adView)
    removeAllViews()
    addView(adView)
    visibility = View.VISIBLE
}

/**
 * Empties and hides the slot.
 */
fun FrameLayout.hideBanner() {
    removeAllViews()
    visibility = View.GONE
}
