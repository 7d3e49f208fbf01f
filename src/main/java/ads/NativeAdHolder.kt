/*
 * Receives native ads from an AdMob loader on behalf of one activity.
 */
package ads

import android.app.Activity
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Keeps a loaded native ad in AdmobInterstitialCache; an ad that arrives after its activity is
 * finishing is destroyed instead.
 */
class NativeAdHolder(private val activity: Activity) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        if (activity.isFinishing || activity.isDestroyed) {
            // Destroying the ad frees its resources, since no screen of that activity will show
            // it.
            ad.destroy()
            return
        }
        AdmobInterstitialCache.nativeAd = ad
    }
}
